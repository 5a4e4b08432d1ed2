/*
 * Drives the settings screen into the about-us screen and walks each of its entries in turn: the
 * phone number filled in from the server, the dialer and website intents, the introduction screen,
 * the full-size QR code and the licence popup. Every later step reuses the one about-us activity,
 * so each click's result is read from that activity's started-activity queue or from the
 * application's popups.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.BigImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** About us from the settings, with dialer, website, introduction, QR code and licence. */
@RunWith(AppTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void contactsFromServerLeadToDialerSiteIntroAndQrCode() {
        Activity settings = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        settings.findViewById(R.id.llo_setting_gygyrc).performClick();
        Activity about = AppRun.next(settings);
        TextView phone = about.findViewById(R.id.textview_aboutus_dh);
        // The number field stays empty until the contact data arrives, so the test waits on its
        // length before reading it.
        AppRun.until(() -> phone.getText().length() > 0);
        assertEquals("0851-86000000", phone.getText().toString());

        about.findViewById(R.id.linearlayout_aboutus_lxdh).performClick();
        Intent dial = shadowOf(about).getNextStartedActivity();
        // The dialer gets the shown number with the dash dropped: "0851-86000000" is shown, and
        // "tel:085186000000" is dialled.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:085186000000", dial.getDataString());
        about.findViewById(R.id.linearlayout_aboutus_wz).performClick();
        assertEquals("http://www.talent.example", shadowOf(about).getNextStartedActivity().getDataString());

        about.findViewById(R.id.linearlayout_aboutus_gyrcjs).performClick();
        Activity intro = AppRun.next(about);
        assertTrue(((TextView) intro.findViewById(R.id.tv_gyrcjs)).getText().toString().startsWith("市人才服务中心"));

        about.findViewById(R.id.iv_aboutus_qrcode).performClick();
        Activity qr = AppRun.next(about);
        assertTrue(qr instanceof BigImageActivity);
        assertEquals("qrcode", qr.getIntent().getStringExtra("uri"));
        // Tapping the enlarged image closes that screen.
        qr.findViewById(R.id.iv_big_image).performClick();
        assertTrue(qr.isFinishing());

        about.findViewById(R.id.ll_business_license).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // While the licence popup is open, the about-us window is dimmed to an alpha of 0.4.
        assertEquals(0.4f, about.getWindow().getAttributes().alpha, 0.001f);
    }
}
