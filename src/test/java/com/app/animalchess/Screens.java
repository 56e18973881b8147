package com.app.animalchess;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.animalchess.application.MyApplication;
import com.app.animalchess.widget.AnimalChess.AnimalChess;
import com.app.animalchess.widget.AnimalChess.AnimalChessView;
import com.blankj.utilcode.util.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/** Drives the app as a user would under Robolectric: its start, the screens it opens, what they show. */
public final class Screens {

    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();

    private Screens() {
    }

    /** Android's start: the server stand-in up, then the launcher activity of the manifest, created and shown. */
    public static Activity launch() throws ClassNotFoundException {
        StubServer.start();
        // A fresh install: utilcode's SPUtils keeps the settings (consent, token) of the sandbox's last test in memory.
        SPUtils.getInstance().clear();
        // Robolectric plays no media: each sound the app loads is taken as a minute of silence.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        return open(launcher());
    }

    private static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** The activity that the app started last, created and shown as Android would. */
    public static Activity next() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        return open(intent);
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        OPENED.add(controller);
        Activity activity = controller.setup().get();
        idle();
        return activity;
    }

    /** Destroys every screen a test opened, so that none of them hears the next test's app (run @After). */
    public static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            if (!OPENED.get(i).get().isDestroyed()) {
                OPENED.get(i).destroy();
            }
        }
        OPENED.clear();
        idle();
    }

    /** The user taps the view with this id, found on the screen or in a dialog. */
    public static void tap(View view) {
        if (view == null) {
            throw new AssertionError("nothing to tap");
        }
        view.performClick();
        idle();
    }

    /** The newest dialog the app showed. */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The user grants what the activity asked for last; the answer goes back to it as Android sends it. */
    public static void grant(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the system's permission screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    /** Waits until the app starts an activity, then opens it. */
    public static Activity waitNext() throws Exception {
        waitFor("a new screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next();
    }

    /** From the launcher to the home screen: agree, grant, log in as a guest (GDT's splash ad). */
    public static Activity home() throws Exception {
        StubServer.adShares(0, 1, 0, 0);
        Activity splash = launch();
        tap(dialog().findViewById(R.id.btn_enter));
        grant(splash);
        Activity login = waitNext();
        tap(login.findViewById(R.id.login_checkbox));
        tap(login.findViewById(R.id.youke_login_btn));
        Activity home = waitNext();
        TextView name = home.findViewById(R.id.user_name);
        waitFor("the user's name", () -> name.getText().length() > 0);
        return home;
    }

    /** Runs what the main thread has to do now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds; the app's requests run on their own threads meanwhile. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
            idle();
        }
    }

    /** The screen as the user sees it: the activity, any open dialog, and their visible texts. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append(':');
        texts(activity.getWindow().getDecorView(), out);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                out.append("\n  dialog ").append(dialog.getClass().getSimpleName()).append(':');
                texts(dialog.getWindow().getDecorView(), out);
            }
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The app is closed as the system closes it (every screen destroyed, what it stored kept) and started again. */
    public static Activity restart() throws ClassNotFoundException {
        closeAll();
        return open(launcher());
    }

    /** The user presses Back; a screen that finishes then is destroyed, as Android does. */
    public static void back(Activity activity) {
        activity.onBackPressed();
        for (ActivityController<? extends Activity> controller : OPENED) {
            if (controller.get() == activity && activity.isFinishing()) {
                controller.pause().stop().destroy();
            }
        }
        idle();
    }

    /** The text of the newest toast, also one drawn in its own view (utilcode's ToastUtils, ToastUtil's image toast). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() instanceof ViewGroup) {
            ViewGroup layout = (ViewGroup) toast.getView();
            for (int i = 0; i < layout.getChildCount(); i++) {
                if (layout.getChildAt(i) instanceof TextView) {
                    return ((TextView) layout.getChildAt(i)).getText().toString();
                }
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the newest toast shows this text. */
    public static void waitToast(String text) throws InterruptedException {
        waitFor("the toast " + text, () -> text.equals(toast()));
    }

    /**
     * home() with the ad draw's shares set before the splash reads them (a fresh install: no ad config
     * kept from an earlier start). Each share goes on to login by itself. It may run again
     * in the same test after closeAll(): the permissions stay granted, so none is asked.
     */
    public static Activity home(int r10, int r20, int r30, int r40) throws Exception {
        StubServer.adShares(r10, r20, r30, r40);
        MyApplication.setAdConfigModel(null);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens an earlier start in this test asked for and nobody opened
        }
        Activity splash = launch();
        tap(dialog().findViewById(R.id.btn_enter));
        if (shadowOf(splash).getLastRequestedPermission() != null) {
            grant(splash);
        }
        waitFor("the ad config", () -> MyApplication.getAdConfig() != null);
        Activity login = waitNext();
        tap(login.findViewById(R.id.login_checkbox));
        tap(login.findViewById(R.id.youke_login_btn));
        Activity home = waitNext();
        TextView name = home.findViewById(R.id.user_name);
        waitFor("the user's name", () -> name.getText().length() > 0);
        return home;
    }

    /** The text of the view with this id on the screen. */
    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of the view with this id in the dialog. */
    public static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** The text of the view with this id in this view (a list row, say). */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The newest dialog of this type that is showing, or null: pop-ups of other screens may open over it. */
    public static <T extends Dialog> T shown(Class<T> type) {
        T found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                found = type.cast(dialog);
            }
        }
        return found;
    }

    /** Waits until a dialog of this type shows (a progress dialog may flash over it meanwhile), and returns the newest. */
    public static <T extends Dialog> T waitDialog(Class<T> type) throws InterruptedException {
        waitFor("a " + type.getSimpleName(), () -> shown(type) != null);
        return shown(type);
    }

    /** The piece the user sees at cell i of a game screen's board. */
    public static AnimalChess cell(Activity game, int i) {
        return cell((AnimalChessView) game.findViewById(R.id.checkerboard), i);
    }

    /** The piece the user sees at cell i (row by row). */
    public static AnimalChess cell(AnimalChessView board, int i) {
        return (AnimalChess) ((ViewGroup) ((ViewGroup) board.getChildAt(0)).getChildAt(i / 4)).getChildAt(i % 4);
    }

    /** What the user sees, cell by cell: a face-up piece's name, - for an empty cell, ? for a face-down one. */
    public static String seen(Activity game) {
        StringBuilder cells = new StringBuilder();
        for (int k = 0; k < 16; k++) {
            AnimalChess c = cell(game, k);
            cells.append(c.isChessEmpty() ? "-" : c.isOpen() ? c.getName() : "?");
        }
        return cells.toString();
    }

    /** The user's turn shows on the user's own turn image; the rival's turn shows zw02 there. */
    public static boolean myTurn(Activity game) {
        ImageView mine = game.findViewById(R.id.myself_round_img);
        return shadowOf(mine.getDrawable()).getCreatedFromResId() != R.drawable.game_top_tips_zw02;
    }
}
