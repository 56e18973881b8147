/*
 * Robolectric tests of the daily reward screens: sign-in, the lottery wheel, earning gold and
 * stamina, the punch card with its safe box, challenges and welfare, each against StubServer's
 * data. A test opens home through Screens, reaches a screen by tapping its button with open, waits
 * for row text, toasts or dialogs with Screens.waitFor and its kin, then checks the reward
 * dialog's text and the gold and stamina counters on home. Reward dialogs are all
 * LoginSuccessDialog, found by reward. close runs after every test, so each test starts with the
 * server online and no screens open.
 */
package com.app.animalchess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.animalchess.activity.SignActivity;
import com.app.animalchess.activity.TurntableActivity;
import com.app.animalchess.application.MyApplication;
import com.app.animalchess.model.AdConfigModel;
import com.app.animalchess.widget.LoadingDialog;
import com.app.animalchess.widget.LoginSuccessDialog;
import com.app.animalchess.widget.SafeBoxDialog;
import com.app.animalchess.widget.TixianquanDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stub.server.StubServer;

/**
 * The assertions rely on home starting at 1000 gold: one sign-in of +100 is checked as 1100, and
 * the earning test's sums build on the same start.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyTest {

    /** The stand-in's wheel: prize names, and the gold and stamina each one gives. */
    private static final String[] PRIZES = {"金币", "体力", "寻鼠器", "金币", "保护卡", "谢谢参与", "体力", "金币"};
    /**
     * PRIZE_GOLD and PRIZE_POWER run in step with PRIZES by index: segment 7 adds 500 gold,
     * segment 6 adds 20 stamina, and the others add only what their entry says.
     */
    private static final int[] PRIZE_GOLD = {100, 0, 0, 200, 0, 0, 0, 500}, PRIZE_POWER = {0, 10, 0, 0, 0, 0, 20, 0};

    @After
    public void close() {
        // Offline is reset before closing, so a test that failed while offline doesn't leave the
        // next test without a server.
        StubServer.offline(false);
        Screens.closeAll();
    }

    @Test
    public void signInOnceADay() throws Exception {
        Activity home = Screens.home();
        Activity sign = signScreen(home);
        assertTrue(sign instanceof SignActivity);
        Screens.tap(sign.findViewById(R.id.sign_click));
        Dialog reward = reward();
        assertEquals("金币+100", Screens.text(reward, R.id.sign_award_tv));
        Screens.tap(reward.findViewById(R.id.sign_award_click));
        Screens.waitFor("the sign-in screen to close", sign::isFinishing);
        TextView gold = home.findViewById(R.id.user_jingbi);
        // Sign-in gives +100, so home's 1000 becomes 1100; waitFor is needed because home updates
        // after the sign-in screen finishes.
        Screens.waitFor("the gold on the home screen", () -> gold.getText().toString().equals("1100"));

        // A second sign-in the same day is refused with a toast, and the sign screen stays open
        // instead of finishing.
        Activity again = signScreen(home);
        Screens.tap(again.findViewById(R.id.sign_click));
        assertEquals("请勿重复签到", Screens.toast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void lotteryWheelStopsOnTheDrawnPrize() throws Exception {
        Activity home = Screens.home();
        Activity wheel = open(home, R.id.turntable_btn);
        assertTrue(wheel instanceof TurntableActivity);
        TextView times = wheel.findViewById(R.id.times);
        Screens.waitFor("the spins left", () -> times.getText().toString().equals("剩余次数:5"));
        // Gold and stamina are read before the spin, so the prize is checked as a difference from
        // them.
        int gold = number(home, R.id.user_jingbi), power = number(home, R.id.user_tili);
        Screens.tap(wheel.findViewById(R.id.turntable_click));
        Screens.waitFor("the spins left to go down", () -> times.getText().toString().equals("剩余次数:4"));
        // Five seconds of main-looper time cover the 4000 ms spin, so the plate's rotation below
        // is the final one.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The segment under the pointer once the plate stops, in the stand-in's prize order.
        float turned = ((ViewGroup) wheel.findViewById(R.id.wheelSurfView1)).getChildAt(0).getRotation();
        // Java's remainder keeps the sign, so + 360 and a second % 360 fold it into 0..360, and 45
        // is 360 / 8 prizes. For a final rotation of 2137.5: -2137.5 % 360 = -337.5, + 360 = 22.5,
        // / 45 gives segment 0.
        int segment = (int) ((((-turned) % 360 + 360) % 360) / 45);
        assertEquals(PRIZES[segment], Screens.text(reward(), R.id.sign_award_tv));
        Screens.waitFor("the prize on the home screen", () -> number(home, R.id.user_jingbi) == gold + PRIZE_GOLD[segment]
                && number(home, R.id.user_tili) == power + PRIZE_POWER[segment]);
    }

    @Test
    public void adDrawsReachTheSignInThroughEachNetwork() throws Exception {
        // Each row puts its single 1 in a different one of the last three arguments of
        // Screens.home, so the sign-in runs once per network.
        int[][] networks = {{0, 1, 0, 0}, {0, 0, 1, 0}, {0, 0, 0, 1}};
        for (int[] r : networks) {
            Activity home = Screens.home(r[0], r[1], r[2], r[3]);
            Activity sign = signScreen(home);
            Screens.tap(sign.findViewById(R.id.sign_click));
            Screens.tap(reward().findViewById(R.id.sign_award_click));
            TextView gold = home.findViewById(R.id.user_jingbi);
            Screens.waitFor("the signed-in gold", () -> sign.isFinishing() && gold.getText().toString().equals("1100"));
            // All screens are closed between rounds, so each round's home starts again from 1000
            // gold and the check stays at 1100.
            Screens.closeAll();
        }
    }

    @Test
    public void withNoAdToPlayTheRewardsComeWithoutAVideo() throws Exception {
        StubServer.veteran();
        Activity home = Screens.home(1, 0, 0, 0); // every slot draws the share that shows no ad
        Activity sign = signScreen(home);
        Screens.tap(sign.findViewById(R.id.sign_click));
        // No LoadingDialog after the tap shows the reward came without loading a video first.
        assertNull(Screens.shown(LoadingDialog.class));
        Screens.tap(reward().findViewById(R.id.sign_award_click));
        Screens.waitFor("the signed-in gold", () -> sign.isFinishing() && number(home, R.id.user_jingbi) == 1100);

        Activity wheel = open(home, R.id.turntable_btn);
        TextView times = wheel.findViewById(R.id.times);
        Screens.waitFor("the spins left", () -> times.getText().toString().equals("剩余次数:5"));
        Screens.tap(wheel.findViewById(R.id.turntable_click));
        Screens.waitFor("the spins left to go down", () -> times.getText().toString().equals("剩余次数:4"));

        Activity challenges = open(home, R.id.tiaozhan_btn);
        Screens.tap(row(challenges, R.id.challenges_recycler, 0, R.id.challenges_name, "完成1局对战(1/1)"));
        Screens.waitToast("领取成功，获得金币x100");
        Activity welfare = open(home, R.id.fuli_btn);
        Screens.tap(row(welfare, R.id.welfare_recycler, 0, R.id.welfare_award, "50金币"));
        Screens.waitToast("领取成功，获得金币x50");

        // The config is kept so it can be restored at the end; leaving it null would carry over
        // into later tests in this process.
        AdConfigModel config = MyApplication.getAdConfig();
        MyApplication.setAdConfigModel(null); // no ad config at all
        Screens.tap(row(challenges, R.id.challenges_recycler, 1, R.id.challenges_name, "赢得1局对战(1/1)"));
        Screens.waitToast("领取成功，获得金币x200");
        // The next tap must come after row 0 shows its claimed button, so that the second claim is
        // the one refused.
        Screens.waitFor("the welfare claimed", () -> row(welfare, R.id.welfare_recycler, 0).findViewById(R.id.welfare_btn_3).isShown());
        Screens.tap(row(welfare, R.id.welfare_recycler, 0));
        Screens.waitToast("暂无可领取的福利");
        MyApplication.setAdConfigModel(config);
        assertNull(Screens.shown(LoadingDialog.class));
    }

    @Test
    public void signAndSpinAfterTheirListFailedToLoad() throws Exception {
        Activity home = Screens.home();
        // Going offline after home has loaded makes only the sign-in and wheel lists fail.
        StubServer.offline(true);
        Activity sign = open(home, R.id.sign_btn);
        Screens.waitToast("获取签到信息失败");
        // With no list loaded, the sign button must do nothing: no LoadingDialog and the screen
        // stays open.
        Screens.tap(sign.findViewById(R.id.sign_click)); // nothing to sign from yet
        assertNull(Screens.shown(LoadingDialog.class));
        assertFalse(sign.isFinishing());

        Activity wheel = open(home, R.id.turntable_btn);
        Screens.waitToast("获取转盘列表失败");
        // Back online before the spin, so the draw itself reaches the server even though the
        // wheel's list never loaded.
        StubServer.offline(false);
        Screens.tap(wheel.findViewById(R.id.turntable_click)); // GDT's video, then the draw and a fresh list
        TextView times = wheel.findViewById(R.id.times);
        Screens.waitFor("the spins left after the draw", () -> times.getText().toString().equals("剩余次数:4"));
        assertNotEquals("转盘抽取失败", Screens.toast()); // the server drew a prize
    }

    @Test
    public void earnGoldAndStaminaUpToTheDailyCount() throws Exception {
        Activity home = Screens.home();
        for (int n = 0; n < 3; n++) {
            Activity gold = open(home, R.id.pop_gold);
            Screens.tap(row(gold, R.id.share_recycle, 0, R.id.share_tv, "分享(" + n + "/3)").findViewById(R.id.share_tv));
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            Dialog reward = reward();
            assertEquals("+100金币", Screens.text(reward, R.id.sign_award_tv));
            Screens.tap(reward.findViewById(R.id.sign_award_click));
            // Collecting the reward closes the gold screen, which is why every round opens it
            // again.
            assertTrue(gold.isFinishing());
            // The n-th share, counting from 0, leaves 1000 + 100 * (n + 1) = 1100 + 100n gold on
            // home.
            int sum = 1100 + 100 * n;
            Screens.waitFor("the gold on the home screen", () -> number(home, R.id.user_jingbi) == sum);
        }
        Activity gold = open(home, R.id.pop_gold);
        assertTrue(gold.findViewById(R.id.express_container).isShown()); // the banner slot is on
        Screens.tap(row(gold, R.id.share_recycle, 0, R.id.share_tv, "分享(3/3)").findViewById(R.id.share_tv));
        // After three shares the daily count is full and the same tap gives only a toast.
        assertEquals("今日免费活的次数已满，请明天再来吧", Screens.toast());
        Screens.tap(row(gold, R.id.share_recycle, 1, R.id.share_tv, "看视频(0/3)").findViewById(R.id.share_tv));
        Dialog video = reward();
        assertEquals("+200金币", Screens.text(video, R.id.sign_award_tv));
        Screens.tap(video.findViewById(R.id.sign_award_click));
        row(gold, R.id.share_recycle, 1, R.id.share_tv, "看视频(1/3)");
        // Three shares of 100 and one video of 200 on top of 1000 make 1500.
        Screens.waitFor("the gold on the home screen", () -> number(home, R.id.user_jingbi) == 1500);

        Activity power = open(home, R.id.pop_tili);
        assertTrue(power.findViewById(R.id.express_container).isShown());
        for (int n = 0; n < 3; n++) {
            Screens.tap(row(power, R.id.tili_recycle, 1, R.id.tili_share_tv, "看视频(" + n + "/3)").findViewById(R.id.tili_share_tv));
            Dialog reward = reward();
            assertEquals("+50体力", Screens.text(reward, R.id.sign_award_tv));
            Screens.tap(reward.findViewById(R.id.sign_award_click));
        }
        Screens.tap(row(power, R.id.tili_recycle, 1, R.id.tili_share_tv, "看视频(3/3)").findViewById(R.id.tili_share_tv));
        assertEquals("今日免费活的次数已满，请明天再来吧", Screens.toast());
        Screens.tap(row(power, R.id.tili_recycle, 0, R.id.tili_share_tv, "分享(0/3)").findViewById(R.id.tili_share_tv));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Dialog share = reward();
        assertEquals("+10体力", Screens.text(share, R.id.sign_award_tv));
        Screens.tap(share.findViewById(R.id.sign_award_click));
        row(power, R.id.tili_recycle, 0, R.id.tili_share_tv, "分享(1/3)");
        // Three videos of +50 and one share of +10 add 160, so 190 means home started at 30
        // stamina.
        Screens.waitFor("the stamina on the home screen", () -> number(home, R.id.user_tili) == 190);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp") // a phone tall enough for the whole 9-day card
    public void punchTheCardMakeUpMissedDaysAndOpenTheSafeBox() throws Exception {
        StubServer.veteran();
        Activity home = Screens.home();
        Activity card = open(home, R.id.punch_card_btn);
        // Row 8 is today on the 9-day card; the eight rows before it can only be made up.
        Screens.tap(row(card, R.id.punch_card_recycler, 8, R.id.punch_card_btn, "打卡"));
        Dialog today = reward();
        assertEquals("打卡成功，获得红包0.10元", Screens.text(today, R.id.sign_award_tv));
        Screens.tap(today.findViewById(R.id.sign_award_click));
        row(card, R.id.punch_card_recycler, 8, R.id.punch_card_btn, "已打卡");
        // Every row is now 补卡 or 已打卡, and each of these shows its badge, on whichever recycled row it lands.
        RecyclerView rows = card.findViewById(R.id.punch_card_recycler);
        // Nine laid-out children need the tall-screen qualifier; on a shorter screen some rows
        // would not be laid out.
        assertEquals(9, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertEquals(View.VISIBLE, rows.getChildAt(i).findViewById(R.id.punch_card_state).getVisibility());
        }

        // Making up days 0 to 7 after today's punch fills the card, so the progress bar reaches 9.
        for (int day = 0; day < 8; day++) {
            Screens.tap(row(card, R.id.punch_card_recycler, day, R.id.punch_card_btn, "补卡"));
            Dialog madeUp = reward();
            assertTrue(Screens.text(madeUp, R.id.sign_award_tv).startsWith("打卡成功"));
            Screens.tap(madeUp.findViewById(R.id.sign_award_click));
            row(card, R.id.punch_card_recycler, day, R.id.punch_card_btn, "已打卡");
        }
        assertEquals(9, ((ProgressBar) card.findViewById(R.id.punch_card_progress_bar)).getProgress());
        // A full card brings the safe box dialog by itself; its button leads on to the voucher
        // dialog.
        Screens.waitFor("the safe box", () -> Screens.dialog() instanceof SafeBoxDialog);
        Screens.tap(Screens.dialog().findViewById(R.id.box_btn));
        Screens.waitFor("the voucher", () -> Screens.dialog() instanceof TixianquanDialog);
        assertEquals("恭喜获得0.3元提现券", Screens.text(Screens.dialog(), R.id.quan_desc_tv));
    }

    @Test
    public void noAdShareStillPunchesAndGivesGoldAndStamina() throws Exception {
        StubServer.veteran();
        Activity home = Screens.home(1, 0, 0, 0);
        Activity card = open(home, R.id.punch_card_btn);
        Screens.tap(row(card, R.id.punch_card_recycler, 0, R.id.punch_card_btn, "补卡"));
        Dialog madeUp = reward();
        assertTrue(Screens.text(madeUp, R.id.sign_award_tv).startsWith("打卡成功"));
        assertEquals(null, Screens.shown(LoadingDialog.class));
        Screens.tap(madeUp.findViewById(R.id.sign_award_click));
        row(card, R.id.punch_card_recycler, 0, R.id.punch_card_btn, "已打卡");

        // The gold screen, then the stamina screen: button, list, row text, and the video's reward.
        int[][] screens = {{R.id.pop_gold, R.id.share_recycle, R.id.share_tv}, {R.id.pop_tili, R.id.tili_recycle, R.id.tili_share_tv}};
        String[] awards = {"+200金币", "+50体力"};
        for (int k = 0; k < 2; k++) {
            int[] ids = screens[k];
            Activity screen = open(home, ids[0]);
            Screens.tap(row(screen, ids[1], 1, ids[2], "看视频(0/3)").findViewById(ids[2]));
            Dialog video = reward();
            assertEquals(awards[k], Screens.text(video, R.id.sign_award_tv));
            assertEquals(null, Screens.shown(LoadingDialog.class));
            Screens.tap(video.findViewById(R.id.sign_award_click));
            row(screen, ids[1], 1, ids[2], "看视频(1/3)");
        }
    }

    @Test
    public void punchCardOpenedBeforeTheUserInfoCame() throws Exception {
        StubServer.veteran();
        Activity home = Screens.home();
        MyApplication.setUserInfo(null); // as in a new process where home's request has not been answered yet
        Activity card = open(home, R.id.punch_card_btn);
        Screens.tap(row(card, R.id.punch_card_recycler, 0, R.id.punch_card_btn, "补卡"));
        Dialog madeUp = reward();
        assertTrue(Screens.text(madeUp, R.id.sign_award_tv).startsWith("打卡成功"));
    }

    @Test
    public void claimADailyChallengeAndDailyWelfare() throws Exception {
        StubServer.veteran();
        Activity home = Screens.home();
        Activity challenges = open(home, R.id.tiaozhan_btn);
        // Row 2 is at 1/3, so tapping it only explains that the task must be finished first.
        Screens.tap(row(challenges, R.id.challenges_recycler, 2, R.id.challenges_name, "完成3局对战(1/3)"));
        assertEquals("完成任务即可领取", Screens.toast());
        // A finished challenge shows challenges_btn_2 before the claim and challenges_btn_3 after
        // it.
        View won = row(challenges, R.id.challenges_recycler, 1, R.id.challenges_name, "赢得1局对战(1/1)");
        assertTrue(won.findViewById(R.id.challenges_btn_2).isShown());
        Screens.tap(won);
        Screens.waitToast("领取成功，获得金币x200");
        Screens.waitFor("the challenge claimed", () -> row(challenges, R.id.challenges_recycler, 1).findViewById(R.id.challenges_btn_3).isShown());

        Activity welfare = open(home, R.id.fuli_btn);
        View friend = row(welfare, R.id.welfare_recycler, 0, R.id.welfare_award, "50金币");
        // Welfare row 0 is a friend's reward, marked by its nickname starting with 好友.
        assertTrue(Screens.text(friend, R.id.welfare_nick_name).startsWith("好友"));
        assertTrue(friend.findViewById(R.id.welfare_btn_2).isShown());
        Screens.tap(friend);
        Screens.waitToast("领取成功，获得金币x50");
        Screens.waitFor("the welfare claimed", () -> row(welfare, R.id.welfare_recycler, 0).findViewById(R.id.welfare_btn_3).isShown());
    }

    /** The list's row at this position, once its view with this id shows the text. */
    private static View row(Activity activity, int list, int position, int id, String text) throws InterruptedException {
        // The array lets the polling lambda hand the row out; the row is looked up again on every
        // poll because recycling can rebind a position to another view.
        View[] found = new View[1];
        Screens.waitFor(text, () -> {
            found[0] = row(activity, list, position);
            return found[0] != null && Screens.text(found[0], id).equals(text);
        });
        return found[0];
    }

    /** The list's row at this position as it is laid out now (null if it isn't). */
    private static View row(Activity activity, int list, int position) {
        // findViewHolderForAdapterPosition gives null while the position is not laid out, so
        // callers poll instead of failing at once.
        RecyclerView.ViewHolder holder = ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The sign-in screen, once its 7 days are shown. */
    private static Activity signScreen(Activity home) throws Exception {
        Activity sign = open(home, R.id.sign_btn);
        // Waiting for the first day's row makes sure the sign list has loaded before a test taps
        // the sign button.
        row(sign, R.id.sign_recycler, 0, R.id.day, "第1天");
        return sign;
    }

    private static Activity open(Activity from, int button) throws Exception {
        Screens.tap(from.findViewById(button));
        // waitNext returns the activity that the tap started, not the one tapped from.
        return Screens.waitNext();
    }

    private static Dialog reward() throws InterruptedException {
        // Sign-in, wheel, share, video and punch-card rewards all show this same dialog class.
        return Screens.waitDialog(LoginSuccessDialog.class);
    }

    private static int number(Activity activity, int id) {
        // The counter's text must be a plain integer; anything else makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(Screens.text(activity, id));
    }
}
