/*
 * Drives the home search through policies, news and positions. search types a keyword and fires
 * the keyboard's search action; rows forces a layout of a result list and reads one title view
 * from each row; tap clicks a view and returns the intent it started. The keyword 人才 fills the
 * policy and news lists and leaves positions empty, while 工程师 fills only positions. Row taps open
 * the matching detail screen by id, and each section's more link passes the keyword on to its own
 * search screen.
 */
package com.galvefen.mobile.guiyangzhurencai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.PositionDetailsActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.findjob.SearchPositionActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.newsinfo.NewsDetailActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.newsinfo.NewsSearchActivity;
import com.galvefen.mobile.guiyangzhurencai.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home search across policies, news and positions. */
@RunWith(AppTestRunner.class)
public class SSActivityTest {

    /**
     * The IME search action triggers the search, so setting the text alone is not enough.
     */
    static void search(Activity a, String keyword) {
        EditText et = a.findViewById(R.id.et_news);
        et.requestFocus();
        et.setText(keyword);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The titles a result list shows. */
    static List<String> rows(ListView list, int titleId) {
        // Width is exact and a height spec of 0 is UNSPECIFIED, so the list picks its own height;
        // laying out at that height creates the row views read below.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 480, list.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(titleId)).getText().toString());
        }
        return out;
    }

    static Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void searchShowsPoliciesNewsAndPositionsAndOpensThem() {
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "agree_privacy_policy", true);
        MainActivity2 main = (MainActivity2) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class));
        main.findViewById(R.id.linearlayout_shouye_search).performClick();
        Activity a = AppRun.next(main);
        assertTrue(a instanceof SSActivity);
        ListView zc = a.findViewById(R.id.lv_zc);
        ListView zx = a.findViewById(R.id.lv_zx);
        ListView zw = a.findViewById(R.id.lv_zw);

        search(a, "人才");
        // The results come back asynchronously, so the test waits for policies to appear.
        AppRun.until(() -> zc.getCount() > 0);
        // The policy header joins the keyword and the section name.
        assertEquals("人才-政策", ((TextView) a.findViewById(R.id.tv_zc)).getText().toString());
        assertEquals(Arrays.asList("高层次人才引进奖励办法", "人才服务绿卡办理指南"), rows(zc, R.id.tv_ss_news_title));
        assertEquals(Arrays.asList("我市举办2025年春季人才招聘大会", "高层次人才洽谈会7月开幕", "青年人才公寓新增房源开放申请"),
                rows(zx, R.id.tv_ss_news_title));
        assertEquals(0, zw.getCount());
        // Position 1 is the second policy, whose newsId is 9.
        zc.performItemClick(zc.getChildAt(1), 1, 1);
        Activity policy = AppRun.next(a);
        assertTrue(policy instanceof NewsDetailActivity);
        assertEquals("9", policy.getIntent().getStringExtra("newsId"));
        // The first news row also opens a news detail, here with newsId 1; only the queued intent
        // is checked.
        zx.performItemClick(zx.getChildAt(0), 0, 0);
        assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("newsId"));

        Intent policies = tap(a, R.id.llo_zc);
        assertEquals(NewsSearchActivity.class.getName(), policies.getComponent().getClassName());
        assertEquals("人才", policies.getStringExtra("keyword"));
        assertEquals("1009010000", policies.getStringExtra("flxbh"));
        Intent news = tap(a, R.id.llo_zx);
        assertEquals("人才", news.getStringExtra("keyword"));
        assertEquals(null, news.getStringExtra("flxbh"));

        // A new keyword replaces every section, so the policy list empties while positions fill.
        search(a, "工程师");
        AppRun.until(() -> zw.getCount() > 0);
        assertEquals(0, zc.getCount());
        assertEquals(Arrays.asList("Java开发工程师", "Android开发工程师", "测试工程师"), rows(zw, R.id.tv_position_name));
        zw.performItemClick(zw.getChildAt(0), 0, 0);
        Activity position = AppRun.next(a);
        assertTrue(position instanceof PositionDetailsActivity);
        // The position screen gets the position's id as dwzw_id.
        assertEquals("51001", position.getIntent().getStringExtra("dwzw_id"));
        Intent positions = tap(a, R.id.llo_zw);
        assertEquals(SearchPositionActivity.class.getName(), positions.getComponent().getClassName());
        // The position search takes the keyword as searchKey, not keyword.
        assertEquals("工程师", positions.getStringExtra("searchKey"));
    }
}
