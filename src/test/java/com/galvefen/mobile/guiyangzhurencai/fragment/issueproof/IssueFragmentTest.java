/*
 * Robolectric tests of IssueProofActivity, reached from a row of the mine page, whose ViewPager
 * holds one IssueFragment per kind of record. tab selects a page and returns its list, and each
 * row is read as its title and state. The default login sees one record per kind, while another
 * user sees empty lists, each load reporting a toast. logOut resets the static login flag after
 * each test.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.issueproof;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.archives.Screens;
import com.galvefen.mobile.guiyangzhurencai.activity.mine2.IssueProofActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My certificates and applications (开具的证明), one tab per kind. */
@RunWith(AppTestRunner.class)
public class IssueFragmentTest {

    @After
    public void logOut() {
        MyConstants.isLogin = false;
    }

    /** The list of a tab, shown as the user does by selecting it. */
    public static RecyclerView tab(Activity proofs, int index) {
        ViewPager pager = proofs.findViewById(R.id.viewpager_issue_proof);
        // Selecting the page as the user would lets the pager create its fragment. AppRun.until
        // with a condition that is already true only gives the queued work a turn before the
        // lookup.
        pager.setCurrentItem(index);
        AppRun.until(() -> true);
        // Fragments are taken by index, so this relies on the manager listing them in page order.
        // A page not yet created makes get throw.
        IssueFragment page = (IssueFragment) ((android.support.v4.app.FragmentActivity) proofs)
                .getSupportFragmentManager().getFragments().get(index);
        return page.getView().findViewById(R.id.issue_recy);
    }

    private static String title(View row) {
        // Joins title and state with a space, for example 调档函 已通过.
        return ((TextView) row.findViewById(R.id.tv_record_title)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_record_state)).getText();
    }

    @Test
    public void eachTabListsMyRecordsOfItsKind() {
        AppRun.login();
        Activity proofs = Screens.mineRow(R.id.linearlayout_mine_kjdzm);
        assertEquals(IssueProofActivity.class, proofs.getClass());
        assertEquals("党组织关系证明 未通过", title(Screens.row(tab(proofs, 0), 0)));
        assertEquals("档案托管证明 已通过", title(Screens.row(tab(proofs, 1), 0)));
        assertEquals("调档函 已通过", title(Screens.row(tab(proofs, 2), 0)));
        assertEquals("档案转出 未通过", title(Screens.row(tab(proofs, 3), 0)));
        RecyclerView income = tab(proofs, 4);
        assertEquals("税后收入证明（2025-01） 审核通过", title(Screens.row(income, 0)));
        // The income tab holds only this one record.
        assertEquals(1, income.getAdapter().getItemCount());
    }

    @Test
    public void anotherUserSeesNoneOfThem() {
        AppRun.login("13900000000", "123456");
        Activity proofs = Screens.mineRow(R.id.linearlayout_mine_kjdzm);
        RecyclerView party = tab(proofs, 0);
        // An empty tab reports 无匹配数据 in a toast, and its list stays empty.
        AppRun.until(() -> "无匹配数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, party.getAdapter().getItemCount());
        RecyclerView archive = tab(proofs, 1);
        // The second tab's toast has the same text, so the wait counts toasts instead of reading
        // the latest one.
        AppRun.until(() -> ShadowToast.shownToastCount() >= 2);
        assertEquals(0, archive.getAdapter().getItemCount());
    }
}
