/*
 * Covers the household-registration query, which follows the same code-then-query steps as the
 * archive query. form() starts the query screen with a fixed name and the given ID and phone.
 * query() requests a code, types the one the SMS log shows for that phone, submits, and returns
 * the result screen it opens.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Query household registration with an SMS code. */
@RunWith(AppTestRunner.class)
public class GrhjcxTest {

    private Activity form(String sfz, String phone) {
        Activity a = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), GrhjcxActivity.class));
        Screens.type(a, R.id.edittext_grhjcx_name, "张伟");
        Screens.type(a, R.id.edittext_grhjcx_sfzh, sfz);
        Screens.type(a, R.id.edittext_grhjcx_sjh, phone);
        return a;
    }

    private Activity query(Activity a, String phone) {
        int before = Screens.smsCount();
        a.findViewById(R.id.button_grhjcx_yzm).performClick();
        // Screens.sms returns null if the newest SMS went to another phone, which would leave the
        // code field empty.
        Screens.type(a, R.id.edittext_grhjcx_yzm, Screens.sms(phone, before));
        a.findViewById(R.id.button_grhjcx_cx).performClick();
        AppRun.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        return AppRun.next(a);
    }

    @Test
    public void codeThenQueryListsMyHousehold() {
        Activity result = query(form("520102199001011234", "13600000011"), "13600000011");
        ListView list = result.findViewById(R.id.listview_grhjcxjg);
        // The adapter may still be unset right after the screen starts, hence the null check.
        AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        TextView line = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_record_line1);
        assertEquals("户籍所在地：贵阳市南明区人才集体户", line.getText().toString());
    }

    @Test
    public void badIdIsRefusedAndUnknownPersonClosesTheResult() {
        // This ID has 17 digits, one short, so the screen refuses it with a toast before any
        // request.
        Activity a = form("52010219900101123", "13600000012");
        Screens.type(a, R.id.edittext_grhjcx_yzm, "123456");
        a.findViewById(R.id.button_grhjcx_cx).performClick();
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // An unknown person still gets a code and opens the result screen, which closes itself
        // once the lookup finds nothing.
        Activity result = query(form("520103199205052345", "13600000012"), "13600000012");
        AppRun.until(result::isFinishing);
        assertEquals("未查询到您的户籍信息，请核对姓名和身份证号", ShadowToast.getTextOfLatestToast());
    }
}
