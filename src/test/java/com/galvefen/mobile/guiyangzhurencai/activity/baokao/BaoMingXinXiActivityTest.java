/*
 * Covers the exam registration form from its intent to the stored record. form() starts the screen
 * with fixed exam, unit and from extras and the given post id. submit() clicks 提交 and returns the
 * latest toast, and shoot() drives the picker dialog and the camera result. The first test fills
 * both uploads, edits the phone, sex and household through the edit screen, submits and checks the
 * stored record. It then shows that a second registration for the same post is refused. The second
 * test covers required extra fields and an account without a resume.
 */
package com.galvefen.mobile.guiyangzhurencai.activity.baokao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.galvefen.mobile.guiyangzhurencai.activity.archives.Screens;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.galvefen.mobile.guiyangzhurencai.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Fill in and submit an exam registration, with photo and ID card uploads. */
@RunWith(AppTestRunner.class)
public class BaoMingXinXiActivityTest {

    @After
    public void restore() {
        AppRun.records("examApplications").clear();
        // The first user's bkgwts reminder goes back to "0" so no value left by this test reaches
        // later tests.
        AppRun.records("users").get(0).getAsJsonObject("xxtx").addProperty("bkgwts", "0");
        AppRun.logout();
        AppRun.phoneStorage(); // leaves FileProvider to read its roots afresh for the next test
    }

