/*
 * Tests the résumé screens on the shared "resumes" records. They open a résumé from the list, save
 * section editors, create a new résumé from the basic-profile form, and set the résumé photo from
 * the camera or the gallery. Editors are filled by position: fields collects their EditTexts
 * depth-first, and edit types the given values into the first ones and saves. The first résumé is
 * snapshotted when the test instance is made and put back afterwards, along with removing any
 * résumés created for owner 10002.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.archives.Screens;
import com.google.gson.JsonObject;

import androidx.test.platform.app.InstrumentationRegistry;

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
import java.util.ArrayList;
import java.util.List;

/** My résumés, a new one from the basic profile, and the résumé editors. */
@RunWith(AppTestRunner.class)
public class MyJlActivityTest {

    /**
     * Live list that the screens' requests change, as the assertions on its records show.
     */
    private final List<JsonObject> resumes = AppRun.records("resumes");
    /**
     * A deep copy is made so that later edits to the first résumé do not reach the snapshot that
     * restore puts back.
     */
    private final JsonObject seed = resumes.get(0).deepCopy();

    @After
    public void restore() {
        // Drops every résumé owned by 10002, which the new-résumé test adds.
        resumes.removeIf(j -> "10002".equals(j.get("yh_id").getAsString()));
        resumes.set(0, seed);
        AppRun.logout();
    }

