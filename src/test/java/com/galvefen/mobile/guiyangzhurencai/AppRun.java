package com.galvefen.mobile.guiyangzhurencai;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/**
 * Does the host's part for the tests: the backend replacement runs on a free loopback port with
 * URLConfig pointed at it, activities start as Android starts them, and the main looper turns
 * while replies come in.
 */
public final class AppRun {

    /** The app's in-memory state (link table, session, user values) as a new process has it. */
    private static final java.util.Map<java.lang.reflect.Field, Object> FRESH = new java.util.HashMap<>();

    static {
        if (System.getProperty("talent.backend") == null) {
            System.setProperty("talent.backend", "http://127.0.0.1:" + server.Backend.start(0));
        }
        for (Class<?> type : new Class<?>[]{com.galvefen.mobile.guiyangzhurencai.Bean.MyBean.class,
                com.galvefen.mobile.guiyangzhurencai.Bean.MyString.class,
                com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants.class}) {
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (java.lang.reflect.Modifier.isStatic(modifiers) && !java.lang.reflect.Modifier.isFinal(modifiers)) {
                    field.setAccessible(true);
                    try {
                        FRESH.put(field, field.get(null));
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
    }

    private AppRun() {
    }

    /** The backend replacement's live records of a collection, for a test to read or change. */
    public static java.util.List<com.google.gson.JsonObject> records(String collection) {
        return server.Backend.records(collection);
    }

    /** Starts the launcher activity that the manifest names. */
    public static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    private static android.app.Application lastApp;

    /**
     * What a new process would start without, done at a new test's first start. A GET with a cached
     * reply waits on its xUtils worker until the main looper answers onCache; a test that ended
     * first had that message dropped with its looper, leaving the worker waiting for good (enough
     * of them stall every request): they are cancelled. The session prompt's static "shown" flag
     * left set by an unanswered prompt is cleared, and the app's in-memory state is as it starts.
     */
    private static void newTestState() throws ReflectiveOperationException, InterruptedException {
        if (RuntimeEnvironment.getApplication() == lastApp) {
            return;
        }
        lastApp = RuntimeEnvironment.getApplication();
        for (java.util.Map.Entry<java.lang.reflect.Field, Object> field : FRESH.entrySet()) {
            field.getKey().set(null, field.getValue());
        }
        java.lang.reflect.Field shown = com.galvefen.mobile.guiyangzhurencai.utils.DialogUtils.class
                .getDeclaredField("isExist");
        shown.setAccessible(true);
        shown.set(null, false);
        WAITING.clear();
        freeOrphans(1);
    }

    /**
     * At a test's end (AppTestRunner): its requests still on their way are answered and their replies
     * let in while its screens live, so none lands in the next test.
     */
    public static void drain() throws InterruptedException {
        for (int turn = 0; turn < 3; turn++) {
            for (int i = 0; i < 200 && busyRequests(); i++) {
                freeOrphans(20);
                try {
                    shadowOf(Looper.getMainLooper()).idle();
                } catch (RuntimeException late) {
                    // a reply the ended test's screen no longer takes
                }
                Thread.sleep(10);
            }
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException late) {
                // as above
            }
        }
    }

    /** Whether an xUtils worker is still sending a request or reading its reply. */
    private static boolean busyRequests() {
        return Thread.getAllStackTraces().values().stream().anyMatch(frames -> java.util.Arrays.stream(frames)
                .anyMatch(f -> "org.xutils.http.HttpTask".equals(f.getClassName())));
    }

    /** xUtils workers seen waiting for onCache, with how many looper turns they have waited. */
    private static final java.util.Map<Thread, Integer> WAITING = new java.util.HashMap<>();

    /**
     * Interrupts the xUtils workers that still wait for onCache after {@code turns} turns of the main
     * looper: their message went with an ended test's looper (one of this test is answered at once).
     */
    private static void freeOrphans(int turns) {
        java.util.Set<Thread> seen = new java.util.HashSet<>();
        for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] frames = t.getValue();
            if (frames.length > 0 && "wait".equals(frames[0].getMethodName()) && java.util.Arrays.stream(frames)
                    .anyMatch(f -> "org.xutils.http.HttpTask".equals(f.getClassName()))) {
                seen.add(t.getKey());
                if (WAITING.merge(t.getKey(), 1, Integer::sum) >= turns) {
                    t.getKey().interrupt();
                }
            }
        }
        WAITING.keySet().retainAll(seen);
    }

    /**
     * Creates, starts and resumes the activity an intent names. ButterKnife lets one click through
     * per main-looper turn; a test that ended right after a click dropped that turn, so clicks are
     * opened again here.
     */
    public static Activity start(Intent intent) {
        try {
            newTestState();
            java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class
                    .getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.set(null, true);
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            controller.setup();
            return controller.get();
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that {@code from} asked for last, failing when it asked for none. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail(from.getClass().getSimpleName() + " started no activity");
        }
        return start(intent);
    }

