package com.galvefen.mobile.guiyangzhurencai.activity.archives;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.galvefen.mobile.guiyangzhurencai.AppRun;
import com.galvefen.mobile.guiyangzhurencai.R;
import com.google.gson.JsonObject;

import java.util.List;

/** What the archive tests do on these screens: fill fields, read the app's common dialog, read the SMS. */
public final class Screens {

    private Screens() {
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The common dialog (tag "通用") the activity shows, waiting for it. */
    public static View dialog(Activity a) {
        FragmentActivity f = (FragmentActivity) a;
        AppRun.until(() -> f.getSupportFragmentManager().findFragmentByTag("通用") != null);
        DialogFragment d = (DialogFragment) f.getSupportFragmentManager().findFragmentByTag("通用");
        assertNotNull(d.getDialog());
        return d.getDialog().getWindow().getDecorView();
    }

    public static String dialogText(Activity a) {
        return ((TextView) dialog(a).findViewById(R.id.tv_common_dialog_details)).getText().toString();
    }

    /** Taps the dialog's right button (接受 / 确定 / 好的). */
    public static void accept(Activity a) {
        dialog(a).findViewById(R.id.tv_common_dialog_right).performClick();
        AppRun.until(() -> true);
    }

    /** Opens the proof flow chart of a mode, taps the button and accepts the agreement. */
    public static Activity flow(String mode) {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity a = AppRun.start(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                FlowChartActivity.class).putExtra("mode", mode).putExtra("title", "证明"));
        a.findViewById(R.id.button_flowchart).performClick();
        accept(a);
        return a;
    }

    /** Waits for the activity to start another and starts that one. */
    public static Activity next(Activity a) {
        AppRun.until(() -> org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity() != null);
        return AppRun.next(a);
    }

    /** Opens the Mine tab (logged in, consent given) and taps one of its rows; returns what it opened. */
    public static Activity mineRow(int row) {
        com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2 main = (com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2)
                AppRun.start(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                        com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2.class));
        main.onTabSelected(3);
        AppRun.until(() -> true);
        org.robolectric.Shadows.shadowOf(main).clearNextStartedActivities();
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.galvefen.mobile.guiyangzhurencai.fragment.bottom.BottomFragment4) {
                f.getView().findViewById(row).performClick();
            }
        }
        return next(main);
    }

    /** The rows a RecyclerView shows, once it shows at least one; each row's view. */
    public static View row(android.support.v7.widget.RecyclerView list, int position) {
        AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drops the records a test added to a collection after it had size records. */
    public static void trim(String collection, int size) {
        List<JsonObject> live = AppRun.records(collection);
        while (live.size() > size) {
            live.remove(live.size() - 1);
        }
    }

    /**
     * The phone's shared storage, one for all these tests: the proof screens keep the photo folder
     * they fell back to (storage/gyrcapp) in a static field, as a phone would for its one storage.
     */
    private static final java.nio.file.Path STORAGE;

    static {
        try {
            STORAGE = java.nio.file.Files.createTempDirectory("phone-storage");
        } catch (java.io.IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Adds a photo as the user does with the camera: taps the add button and picks 相机 (the phone's
     * storage mounted with the app's photo folder, permissions granted); the camera writes a
     * picture through the intent's EXTRA_OUTPUT and answers RESULT_OK; waits for the upload.
     */
    public static void shoot(Activity a, int addButton) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRun.phoneStorage(); // mounted, gyrcapp made, FileProvider's roots read afresh
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(STORAGE);
        new java.io.File(android.os.Environment.getExternalStorageDirectory(), "gyrcapp").mkdirs();
        a.findViewById(addButton).performClick();
        android.app.AlertDialog choose = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        org.robolectric.Shadows.shadowOf(choose).clickOnItem(1);
        android.content.Intent capture = org.robolectric.Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        android.net.Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        // The file the provider's "external" root names (the storage root) under the Uri's path.
        java.io.File photo = new java.io.File(android.os.Environment.getExternalStorageDirectory(),
                output.getPath().substring("/external/".length()));
        try (java.io.OutputStream out = new java.io.FileOutputStream(photo)) {
            picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        org.robolectric.Shadows.shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
        android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AppRun.until(() -> !progress.isShowing());
    }

    /** Taps a selector text and picks the choice at a position in its list dialog. */
    public static void choose(Activity a, int id, int position) {
        choose(a.findViewById(id), position);
    }

    /** Taps a selector field and picks the choice at a position in its list dialog. */
    public static void choose(android.view.View field, int position) {
        field.performClick();
        android.widget.ListView list = ((android.support.v7.app.AlertDialog)
                org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(null, position, position);
        AppRun.until(() -> true);
    }

    /** Taps a region field and picks the province, city and district at those positions. */
    public static void region(android.view.View field, int... positions) {
        field.performClick();
        android.view.View picker = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        int[] lists = {R.id.listView_province, R.id.listview_city, R.id.listView_district};
        for (int i = 0; i < lists.length; i++) {
            android.widget.ListView list = picker.findViewById(lists[i]);
            list.performItemClick(null, positions[i], positions[i]);
        }
        AppRun.until(() -> true);
    }

    /** The label shown before a field (above it, or beside it in its row). */
    public static String label(Activity a, int id) {
        android.view.View field = a.findViewById(id);
        android.view.ViewGroup parent = (android.view.ViewGroup) field.getParent();
        return ((TextView) parent.getChildAt(parent.indexOfChild(field) - 1)).getText().toString();
    }

    /** The SMS count so far; after a send, sms(phone, before) waits for and returns the new code. */
    public static int smsCount() {
        return AppRun.records("sms").size();
    }

    public static String sms(String phone, int before) {
        AppRun.until(() -> AppRun.records("sms").size() > before);
        List<JsonObject> all = AppRun.records("sms");
        JsonObject last = all.get(all.size() - 1);
        return phone.equals(last.get("sjh").getAsString()) ? last.get("yzm").getAsString() : null;
    }
}
