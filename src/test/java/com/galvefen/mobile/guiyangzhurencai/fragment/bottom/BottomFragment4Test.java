/*
 * Each test logs in through AppRun, starts MainActivity2, switches to the Mine tab and waits for
 * the profile before tapping. The tests check the shown texts and red dots, editing the nickname,
 * uploading an avatar from the camera or the gallery, and the screen each row opens. Saving a
 * nickname or an avatar writes into the first user record, which is shared across tests. The
 * @After step blanks those four fields and logs out, so later tests see them empty.
 */
package com.galvefen.mobile.guiyangzhurencai.fragment.bottom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.BlackList.BlackListActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2;
import com.galvefen.mobile.guiyangzhurencai.activity.baokao.MyBaoKaoActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.collect.MineCollectActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.collect.SGWActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.collect.WDTDActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.mine.MyDownloadActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.mine.MyJlActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.mine.SettingActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.mine2.IssueProofActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.partycenter.DFJNActivity;
import com.galvefen.mobile.guiyangzhurencai.activity.partycenter.DYHDActivity;
import com.galvefen.mobile.guiyangzhurencai.http.URLConfig;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** The Mine tab and its rows: profile, red dots, avatar, nickname, entries. */
@RunWith(AppTestRunner.class)
public class BottomFragment4Test {

    /**
     * The account that AppRun.login() signs in with; the tests assert on this record after each
     * save.
     */
    private final JsonObject zhang = AppRun.records("users").get(0);

    @After
    public void restore() {
        // These are the four fields the nickname and avatar tests write.
        zhang.addProperty("nc", "");
        zhang.addProperty("grsctxlj", "");
        zhang.addProperty("grtxfwdmc", "");
        zhang.addProperty("txkhdmc", "");
        AppRun.logout();
    }

