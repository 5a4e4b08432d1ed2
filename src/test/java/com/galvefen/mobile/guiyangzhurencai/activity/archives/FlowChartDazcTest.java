/*
 * Exercises FlowChartDazcActivity for a proof mode and a party mode. chart() clears the
 * application's started-activity queue and launches the screen with a mode and a title. Each test
 * then drives it the way Screens.flow drives FlowChartActivity: tap the button, then accept the
 * agreement in the common dialog.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.ImageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The old certificate flow chart (orphan): sample image, agreement, check, identity step. */
@RunWith(AppTestRunner.class)
public class FlowChartDazcTest {

    @After
    public void logOut() {
        MyConstants.isLogin = false;
    }

    private static Activity chart(String mode) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return AppRun.start(new Intent(RuntimeEnvironment.getApplication(), FlowChartDazcActivity.class)
                .putExtra("mode", mode).putExtra("title", "证明"));
    }

    @Test
    public void acceptedAgreementLeadsToTheIdentityStep() {
        AppRun.login();
        Activity a = chart("2");
        a.findViewById(R.id.imageview_flowchart_2).performClick();
        // The sample image is passed as a drawable resource id under "id"; the 0 default makes a
        // missing extra fail the check.
        Intent image = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(R.mipmap.a_danganzhengshenzhengming, image.getIntExtra("id", 0));

        a.findViewById(R.id.button_flowchart).performClick();
        Screens.accept(a);
        Activity identity = Screens.next(a);
        assertEquals(SFZMActivity.class, identity.getClass());
        // The identity step receives the same mode the chart was started with.
        assertEquals("2", identity.getIntent().getStringExtra("mode"));
    }

    @Test
    public void nonMemberIsStoppedBeforeThePartyProof() {
        AppRun.login("13900000000", "123456");
        Activity a = chart("5");
        a.findViewById(R.id.button_flowchart).performClick();
        Screens.accept(a);
        // This screen reports the non-member with a toast after the agreement is accepted, whereas
        // FlowChartActivity shows the same text in an AlertDialog in PartyProofTest.
        assertEquals("您的党组织关系不在本党委，暂不能办理党员业务", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