    private static Activity myResumes() {
        Activity list = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), MyJlActivity.class));
        ListView lv = list.findViewById(R.id.listview_mine_list);
        AppRun.until(() -> lv.getAdapter() != null);
        // Clears intents started while loading, so the next AppRun.next sees only the one the test
        // triggers.
        shadowOf(list).clearNextStartedActivities();
        return list;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int rows(Activity a, int listId) {
        return ((ListView) a.findViewById(listId)).getAdapter().getCount();
    }

    /** The editor's text fields in screen order. */
    private static List<EditText> fields(View v, List<EditText> out) {
        // Walks the view tree depth-first in child order. Each EditText is added to out, and any
        // other leaf view is skipped, so list index i is the i-th text field on screen.
        if (v instanceof EditText) {
            out.add((EditText) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                fields(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Opens the editor a JLBJ button starts, types the values and saves; returns the editor. */
    private static Activity edit(Activity jlbj, int button, String... values) {
        // Values are typed into the first values.length fields only. Any later fields keep their
        // current text, which is how a save with a required field missing is produced.
        jlbj.findViewById(button).performClick();
        Activity editor = AppRun.next(jlbj);
        List<EditText> edits = fields(editor.findViewById(R.id.llo_jlxq_form), new ArrayList<>());
        for (int i = 0; i < values.length; i++) {
            edits.get(i).setText(values[i]);
        }
        editor.findViewById(R.id.rl_topbar_right).performClick();
        return editor;
    }

    @Test
    public void resumeOpensAndItsSectionsAreEdited() {
        AppRun.login();
        Activity list = myResumes();
        assertEquals("软件工程师求职简历", ((TextView) ((ListView) list.findViewById(R.id.listview_mine_list))
                .getAdapter().getView(0, null, null)).getText().toString());
        shadowOf((ListView) list.findViewById(R.id.listview_mine_list)).performItemClick(0);
        Activity jlbj = AppRun.next(list);
        assertEquals("40001", jlbj.getIntent().getStringExtra("jlid"));
        AppRun.until(() -> "张伟".equals(text(jlbj, R.id.tv_jlbj_Name)));
        assertEquals(1, rows(jlbj, R.id.listView_jlbj_workexp));

        // Only the start date is given, so saving is refused with the missing-field toast for dwmc
        // and the editor stays open.
        Activity work = edit(jlbj, R.id.textview_jlbj_gzjltj, "2010-01");
        AppRun.until(() -> "缺少必填项：dwmc".equals(ShadowToast.getTextOfLatestToast()));
        // The refused editor is closed here so the next click starts a fresh one.
        work.finish();
        // Start date, end date, employer and job title fill the first four fields, and this save
        // goes through.
        work = edit(jlbj, R.id.textview_jlbj_gzjltj, "2010-01", "2012-07", "筑城建设集团有限公司", "实习生");
        AppRun.until(work::isFinishing);
        Activity self = edit(jlbj, R.id.imageview_jlbj_zwmsbj, "踏实肯干。");
        AppRun.until(self::isFinishing);
        Activity intention = edit(jlbj, R.id.imageview_jlbj_qzyxbj, "架构师");
        AppRun.until(intention::isFinishing);

        // Back on the résumé when the editors close.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(jlbj);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(jlbj);
        AppRun.until(() -> "踏实肯干。".equals(text(jlbj, R.id.textView_jlbj_zwms)));
        // The one seeded work entry plus the one just added gives 2 rows.
        assertEquals(2, rows(jlbj, R.id.listView_jlbj_workexp));
        assertEquals("架构师", text(jlbj, R.id.textview_r_qwzy));
        // The industry was not typed into any editor, so it keeps its seeded value.
        assertEquals("软件和信息技术服务业", text(jlbj, R.id.textview_r_qwhy));
    }

    @Test
    public void newResumeStartsFromTheBasicProfile() {
        AppRun.login("13900000000", "123456");
        Activity list = myResumes();
        // This account starts with no résumés, so the list is empty and shows the empty-state
        // text.
        assertEquals(0, rows(list, R.id.listview_mine_list));
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_mine_list_empty).getVisibility());

        list.findViewById(R.id.rl_topbar_right).performClick();
        AppRun.until(() -> shadowOf(list).peekNextStartedActivity() != null);
        Activity basic = AppRun.next(list);
        assertTrue(basic instanceof BasicInfoActivity);
        List<EditText> edits = fields(basic.findViewById(R.id.llo_jlxq_form), new ArrayList<>());
        // The basic-profile form opens with the account's name already in the first field.
        assertEquals("李娜", edits.get(0).getText().toString());
        edits.get(1).setText("1995-03-03");
        // 民族, 婚育状况 and 政治面貌 from their codes, then 户籍 and 现居住地 from the region picker.
        Screens.choose(edits.get(11), 8);
        Screens.choose(edits.get(12), 0);
        Screens.choose(edits.get(13), 2);
        Screens.region(edits.get(14), 0, 0, 0);
        Screens.region(edits.get(15), 0, 0, 5);
        basic.findViewById(R.id.rl_topbar_right).performClick();
        AppRun.until(basic::isFinishing);

        // Saving the basic profile opens the new résumé's edit screen.
        Activity jlbj = AppRun.next(basic);
        AppRun.until(() -> "李娜的简历".equals(text(jlbj, R.id.tv_jlbj_positionName)));
        assertEquals("女", text(jlbj, R.id.tv_jlbj_gender));
        assertEquals("1995-03-03", text(jlbj, R.id.textview_r_csrq));
        assertEquals("布依族", text(jlbj, R.id.textview_r_mz));
        assertEquals("未婚", text(jlbj, R.id.textview_r_hyzk));
        assertEquals("共青团员", text(jlbj, R.id.textview_r_zzmm));
        assertEquals("贵州省 贵阳市南明区", text(jlbj, R.id.textview_r_hjdz));
        assertEquals("贵州省 贵阳市观山湖区", text(jlbj, R.id.textview_r_xzdz));
        // The new résumé is the last record added.
        JsonObject jbzl = resumes.get(resumes.size() - 1).getAsJsonObject("jbzl");
        // The record keeps the code ("09") while the screen shows the name for it.
        assertEquals("09", jbzl.get("mz").getAsString());
        assertEquals("520115", jbzl.get("xjzdq").getAsString());
        // Exactly one résumé now belongs to 10002.
        assertEquals(1, myResumesOf("10002"));
    }

    private int myResumesOf(String yhId) {
        return (int) resumes.stream().filter(j -> yhId.equals(j.get("yh_id").getAsString())).count();
    }

    @Test
    public void cameraPhotoBecomesTheResumePhoto() throws IOException {
        AppRun.login();
        // The storage directory is fetched before the screen starts, so the camera output path can
        // be mapped onto it.
        File storage = AppRun.phoneStorage();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity jlbj = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), JLBJActivity.class).putExtra("jlid", "40001"));
        AppRun.until(() -> "张伟".equals(text(jlbj, R.id.tv_jlbj_Name)));
        jlbj.findViewById(R.id.imageview_jlbj_touxiang).performClick();
        // Item 1 of the photo dialog is the camera path; the gallery test uses item 0.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);

        Intent camera = shadowOf(jlbj).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Maps the content URI onto a real file by dropping the "/external/" prefix. For example,
        // "/external/a/p.jpg" becomes storage/a/p.jpg.
        File photo = new File(storage, output.getPath().substring("/external/".length()));
        try (OutputStream out = new FileOutputStream(photo)) {
            // Writes a 40×40 JPEG at quality 90 where the camera would have saved its photo, so
            // the screen has a file to upload.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result data is null because the photo is read from the output file, not from the
        // returned intent.
        shadowOf(jlbj).receiveResult(camera, Activity.RESULT_OK, null);
        AppRun.until(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject tx = resumes.get(0).getAsJsonObject("tx");
        // After the upload, the first résumé's photo record holds the upload folder and the name
        // of the file that was sent.
        assertEquals("/upload/jltouxiang/", tx.get("sctxlj").getAsString());
        assertEquals(photo.getName(), tx.get("txkhdmc").getAsString());
    }

    @Test
    public void galleryPictureBecomesTheResumePhoto() {
        AppRun.login();
        File storage = AppRun.phoneStorage();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity jlbj = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), JLBJActivity.class).putExtra("jlid", "40001"));
        AppRun.until(() -> "张伟".equals(text(jlbj, R.id.tv_jlbj_Name)));
        jlbj.findViewById(R.id.imageview_jlbj_touxiang).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);

        AppRun.galleryPick(jlbj, storage);
        AppRun.until(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the extension of the server-side file name is checked.
        assertTrue(resumes.get(0).getAsJsonObject("tx").get("txfwdmc").getAsString().endsWith(".jpg"));
    }
}