    /**
     * Logs in through LoginActivity as a user would (consent given), and waits for the session: the
     * login screen closes, or for a user not yet verified it opens the verification screen.
     */
    public static void login(String phone, String password) {
        com.galvefen.mobile.guiyangzhurencai.utils.SpUtils.putBoolean(
                RuntimeEnvironment.getApplication(), "agree_privacy_policy", true);
        Activity login = start(new Intent(RuntimeEnvironment.getApplication(),
                com.galvefen.mobile.guiyangzhurencai.activity.login.LoginActivity.class));
        ((android.widget.EditText) login.findViewById(R.id.edittext_login_username)).setText(phone);
        ((android.widget.EditText) login.findViewById(R.id.edittext_login_pwd)).setText(password);
        shadowOf(login).clearNextStartedActivities(); // starts asked for earlier would end the wait at once
        login.findViewById(R.id.button_login_login).performClick();
        until(() -> login.isFinishing() || shadowOf(login).peekNextStartedActivity() != null);
    }

    /** Forgets the session as a fresh start would: no login state and no session cookie. */
    public static void logout() {
        com.galvefen.mobile.guiyangzhurencai.Constants.MyConstants.isLogin = false;
        org.xutils.http.cookie.DbCookieStore.INSTANCE.removeAll();
    }

    /** Logs in the seed's verified party member. */
    public static void login() {
        login("13800000000", "123456");
    }

    /** Drags a finger up across the view (a pull-up on a refresh layout loads the next page). */
    public static void pullUp(android.view.View view) {
        drag(view, 1500, 1450, 500, 500);
    }

    /** Drags a finger down across the view (a pull-down on a refresh layout refreshes it). */
    public static void pullDown(android.view.View view) {
        drag(view, 100, 150, 1000, 1000);
    }

    /** A finger put down, moved twice and lifted at these heights. */
    private static void drag(android.view.View view, float... ys) {
        long t = android.os.SystemClock.uptimeMillis();
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
                android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + i, actions[i], 100, ys[i], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Recreates the activity as a rotation does and returns the new one, resumed with its restored fragments. */
    public static android.support.v4.app.FragmentActivity recreate(Activity activity) {
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        return (android.support.v4.app.FragmentActivity) androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
                .getInstance().getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED).iterator().next();
    }

    /** The intent by which {@code from} asked to start an activity of that class (others skipped), or null. */
    public static Intent opened(Activity from, Class<?> type) {
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /** Opens the service hall (tab 1, consent given) and taps the tile of that name in its category. */
    public static Activity serviceTile(String name) {
        com.galvefen.mobile.guiyangzhurencai.utils.SpUtils.putBoolean(
                RuntimeEnvironment.getApplication(), "agree_privacy_policy", true);
        com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2 main =
                (com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2) start(new Intent(RuntimeEnvironment
                        .getApplication(), com.galvefen.mobile.guiyangzhurencai.activity.MainActivity2.class));
        main.onTabSelected(1);
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View hall = main.getSeccondFragment().getView();
        android.widget.ListView categories = hall.findViewById(R.id.listView_fuwu1);
        android.widget.GridView tiles = hall.findViewById(R.id.gridview_fuwu);
        for (int c = 0; c < categories.getCount(); c++) {
            categories.performItemClick(null, c, c);
            for (int t = 0; t < tiles.getCount(); t++) {
                if (name.equals(((com.galvefen.mobile.guiyangzhurencai.Constants.FuWuConstans.FuWuBean)
                        tiles.getItemAtPosition(t)).getName())) {
                    tiles.performItemClick(null, t, t);
                    return main;
                }
            }
        }
        throw new AssertionError("no service tile " + name);
    }

    /**
     * Mounts the phone's shared storage (a new folder) with the app's photo folder gyrcapp, as a
     * camera photo for an upload needs, and makes FileProvider read its roots from it again (it
     * keeps them per JVM, so another test's storage would no longer match).
     */
    public static java.io.File phoneStorage() {
        try {
            java.io.File dir = java.nio.file.Files.createTempDirectory("phone-storage").toFile();
            org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(dir.toPath());
            org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
            new java.io.File(dir, "gyrcapp").mkdirs();
            java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            return dir;
        } catch (ReflectiveOperationException | java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Answers the gallery chooser that {@code from} opened last (requests before it skipped) as the
     * gallery app does: a JPEG in the phone's storage, served by the media provider (its path in the
     * DATA column) under the content Uri the result carries.
     */
    public static void galleryPick(Activity from, java.io.File storage) {
        Intent chooser;
        do {
            chooser = shadowOf(from).getNextStartedActivityForResult().intent;
        } while (!Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        java.io.File photo = new java.io.File(storage, "DCIM/picked.jpg");
        photo.getParentFile().mkdirs();
        try (java.io.OutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new android.content.ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
                                                 String[] args, String order) {
                android.database.MatrixCursor c = new android.database.MatrixCursor(projection);
                c.addRow(new Object[]{photo.getPath()});
                return c;
            }

            @Override
            public String getType(android.net.Uri uri) {
                return "image/jpeg";
            }

            @Override
            public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
                return null;
            }

            @Override
            public int delete(android.net.Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        shadowOf(from).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/external/images/media/1")));
    }

    /** Turns the main looper for half a second, so replies still on their way land (a screen that asks twice). */
    public static void settle() {
        for (int i = 0; i < 50; i++) {
            until(() -> true);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Turns the main looper until the condition holds (replies arrive on other threads), its clock
     * keeping pace with the waits, so delayed starts (a refresh layout's autoRefresh) run.
     */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            freeOrphans(20);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met within 5 s");
    }
}
