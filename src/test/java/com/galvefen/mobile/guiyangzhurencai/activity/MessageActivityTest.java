/*
 * Checks the unread-message badge on the home screen and the message centre's three tabs. home
 * sets the privacy consent flag and starts the main screen; titles pulls a tab's fragment out of
 * the ViewPager and forces a layout so that the list creates its row views. Logged in, the badge
 * shows 2, the static counter agrees, and the three tabs list two, one and one titles. Logged out,
 * the badge stays hidden and the message entry goes to login.
 */
package com.galvefen.mobile.guiyangzhurencai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.Bean.MyString;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.login.LoginActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.utils.SpUtils;
import com.galvefen.mobile.guiyangzhurencai.view.tablayout.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The unread count on the home tab and the message centre's three kinds. */
@RunWith(AppTestRunner.class)
public class MessageActivityTest {

    /**
     * The logged-in test leaves a session behind, so each test logs out afterwards.
     */
    @After
    public void signOut() {
        AppRun.logout();
    }

    static MainActivity2 home() {
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "agree_privacy_policy", true);
        return (MainActivity2) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class));
    }

    /** The message titles a tab's page shows. */
    static List<String> titles(Activity a, int page) {
        // instantiateItem hands back the fragment for that page, whose view holds that tab's list.
        ViewPager pager = a.findViewById(R.id.viewpager_zixun);
        ListView list = ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView().findViewById(R.id.lv_list);
        // A ListView creates child views only in layout, so it is measured and laid out at a fixed
        // 480 by 2000; rows that don't fit in 2000 pixels wouldn't be counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText().toString());
        }
        return out;
    }

    @Test
    public void loggedInSeesUnreadCountAndMessagesByKind() {
        AppRun.login();
        MainActivity2 main = home();
        // The badge appears only once the unread count arrives, so the test waits for it to become
        // visible.
        AppRun.until(() -> main.findViewById(R.id.fl_msg).getVisibility() == View.VISIBLE);
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_msg)).getText().toString());
        // The same count is also kept in MyString, where getXXTS returns it.
        assertEquals("2", MyString.getXXTS());

        main.findViewById(R.id.framelayout_shouye_xiaoxi).performClick();
        Activity a = AppRun.next(main);
        assertTrue(a instanceof MessageActivity);
        TabLayout tabs = a.findViewById(R.id.tablayout_meg);
        assertEquals("未读", tabs.getTabAt(0).getText());
        // All three pages fill from separate replies, so the test waits until each has its
        // expected size before reading the titles.
        AppRun.until(() -> titles(a, 0).size() == 2 && titles(a, 1).size() == 1 && titles(a, 2).size() == 1);
        // The unread tab holds the two messages that make up the badge's 2.
        assertEquals(Arrays.asList("党员活动通知", "简历投递反馈"), titles(a, 0));
        assertEquals(Arrays.asList("党员活动通知"), titles(a, 1));
        assertEquals(Arrays.asList("证明审核结果"), titles(a, 2));
        a.findViewById(R.id.imageView_kefu).performClick();
        assertEquals(XiaoZhuActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutGoesToLoginAndSeesNoCount() {
        MainActivity2 main = home();
        // The marquee filling shows that the home data has arrived; without this wait the GONE
        // check below could pass merely because no reply had come yet.
        AppRun.until(() -> ((android.view.ViewGroup) main.findViewById(R.id.xmarqueeview_main)).getChildCount() > 0);
        assertEquals(View.GONE, main.findViewById(R.id.fl_msg).getVisibility());
        main.findViewById(R.id.framelayout_shouye_xiaoxi).performClick();
        // Logged out, the message entry starts the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
