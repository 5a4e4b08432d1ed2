/*
 * Covers the personnel-archive query: an SMS code is requested with name, ID number and phone,
 * then the query opens the result list. form() starts the query screen and fills the three fields.
 * Screens.smsCount and Screens.sms read the SMS log the backend keeps, so a test takes the count
 * before sending and waits for the next entry. The result screen is also tested on its own for
 * pull-to-refresh against an unreachable backend.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Query my personnel archive with an SMS code. */
@RunWith(AppTestRunner.class)
public class GrdacxTest {

    private Activity form(String name, String sfz, String phone) {
        Activity a = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), GrdacxActivity.class));
        Screens.type(a, R.id.edittext_grdacx_name, name);
        Screens.type(a, R.id.edittext_grdacx_sfzh, sfz);
        Screens.type(a, R.id.edittext_grdacx_sjh, phone);
        return a;
    }

    @Test
    public void codeThenQueryListsMyArchive() {
        Activity a = form("张伟", "520102199001011234", "13600000001");
        // The count taken before the tap lets Screens.sms wait for exactly the message this tap
        // sends.
        int before = Screens.smsCount();
        a.findViewById(R.id.button_grdacx_yzm).performClick();
        String code = Screens.sms("13600000001", before);
        // The code button turning disabled shows the screen has handled the send.
        AppRun.until(() -> !a.findViewById(R.id.button_grdacx_yzm).isEnabled());

        Screens.type(a, R.id.edittext_grdacx_yzm, code);
        a.findViewById(R.id.button_grdacx_cx).performClick();
        AppRun.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Activity result = AppRun.next(a);
        ListView list = result.findViewById(R.id.listview_grdacxjg);
        // The list fills asynchronously, so the test waits for this person's one archive before
        // reading row 0.
        AppRun.until(() -> list.getAdapter().getCount() == 1);
        TextView line = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_record_line1);
        assertEquals("档案编号：DA2012000123", line.getText().toString());
    }

    @Test
    public void failedRefreshStillEndsTheSpinner() {
        // The result screen needs only these three extras, so it is started without the SMS step.
        Activity result = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), GrdacxjgActivity.class)
                .putExtra("name", "张伟").putExtra("sfzh", "520102199001011234").putExtra("sjh", "13600000001"));
        ListView list = result.findViewById(R.id.listview_grdacxjg);
        AppRun.until(() -> list.getAdapter().getCount() == 1);
        SmartRefreshLayout refresh = result.findViewById(R.id.refreshLayout_grdacx);
        // BASE_URL is a static shared by all tests; it is saved here and put back in finally, even
        // when an assertion fails.
        String backend = URLConfig.BASE_URL;
        URLConfig.BASE_URL = "http://127.0.0.1:1/grapp/"; // nothing listens there: the request fails
        try {
            AppRun.pullDown(refresh);
            assertTrue(refresh.isRefreshing());
            AppRun.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            URLConfig.BASE_URL = backend;
        }
        // The failure path must end the refresh too, or the spinner would stay on.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void noArchiveSendsNoCodeAndWrongCodeOpensNothing() {
        Activity a = form("张伟", "520102199001019999", "13600000002");
        int before = Screens.smsCount();
        a.findViewById(R.id.button_grdacx_yzm).performClick();
        // An ID with no archive is refused in the common dialog, and no SMS record is added.
        assertTrue(Screens.dialogText(a).startsWith("未查询到您的档案信息"));
        assertEquals(before, Screens.smsCount());

        Activity b = form("张伟", "520102199001011234", "12345");
        b.findViewById(R.id.button_grdacx_yzm).performClick();
        // A five-digit phone is rejected on the screen before any request.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        Screens.type(b, R.id.edittext_grdacx_sjh, "13600000002");
        Screens.type(b, R.id.edittext_grdacx_yzm, "000000x");
        b.findViewById(R.id.button_grdacx_cx).performClick();
        AppRun.until(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(b).getNextStartedActivity());
    }
}
