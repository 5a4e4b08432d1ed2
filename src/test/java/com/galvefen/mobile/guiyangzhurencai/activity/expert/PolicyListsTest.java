/*
 * Opens the 政策法规 and 抽查公示 tiles and checks their RecyclerView lists. list() lays the view out at
 * 480×3000 so it has child rows, and first() reads the title of child 0. Each test opens a row and
 * the search icon and checks the newsId and flxbh extras sent. The second test also moves news
 * item 11 to another category and checks that the empty screen hides its refresh layout, which
 * restore() undoes.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.newsinfo.NewsDetailActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.newsinfo.NewsSearchActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The 政策法规 and 抽查公示 lists of the service hall. */
@RunWith(AppTestRunner.class)
public class PolicyListsTest {

    /**
     * Set only by the second test; null means there is nothing to restore.
     */
    private JsonObject hidden;

    @After
    public void restore() {
        if (hidden != null) {
            // Puts item 11 back into 1009310000, the category the spot-check list is shown below
            // to query.
            hidden.addProperty("flxbh", "1009310000");
        }
    }

    static RecyclerView list(Activity a) {
        // A RecyclerView adds child views only when it is laid out, so it is measured and laid out
        // by hand; 3000 px of height leaves room for the rows.
        RecyclerView rv = a.findViewById(R.id.rv_content);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 3000);
        return rv;
    }

    static String first(Activity a) {
        return ((TextView) list(a).getChildAt(0).findViewById(R.id.tv_news_title)).getText().toString();
    }

    @Test
    public void regulationsListOpensAPolicyPageAndSearchesItsCategory() {
        Activity a = AppRun.next(AppRun.serviceTile("政策法规"));
        assertTrue(a instanceof ExpertSuggestActivity);
        // Each call lays the list out again, so the poll sees rows as soon as the adapter has
        // them.
        AppRun.until(() -> list(a).getChildCount() == 1);
        assertEquals("流动人员人事档案管理服务规定", first(a));
        list(a).getChildAt(0).performClick();
        Activity detail = AppRun.next(a);
        assertTrue(detail instanceof NewsDetailActivity);
        assertEquals("10", detail.getIntent().getStringExtra("newsId"));
        assertEquals("政策法规", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());

        a.findViewById(R.id.iv_ss).performClick();
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsSearchActivity.class.getName(), search.getComponent().getClassName());
        // The regulations search is scoped by flxbh 1009210000, while the spot-check search below
        // uses 1009310000.
        assertEquals("1009210000", search.getStringExtra("flxbh"));
    }

    @Test
    public void spotChecksListTheirCategoryAndHideWhenEmpty() {
        Activity a = AppRun.next(AppRun.serviceTile("抽查公示"));
        assertTrue(a instanceof CCGSActivity);
        assertEquals("抽查公示", ((TextView) a.findViewById(R.id.tv_title_expertsuggest)).getText().toString());
        AppRun.until(() -> list(a).getChildCount() == 1);
        assertEquals("2025年第一季度人力资源服务机构抽查结果公示", first(a));
        list(a).getChildAt(0).performClick();
        assertEquals("11", shadowOf(a).getNextStartedActivity().getStringExtra("newsId"));
        a.findViewById(R.id.iv_ss).performClick();
        assertEquals("1009310000", shadowOf(a).getNextStartedActivity().getStringExtra("flxbh"));

        // Finds the news record with zx_id 11, the row opened above.
        for (JsonObject n : AppRun.records("news")) {
            if (n.get("zx_id").getAsString().equals("11")) {
                hidden = n;
            }
        }
        // With a category code that matches no list, a fresh CCGSActivity gets no rows and hides
        // refresh_layout, which the poll waits for.
        hidden.addProperty("flxbh", "1009319999");
        Activity empty = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), CCGSActivity.class));
        AppRun.until(() -> empty.findViewById(R.id.refresh_layout).getVisibility() == View.GONE);
    }
}
