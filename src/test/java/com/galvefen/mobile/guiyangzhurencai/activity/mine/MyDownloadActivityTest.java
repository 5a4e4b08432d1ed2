/*
 * Logs in, opens the downloads list and checks the second row's file name and time. Tapping that
 * row must send an ACTION_VIEW intent to the file's address on the server. Logging in as another
 * account then gives an empty list and shows the empty-state text.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My downloads, each opened in the system viewer; another user sees none of them. */
@RunWith(AppTestRunner.class)
public class MyDownloadActivityTest {

    /**
     * Each test logs in, so the session is ended after it to keep the next test's login state
     * clean.
     */
    @After
    public void logOut() {
        AppRun.logout();
    }

    private static Activity downloads() {
        return AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MyDownloadActivity.class));
    }

    @Test
    public void filesIssuedToMeListAndOpen() {
        AppRun.login();
        Activity screen = downloads();
        ListView list = screen.findViewById(R.id.listview_mine_list);
        // The adapter is set only once the list data has loaded, so the test waits for it before
        // building rows.
        AppRun.until(() -> list.getAdapter() != null);
        // Index 1 is the second file; the view is built straight from the adapter with no recycled
        // row.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("党员组织关系证明.pdf", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("2025-06-02 14:30:00", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());

        shadowOf(list).performItemClick(1);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The file URL is BASE_IP followed by the file's server path.
        assertEquals(URLConfig.BASE_IP + "/files/proof/16002.pdf", view.getDataString());

        // Logging in again switches to a third account that has no files issued.
        AppRun.login("13700000000", "123456");
        Activity other = downloads();
        ListView none = other.findViewById(R.id.listview_mine_list);
        AppRun.until(() -> none.getAdapter() != null);
        assertEquals(0, none.getAdapter().getCount());
        assertEquals(View.VISIBLE, other.findViewById(R.id.tv_mine_list_empty).getVisibility());
    }
}
