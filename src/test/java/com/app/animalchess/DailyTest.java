package com.app.animalchess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.app.animalchess.activity.SignActivity;
import com.app.animalchess.activity.TurntableActivity;
import com.app.animalchess.widget.LoadingDialog;
import com.app.animalchess.widget.LoginSuccessDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DailyTest {

    /** The stand-in's wheel: prize names, and the gold and stamina each one gives. */
    private static final String[] PRIZES = {"金币", "体力", "寻鼠器", "金币", "保护卡", "谢谢参与", "体力", "金币"};
    private static final int[] PRIZE_GOLD = {100, 0, 0, 200, 0, 0, 0, 500}, PRIZE_POWER = {0, 10, 0, 0, 0, 0, 20, 0};

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void signInOnceADay() throws Exception {
        Activity home = Screens.home();
        Activity sign = open(home, R.id.sign_btn);
        assertTrue(sign instanceof SignActivity);
        Screens.tap(sign.findViewById(R.id.sign_click));
        Dialog reward = reward();
        assertEquals("金币+100", text(reward, R.id.sign_award_tv));
        Screens.tap(reward.findViewById(R.id.sign_award_click));
        Screens.waitFor("the sign-in screen to close", sign::isFinishing);
        TextView gold = home.findViewById(R.id.user_jingbi);
        Screens.waitFor("the gold on the home screen", () -> gold.getText().toString().equals("1100"));

        Activity again = open(home, R.id.sign_btn);
        Screens.tap(again.findViewById(R.id.sign_click));
        assertEquals("请勿重复签到", toast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void lotteryWheelStopsOnTheDrawnPrize() throws Exception {
        Activity home = Screens.home();
        Activity wheel = open(home, R.id.turntable_btn);
        assertTrue(wheel instanceof TurntableActivity);
        TextView times = wheel.findViewById(R.id.times);
        Screens.waitFor("the spins left", () -> times.getText().toString().equals("剩余次数:5"));
        int gold = number(home, R.id.user_jingbi), power = number(home, R.id.user_tili);
        Screens.tap(wheel.findViewById(R.id.turntable_click));
        Screens.waitFor("the spins left to go down", () -> times.getText().toString().equals("剩余次数:4"));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The segment under the pointer once the plate stops, in the stand-in's prize order.
        float turned = ((ViewGroup) wheel.findViewById(R.id.wheelSurfView1)).getChildAt(0).getRotation();
        int segment = (int) ((((-turned) % 360 + 360) % 360) / 45);
        assertEquals(PRIZES[segment], text(reward(), R.id.sign_award_tv));
        Screens.waitFor("the prize on the home screen", () -> number(home, R.id.user_jingbi) == gold + PRIZE_GOLD[segment]
                && number(home, R.id.user_tili) == power + PRIZE_POWER[segment]);
    }

    @Test
    public void adDrawsReachTheSignInThroughEachNetwork() throws Exception {
        int[][] networks = {{0, 1, 0, 0}, {0, 0, 1, 0}, {0, 0, 0, 1}};
        for (int[] r : networks) {
            Activity home = Screens.home(r[0], r[1], r[2], r[3]);
            Activity sign = open(home, R.id.sign_btn);
            Screens.tap(sign.findViewById(R.id.sign_click));
            Screens.tap(reward().findViewById(R.id.sign_award_click));
            TextView gold = home.findViewById(R.id.user_jingbi);
            Screens.waitFor("the signed-in gold", () -> sign.isFinishing() && gold.getText().toString().equals("1100"));
            Screens.closeAll();
        }
    }

    @Test
    public void noAdShareLeavesTheSignInWaiting() throws Exception {
        Activity home = Screens.home(1, 0, 0, 0);
        Activity sign = open(home, R.id.sign_btn);
        Screens.tap(sign.findViewById(R.id.sign_click));
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertTrue(Screens.dialog() instanceof LoadingDialog);
        assertTrue(Screens.dialog().isShowing());
        assertFalse(sign.isFinishing());
    }

    private static Activity open(Activity from, int button) throws Exception {
        Screens.tap(from.findViewById(button));
        return Screens.waitNext();
    }

    private static Dialog reward() throws InterruptedException {
        Screens.waitFor("the reward dialog", () -> Screens.dialog() instanceof LoginSuccessDialog && Screens.dialog().isShowing());
        return Screens.dialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int number(Activity activity, int id) {
        return Integer.parseInt(((TextView) activity.findViewById(id)).getText().toString());
    }

    /** The latest toast's text, whether a plain toast or ToastUtil's image toast. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast.getView() instanceof ViewGroup) {
            ViewGroup layout = (ViewGroup) toast.getView();
            for (int i = 0; i < layout.getChildCount(); i++) {
                if (layout.getChildAt(i) instanceof TextView) {
                    return ((TextView) layout.getChildAt(i)).getText().toString();
                }
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
