/*
 * Checks, for a logged-in user, that the mine row opens a list holding exactly one training and
 * that the row shows that training's title.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.mine2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.archives.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;

/** Mine row cjdpx, the trainings I joined. */
@RunWith(AppTestRunner.class)
public class JoinArchivesTest {

    @After
    public void logOut() {
        // The login flag is static and outlives this test instance, so without this the next test
        // would start logged in.
        MyConstants.isLogin = false;
    }

    @Test
    public void listsOnlyMyTrainings() {
        AppRun.login();
        Activity a = Screens.mineRow(R.id.linearlayout_mine_cjdpx);
        ListView list = a.findViewById(R.id.listview_mine_list);
        // The adapter is polled before use because calling getCount with no adapter attached would
        // throw a NullPointerException; getView with a null convertView then builds a fresh row to
        // read the title from.
        AppRun.until(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        TextView row = list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1);
        assertEquals("人力资源管理师（三级）培训", row.getText().toString());
    }
}