    /** Logs in, opens the Mine tab and waits for the profile. */
    private static View mine(MainActivity2[] main) {
        // main is a one-slot out array: the caller gets the activity through it, while the method
        // returns the tab's view.
        main[0] = (MainActivity2) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class));
        main[0].onTabSelected(3);
        // Lets the tab switch's fragment transaction run, so tab() can find BottomFragment4 among
        // the added fragments.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View tab = tab(main[0]).getView();
        // This field is filled from the profile reply with the phone number; a non-empty value
        // means the profile has arrived.
        AppRun.until(() -> text(tab, R.id.textview_mine_gender).length() > 0);
        // Clears starts made during startup, so a test's getNextStartedActivity sees only what its
        // own taps opened.
        shadowOf(main[0]).clearNextStartedActivities();
        return tab;
    }

    private static Fragment tab(MainActivity2 main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomFragment4) {
                return f;
            }
        }
        // Reached only when no BottomFragment4 has been added, for example if tab 3 was not
        // selected.
        throw new AssertionError("no Mine tab");
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static int shown(View v, int id) {
        return v.findViewById(id).getVisibility();
    }

    @Test
    public void profileDotsAndNicknameEdit() {
        AppRun.login();
        MainActivity2[] main = new MainActivity2[1];
        View tab = mine(main);
        assertEquals("13800000000", text(tab, R.id.textview_mine_gender));
        // The red dots are set separately from the phone number, so the test waits for one dot to
        // show before it checks the others.
        AppRun.until(() -> shown(tab, R.id.iv_hongdian_tdjz) == View.VISIBLE);
        assertEquals("昵称_00000000", text(tab, R.id.textview_mine_name));
        assertEquals(View.GONE, shown(tab, R.id.iv_hongdian_gzhdt));
        assertEquals(View.VISIBLE, shown(tab, R.id.iv_hongdian_kjdzm));
        assertEquals(View.GONE, shown(tab, R.id.iv_hongdian_sc));
        assertEquals(View.VISIBLE, shown(tab, R.id.linearlayout_mine_bmddyhd));
        tab.findViewById(R.id.tv_yyzz).performClick();
        // The tv_yyzz row opens a popup window rather than a new screen.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        tab.findViewById(R.id.imageview_mine_bianjinc).performClick();
        // Returns the nickname screen that the edit tap started, already created, so its views can
        // be read.
        Activity nickname = AppRun.next(main[0]);
        assertEquals("昵称_00000000", ((EditText) nickname.findViewById(R.id.et_save_value)).getText().toString());
        ((EditText) nickname.findViewById(R.id.et_save_value)).setText("");
        nickname.findViewById(R.id.button_save_ok).performClick();
        // An empty value is refused with a toast, and the screen stays open.
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) nickname.findViewById(R.id.et_save_value)).setText("阿伟");
        nickname.findViewById(R.id.button_save_ok).performClick();
        // The screen finishes only after the save succeeds, so the record is checked after that.
        AppRun.until(nickname::isFinishing);
        assertEquals("阿伟", zhang.get("nc").getAsString());

        // Leaving the nickname screen does not resume the tab here, so onResume is called directly
        // to make the tab reload and show the new name.
        tab(main[0]).onResume();
        AppRun.until(() -> "阿伟".equals(text(tab, R.id.textview_mine_name)));
    }

    @Test
    public void nonMemberSeesNoPartyRows() {
        AppRun.login("13900000000", "123456");
        View tab = mine(new MainActivity2[1]);
        // Rules out a stale view still showing the default account's name before the other
        // account's name is checked.
        assertEquals("昵称_00000000".equals(text(tab, R.id.textview_mine_name)), false);
        assertEquals("小李", text(tab, R.id.textview_mine_name));
        // The two party rows are INVISIBLE, so they keep their space, while llo_last is GONE and
        // takes none.
        assertEquals(View.INVISIBLE, shown(tab, R.id.linearlayout_mine_bmddyhd));
        assertEquals(View.INVISIBLE, shown(tab, R.id.linearlayout_mine_wddyjf));
        assertEquals(View.GONE, shown(tab, R.id.llo_last));
    }

    @Test
    public void cameraPhotoBecomesTheAvatar() throws IOException {
        AppRun.login();
        File storage = AppRun.phoneStorage();
        // With both permissions granted, the avatar tap goes straight to the chooser instead of
        // asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity2[] main = new MainActivity2[1];
        View tab = mine(main);
        tab.findViewById(R.id.imageview_mine_touxiang).performClick();
        // Item 1 of the chooser takes a photo; galleryPictureBecomesTheAvatar uses item 0 for the
        // gallery.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);

        // The camera app writes the photo to the file behind the Uri it was given (the app's file
        // provider serves external storage under "external").
        Intent camera = shadowOf(main[0]).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("external", output.getPathSegments().get(0));
        // The Uri path is "/external/" plus a path under storage. For example,
        // "/external/dir/x.jpg" becomes storage/"dir/x.jpg", the file the app will read.
        File photo = new File(storage, output.getPath().substring("/external/".length()));
        try (OutputStream out = new FileOutputStream(photo)) {
            // A real 40×40 JPEG is written, so the app has a decodable image to upload.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The data intent is null because the photo was already delivered through EXTRA_OUTPUT.
        shadowOf(main[0]).receiveResult(camera, Activity.RESULT_OK, null);
        AppRun.until(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("/upload/jltouxiang/", zhang.get("grsctxlj").getAsString());
        assertTrue(zhang.get("grtxfwdmc").getAsString().endsWith(".jpg"));
        // txkhdmc keeps the local file name, which is the last segment of the Uri handed to the
        // camera.
        assertEquals(output.getLastPathSegment(), zhang.get("txkhdmc").getAsString());
    }

    @Test
    public void galleryPictureBecomesTheAvatar() {
        AppRun.login();
        File storage = AppRun.phoneStorage();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity2[] main = new MainActivity2[1];
        View tab = mine(main);
        tab.findViewById(R.id.imageview_mine_touxiang).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);

        // Delivers a gallery pick to the activity, with the picture placed under storage.
        AppRun.galleryPick(main[0], storage);
        AppRun.until(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(zhang.get("grtxfwdmc").getAsString().endsWith(".jpg"));
    }

    @Test
    public void rowsOpenTheirScreens() {
        AppRun.login();
        MainActivity2[] main = new MainActivity2[1];
        View tab = mine(main);
        // Each pair is a view id and the screen its tap must start. getNextStartedActivity removes
        // each start from the queue, so every assertion sees only its own row's start.
        Object[][] rows = {{R.id.linearlayout_mine_wdjl, MyJlActivity.class}, {R.id.linearlayout_mine_wdxz, MyDownloadActivity.class},
                {R.id.linearlayout_mine_wdsc, MineCollectActivity.class}, {R.id.linearlayout_mine_gzhdt, SGWActivity.class},
                {R.id.linearlayout_mine_tdjz, WDTDActivity.class}, {R.id.linearlayout_mine_qybkj, BlackListActivity.class},
                {R.id.linearlayout_mine_bkdgw, MyBaoKaoActivity.class}, {R.id.linearlayout_mine_kjdzm, IssueProofActivity.class},
                {R.id.button_mine_setting, SettingActivity.class}};
        for (Object[] row : rows) {
            tab.findViewById((Integer) row[0]).performClick();
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(main[0]).getNextStartedActivity().getComponent().getClassName());
        }
        tab.findViewById(R.id.linearlayout_mine_bmddyhd).performClick();
        Intent party = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(DYHDActivity.class.getName(), party.getComponent().getClassName());
        // The party row passes flag 1001; a missing extra would read as 0 and fail.
        assertEquals(1001, party.getIntExtra("flag", 0));
        tab.findViewById(R.id.linearlayout_mine_wddyjf).performClick();
        assertEquals(DFJNActivity.class.getName(), shadowOf(main[0]).getNextStartedActivity().getComponent().getClassName());

        tab.findViewById(R.id.linearlayout_mine_cjcx).performClick();
        Activity score = AppRun.next(main[0]);
        // The score screen's WebView has no id here, so the decor view is searched for it.
        WebView web = findWebView(score.getWindow().getDecorView());
        assertEquals(URLConfig.BASE_IP + "/App/examSearch/examList.html", shadowOf(web).getLastLoadedUrl());
        // The screen stays open after loading the URL.
        assertFalse(score.isFinishing());
    }

    /**
     * Searches depth-first in child order and returns the first WebView found, or null if the tree
     * has none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