    /**
     * Package-private so other tests here can open the form the same way. Only the post id varies;
     * post 80101's form lists two extra fields.
     */
    static FragmentActivity form(String zwId) {
        FragmentActivity form = (FragmentActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(),
                BaoMingXinXiActivity.class).putExtra("ks_id", "80001").putExtra("zw_id", zwId)
                .putExtra("dwyh_id", "50005").putExtra("from", "1"));
        return form;
    }

    /**
     * Returns whatever toast came last, so a submit that raises none returns text left by an
     * earlier step.
     */
    private static String submit(Activity form) {
        form.findViewById(R.id.button_bmxx_tj).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Takes a photo for the slot as the user does: taps it, picks 相机, the camera writes and answers OK. */
    private static void shoot(Activity form, int slot) throws IOException {
        form.findViewById(slot).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The camera intent carries, in EXTRA_OUTPUT, the Uri where the screen expects the photo.
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Turns the Uri path into a file under external storage by dropping "/external/". For
        // example, "/external/Pictures/x.jpg" becomes the storage root plus "Pictures/x.jpg".
        File photo = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length()));
        try (OutputStream out = new FileOutputStream(photo)) {
            // A 40×40 bitmap written as JPEG at quality 90 gives the screen a real image file to
            // decode.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        // The screen shows a progress dialog while it handles the photo. Waiting for it to close
        // keeps the next step from running before the handling ends.
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        AppRun.until(() -> !progress.isShowing());
    }

    @Test
    public void registrationWithPhotoIdCardAndEditedPhoneIsStored() throws IOException {
        AppRun.login();
        // Storage is set up and the camera and storage permissions are granted before the form
        // starts, so the camera branch of the picker can run.
        AppRun.phoneStorage();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity form = form("80102");
        // Applicant details arrive after start, so the name is polled before the other fields are
        // read.
        AppRun.until(() -> "张伟".equals(((TextView) form.findViewById(R.id.textview_bmxx_xm)).getText().toString()));
        assertEquals("男", ((TextView) form.findViewById(R.id.textview_bmxx_xb)).getText().toString());
        assertEquals("本科", ((TextView) form.findViewById(R.id.textview_bmxx_xl)).getText().toString());

        // Required uploads are reported in order: head photo first, then the ID card.
        assertEquals("请上传头像", submit(form));
        shoot(form, R.id.iv_touxiang_bmxx);
        assertEquals("请上传身份证照片", submit(form));
        shoot(form, R.id.relativelayout_scsxzl_1);

        // The edit screen is started for a result, so the test launches it by hand and later feeds
        // its result back.
        form.findViewById(R.id.textview_bmxx_djcc).performClick();
        Intent edit = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity change = AppRun.start(edit);
        assertEquals("性别", Screens.label(change, R.id.et_bmxx_xb));
        assertEquals("男", ((TextView) change.findViewById(R.id.et_bmxx_xb)).getText().toString());
        ((EditText) change.findViewById(R.id.et_bmxx_sjh)).setText("13811112222");
        // Sex choice 1 is 女. Region indices 0, 0, 1 give the household shown below as 贵州省贵阳市云岩区
        // and stored as 520103.
        Screens.choose(change, R.id.et_bmxx_xb, 1);
        Screens.region(change.findViewById(R.id.et_bmxx_hjq), 0, 0, 1);
        change.findViewById(R.id.bt_bmxx_save).performClick();
        assertTrue(change.isFinishing());
        // The finished edit screen's result code and intent are handed to the form here, which is
        // what refreshes its phone, sex and household fields.
        shadowOf(form).receiveResult(edit, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals("13811112222", ((TextView) form.findViewById(R.id.textview_bmxx_sjh)).getText().toString());
        assertEquals("女", ((TextView) form.findViewById(R.id.textview_bmxx_xb)).getText().toString());
        assertEquals("贵州省贵阳市云岩区", ((TextView) form.findViewById(R.id.textview_bmxx_hj)).getText().toString());

        // Earlier started intents are cleared so that the poll below sees only the one started by
        // this submit.
        shadowOf(form).clearNextStartedActivities();
        form.findViewById(R.id.button_bmxx_tj).performClick();
        AppRun.until(() -> shadowOf(form).peekNextStartedActivity() != null);
        Activity done = AppRun.next(form);
        assertTrue(done instanceof BMCGActivity);
        JsonObject stored = AppRun.records("examApplications").get(0);
        // The success text ends with the new record's bk_id.
        assertTrue(((TextView) done.findViewById(R.id.tv_bmcg)).getText().toString().endsWith(stored.get("bk_id").getAsString()));
        assertEquals("13811112222", stored.get("sjh").getAsString());
        // 女 is stored as the code "2".
        assertEquals("2", stored.get("xb").getAsString());
        assertEquals("520103", stored.get("hjszd").getAsString());
        assertFalse(stored.get("sfzlj").getAsString().isEmpty());
        assertFalse(stored.get("txlj").getAsString().isEmpty());

        done.findViewById(R.id.bt_bmcg_wdbk).performClick();
        ListView mine = AppRun.next(done).findViewById(R.id.lv_list);
        AppRun.until(() -> mine.getCount() == 1);

        // A second, fully filled form for the same post must be refused with a toast and leave
        // exactly one record.
        FragmentActivity again = form("80102");
        AppRun.until(() -> "张伟".equals(((TextView) again.findViewById(R.id.textview_bmxx_xm)).getText().toString()));
        shoot(again, R.id.iv_touxiang_bmxx);
        shoot(again, R.id.relativelayout_scsxzl_1);
        again.findViewById(R.id.button_bmxx_tj).performClick();
        AppRun.until(() -> "您已报考该岗位，请勿重复报名".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, AppRun.records("examApplications").size());
    }

    @Test
    public void extraFieldsAreRequiredAndNoResumeLeadsToCreatingOne() {
        AppRun.login();
        FragmentActivity form = form("80101");
        ListView extras = form.findViewById(R.id.listview_bmxx);
        // Post 80101 adds two extra fields. Submitting with them empty names the work-experience
        // field first.
        AppRun.until(() -> extras.getCount() == 2);
        assertEquals("工作经历不能为空", submit(form));

        AppRun.logout();
        // This account has no resume, so the form shows a "通用" notice instead of form data.
        AppRun.login("13700000000", "123456");
        FragmentActivity none = form("80102");
        AppRun.until(() -> none.getSupportFragmentManager().findFragmentByTag("通用") != null);
        // The looper is idled so the dialog fragment's dialog exists before getDialog() is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment notice = (DialogFragment) none.getSupportFragmentManager().findFragmentByTag("通用");
        assertEquals("您还没有简历，请先创建简历",
                ((TextView) notice.getDialog().findViewById(R.id.tv_common_dialog_details)).getText().toString());
        // The reply brought no form: a tap on 提交 under the notice does nothing.
        none.findViewById(R.id.button_bmxx_tj).performClick();
        AppRun.settle();
        assertTrue(AppRun.records("examApplications").isEmpty());
        // The notice's right button closes the form and starts BasicInfoActivity, where a resume
        // is created.
        notice.getDialog().findViewById(R.id.tv_common_dialog_right).performClick();
        assertTrue(none.isFinishing());
        AppRun.until(() -> shadowOf(none).peekNextStartedActivity() != null);
        assertEquals(com.galvefen.mobile.guiyangzhurencai.activity.mine.BasicInfoActivity.class.getName(),
                shadowOf(none).getNextStartedActivity().getComponent().getClassName());
    }
}
