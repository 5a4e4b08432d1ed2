/*
 * The tests open the 资讯 tab of MainActivity2, then read each channel's page through the pager's
 * adapter. The lists on those pages are measured and laid out by hand, so their rows exist as
 * child views. Sub-category taps and screen rebuilds leave list replies in flight. settle() and
 * AppRun.settle() let those replies land before the test reads the rows or finishes.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.bottom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2;
import com.galvefen.mobile.guiyangzhurencai.activity.login.LoginActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.newsinfo.NewsDetailActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.xiaozhu.XiaoZhuActivity;
import com.galvefen.mobile.guiyangzhurencai.utils.SpUtils;
import com.galvefen.mobile.guiyangzhurencai.view.tablayout.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The 资讯 tab's channels, sub-category strip and news rows. */
@RunWith(AppTestRunner.class)
public class NewsTabTest {

    /**
     * Set by openNewsTab, which each test has to call before it uses page or titles.
     */
    private MainActivity2 main;

    private View page(int position) {
        ViewPager pager = main.findViewById(R.id.viewpager_zixun);
        // Asks the pager's adapter for the fragment at position and returns that fragment's view.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /** A list of a page, laid out. */
    static RecyclerView laidOut(View page, int id) {
        RecyclerView rv = page.findViewById(id);
        // A 480×3000 exact size gives room for every row of these short lists. Without a measure
        // and layout pass the RecyclerView has no child rows to read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 3000);
        return rv;
    }

    private List<String> titles(int position) {
        RecyclerView rv = laidOut(page(position), R.id.rv_content);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_news_title)).getText().toString());
        }
        return out;
    }

    /**
     * Lets the replies in flight (for about 0.3 s) arrive and be handled: a tap on a sub-category
     * sends its list request twice (its refresh and its own call), and a late answer for the one
     * before would replace the list.
     */
    static void settle() {
        // 30 rounds of draining the looper and sleeping 10 ms give roughly the 0.3 s described
        // above.
        for (int i = 0; i < 30; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the main screen (privacy policy agreed) and opens the 资讯 tab with its four channels. */
    private void openNewsTab() {
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "agree_privacy_policy", true);
        main = (MainActivity2) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class));
        main.findViewById(R.id.iv_zixun).performClick();
        // The tab layout is missing until the news fragment's view exists, so it is checked for
        // null before its tabs are counted.
        AppRun.until(() -> main.findViewById(R.id.tablayout_zixun) != null
                && ((TabLayout) main.findViewById(R.id.tablayout_zixun)).getTabCount() == 4);
    }

    @Test
    public void channelsListNewsBySubCategoryAndOpenAnArticle() {
        openNewsTab();
        TabLayout tabs = main.findViewById(R.id.tablayout_zixun);
        assertEquals("推荐资讯", tabs.getTabAt(0).getText());
        assertEquals("通知公告", tabs.getTabAt(2).getText());
        // The first channel's list fills asynchronously, so the test waits for all four rows.
        AppRun.until(() -> titles(0).size() == 4);
        assertEquals(Arrays.asList("我市举办2025年春季人才招聘大会", "高层次人才洽谈会7月开幕", "软件和信息技术服务业人才需求持续增长",
                "高层次人才引进奖励办法"), titles(0));

        tabs.getTabAt(1).select();
        // The channel opens with its first sub-category, 本地要闻, highlighted over its own list.
        AppRun.until(() -> page(1).findViewById(R.id.rv_little_content).getVisibility() == View.VISIBLE);
        AppRun.settle();
        RecyclerView strip = laidOut(page(1), R.id.rv_little_content);
        assertEquals(android.graphics.Color.WHITE,
                ((TextView) strip.getChildAt(0).findViewById(R.id.tv_news_little_name)).getCurrentTextColor());
        assertEquals(3, titles(1).size());
        // The stored tabPosition reads 2 while the pager shows page 1.
        assertEquals(2, SpUtils.getInt(main, "tabPosition", 0));
        assertEquals("青年人才公寓新增房源开放申请", titles(1).get(2));
        assertEquals("行业动态", ((TextView) strip.getChildAt(1).findViewById(R.id.tv_news_little_name)).getText().toString());
        // Lets late replies from the channel's first load arrive first, so they cannot overwrite
        // the list that the next tap asks for.
        settle();
        strip.getChildAt(1).performClick();
        // The second sub-category has a single article, so a list of one shows the tap's reply has
        // replaced the first list.
        AppRun.until(() -> titles(1).size() == 1);
        assertEquals("软件和信息技术服务业人才需求持续增长", titles(1).get(0));
        laidOut(page(1), R.id.rv_content).getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("newsId"));
        // The icon URL is built from a base plus the file path, so only its ending is compared.
        assertTrue(detail.getStringExtra("iconUrl").endsWith("/files/news/n4.png"));

        tabs.getTabAt(2).select();
        AppRun.until(() -> titles(2).size() == 2);
        // This channel has no sub-categories, so its strip is GONE and the list shows directly.
        assertEquals(View.GONE, page(2).findViewById(R.id.rv_little_content).getVisibility());
        assertEquals(Arrays.asList("关于2025年高校毕业生就业见习报名的通知", "关于调整档案服务窗口办公时间的通知"), titles(2));

        // The assistant and message buttons sit in the tab layout's grandparent, the tab's header.
        View header = (View) tabs.getParent().getParent();
        header.findViewById(R.id.linearlayout_shouye_kefu).performClick();
        assertEquals(XiaoZhuActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        header.findViewById(R.id.framelayout_zixun_xiaoxi).performClick();
        // Nobody is logged in, so the message button opens the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listRepliesAfterTheScreenIsGoneAreLeftAlone() {
        openNewsTab();
        main.recreate(); // as on rotation: the news lists asked for are still on their way
        // The test passes if replies reaching the destroyed fragments throw nothing.
        AppRun.settle();
    }
}
