package com.galvefen.mobile.guiyangzhurencai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Runs the app from its launcher with the backend replacement, as a first start on a device:
 * the host's part (start what the app asks to start, deliver its replies) plus the taps a new
 * user makes to get in (through the guide, agree to the privacy policy), then each bottom tab.
 * Every screen and dialog reached is saved as a PNG under target/screens.
 * Not part of the test run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    private final File dir = new File("target/screens");
    private int shot;

    @Test
    public void run() throws IOException {
        dir.mkdirs();
        Activity activity = AppRun.launch();
        for (int step = 0; step < 10 && !(activity instanceof MainActivity2); step++) {
            save(activity);
            ViewPager guide = activity.findViewById(R.id.viewpager_guide);
            if (guide != null) {
                // Swipes page by page to the guide's last page, where its start button shows.
                while (guide.getCurrentItem() < guide.getAdapter().getCount() - 1) {
                    guide.setCurrentItem(guide.getCurrentItem() + 1, true);
                    AppRun.settle();
                    save(activity.getWindow().getDecorView(), "guide-page-" + (guide.getCurrentItem() + 1));
                }
                View start = activity.findViewById(R.id.button_guide_start);
                if (start.getVisibility() == View.VISIBLE) {
                    start.performClick();
                }
            }
            Fragment consent = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("tipDialog");
            if (consent != null) {
                save(((DialogFragment) consent).getDialog(), activity.getClass().getSimpleName() + "-consent");
                consent.getView().findViewWithTag("agree").performClick();
            }
            Activity from = activity;
            AppRun.until(() -> from.isFinishing() || shadowOf(from).peekNextStartedActivity() != null);
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next == null) {
                break;
            }
            activity = AppRun.start(next);
        }
        if (activity instanceof MainActivity2) {
            MainActivity2 main = (MainActivity2) activity;
            String[] tabs = {"home", "service-hall", "news", "mine"};
            for (int tab = 0; tab < tabs.length; tab++) {
                ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(tab);
                AppRun.until(() -> true);
                try {
                    AppRun.until(() -> false);
                } catch (AssertionError settled) {
                    // five seconds for the tab's requests
                }
                save(main.getWindow().getDecorView(), "MainActivity2-" + tabs[tab]);
                Intent asked = shadowOf(main).getNextStartedActivity();
                if (asked != null) {
                    save(AppRun.start(asked));
                }
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            save(dialog, "last-dialog");
        }
        System.out.println("screens saved in " + dir.getAbsolutePath());
    }

    private void save(Activity activity) throws IOException {
        save(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
    }

    private void save(Dialog dialog, String name) throws IOException {
        save(dialog.getWindow().getDecorView(), name);
    }

    private void save(View view, String name) throws IOException {
        int width = view.getWidth() > 0 ? view.getWidth() : 720;
        int height = view.getHeight() > 0 ? view.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
