/*
 * Robolectric tests that drive the app's money screens against StubServer: the shop, turning gold
 * into cash, withdrawal with real-name checks, the rankings with sharing, and the team page. Each
 * test reaches the home screen through Screens.home(), which clears stored settings, launches the
 * app and logs in as a guest. It then taps views and polls the main looper until a view, dialog or
 * toast shows what is expected. Friend-based tests first make the server hold a friend through two
 * Player sockets. The @After step puts the server back online and destroys every opened screen.
 */
package com.app.animalchess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.animalchess.activity.FriendsRankingActivity;
import com.app.animalchess.activity.PunchCardActivity;
import com.app.animalchess.activity.WithdrawalRecordActivity;
import com.app.animalchess.activity.WorldRankingActivity;
import com.app.animalchess.application.MyApplication;
import com.app.animalchess.rxJava.AppClient;
import com.app.animalchess.widget.HongBaoCloseDialog;
import com.app.animalchess.widget.HongBaoDialog;
import com.app.animalchess.widget.JingbiZhuanhuanDialog;
import com.app.animalchess.widget.LoadingDialog;
import com.app.animalchess.widget.LoginSuccessDialog;
import com.app.animalchess.widget.ShimingRenzhengDialog;
import com.app.animalchess.widget.ShimingRenzhengTishiDialog;
import com.app.animalchess.widget.TixianquanGuizeiDialog;
import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import stub.server.StubServer;

/** Jobs 13, 14, 15, 17 and 18 of issue 10: shop, gold to cash, withdrawal, rankings, 斗兽团. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    /**
     * Runs after each test, failed ones too, so a test that stops between offline(true) and
     * offline(false) cannot leave the next test without a server.
     */
    @After
    public void close() {
        StubServer.offline(false);
        Screens.closeAll();
    }

    @Test
    public void exchangesGoldForTheTappedGoods() throws Exception {
        Activity home = Screens.home();
        Screens.tap(home.findViewById(R.id.shop_btn));
        Activity shop = Screens.waitNext();
        RecyclerView goods = shop.findViewById(R.id.shop_recycler);
        // Rows arrive from a request on another thread, so the test polls until both goods rows
        // are laid out before reading them.
        Screens.waitFor("the goods", () -> goods.getChildCount() == 2);
        assertEquals("1000", Screens.text(shop, R.id.jingbi_sum));

        // Row 1 is the protection card; since 1000 gold becomes 200 at home, it costs 800.
        Screens.tap(goods.getChildAt(1).findViewById(R.id.conversion_btn));
        Dialog card = Screens.waitDialog(LoginSuccessDialog.class);
        assertEquals("保护卡", Screens.text(card, R.id.sign_award_tv));
        Screens.tap(card.findViewById(R.id.sign_award_click));
        Screens.waitToast("商品兑换成功");
        TextView gold = home.findViewById(R.id.user_jingbi);
        // The home screen's label changes while the shop is in front, so the test polls it instead
        // of asserting once.
        Screens.waitFor("200 gold left at home", () -> gold.getText().toString().equals("200"));

        // 200 gold do not buy the 500-gold mouse finder: the server's refusal is shown.
        Screens.tap(goods.getChildAt(0).findViewById(R.id.conversion_btn));
        // The confirmation reuses LoginSuccessDialog; waitDialog returns the newest one showing,
        // which is this second confirmation.
        Dialog mouse = Screens.waitDialog(LoginSuccessDialog.class);
        assertEquals("寻鼠器", Screens.text(mouse, R.id.sign_award_tv));
        Screens.tap(mouse.findViewById(R.id.sign_award_click));
        Screens.waitToast("金币不足");
    }

    @Test
    public void turnsAllGoldIntoCashAfterTheVideo() throws Exception {
        Activity withdraw = withdrawScreen(Screens.home());
        // 1000 gold is shown as about 0.10 yuan, the same pair the exchange dialog then shows in
        // full.
        assertEquals("≈0.10元", Screens.text(withdraw, R.id.money_text));
        Screens.tap(withdraw.findViewById(R.id.jingbi_zhuanhuan_btn));
        Dialog exchange = Screens.waitDialog(JingbiZhuanhuanDialog.class);
        assertEquals("1000枚", Screens.text(exchange, R.id.gold_all_text));
        assertEquals("0.10元", Screens.text(exchange, R.id.money_all_text));

        // The conversion runs only after the reward video ends, which it does at once in this
        // environment.
        Screens.tap(exchange.findViewById(R.id.conversion_btn)); // GDT's video plays to the end
        Screens.waitToast("兑换成功");
        assertFalse(exchange.isShowing());
        TextView gold = withdraw.findViewById(R.id.goods);
        Screens.waitFor("no gold left", () -> gold.getText().toString().equals("0"));
        // The balance prints the same amount as 0.1, without the dialog's two decimals.
        assertEquals("0.1", Screens.text(withdraw, R.id.balance));

        // A second exchange with 0 gold must be refused by the server's toast.
        Screens.tap(withdraw.findViewById(R.id.jingbi_zhuanhuan_btn));
        Screens.tap(Screens.waitDialog(JingbiZhuanhuanDialog.class).findViewById(R.id.conversion_btn));
        Screens.waitToast("金币不足");
    }

    @Test
    public void noAdShareStillTurnsGoldIntoCash() throws Exception {
        // Unlike home(), which uses shares (0, 1, 0, 0), this gives the whole ad draw to the first
        // share; the exchange must still succeed and leave no loading dialog behind.
        Activity withdraw = withdrawScreen(Screens.home(1, 0, 0, 0));
        Screens.tap(withdraw.findViewById(R.id.jingbi_zhuanhuan_btn));
        Dialog exchange = Screens.waitDialog(JingbiZhuanhuanDialog.class);
        Screens.tap(exchange.findViewById(R.id.conversion_btn));
        Screens.waitToast("兑换成功");
        assertFalse(exchange.isShowing());
        assertEquals(null, Screens.shown(LoadingDialog.class));
    }

    @Test
    public void withdrawalAsksRealNameThenAVoucher() throws Exception {
        Activity withdraw = withdrawScreen(Screens.home());
        RecyclerView tiers = withdraw.findViewById(R.id.embody_recycler);
        // Five withdrawal tiers must be bound before the first can be picked.
        Screens.waitFor("the tiers", () -> tiers.getChildCount() == 5);
        assertEquals(View.GONE, withdraw.findViewById(R.id.carry_cash_btn).getVisibility()); // no voucher yet
        Screens.tap(tiers.getChildAt(0));
        Screens.tap(withdraw.findViewById(R.id.withdraw_btn));
        Screens.tap(Screens.waitDialog(ShimingRenzhengTishiDialog.class).findViewById(R.id.shimingrenzheng_btn));

        Dialog form = Screens.waitDialog(ShimingRenzhengDialog.class);
        // An empty form is refused before any request is sent.
        Screens.tap(form.findViewById(R.id.shiming_btn));
        Screens.waitToast("请填写完整的认证信息");
        ((EditText) form.findViewById(R.id.shiming_name_tv)).setText("张三");
        ((EditText) form.findViewById(R.id.shiming_credentials_tv)).setText("110101199001011234");
        ((EditText) form.findViewById(R.id.shiming_tel_tv)).setText("13800138000");
        // With the server offline, the code request fails and its failure toast shows; the server
        // is then put back before the real request.
        StubServer.offline(true);
        Screens.tap(form.findViewById(R.id.shiming_get_code_btn));
        Screens.waitToast("获取验证码失败");
        StubServer.offline(false);
        // answered() waits for the server's reply, so the button already shows its countdown,
        // whose text ends in seconds.
        answered(form.findViewById(R.id.shiming_get_code_btn));
        assertTrue(Screens.text(form, R.id.shiming_get_code_btn).endsWith("s"));
        ((EditText) form.findViewById(R.id.shiming_verification_code_tv)).setText(StubServer.sms("13800138000"));
        answered(form.findViewById(R.id.shiming_btn));
        Screens.tap(form.findViewById(R.id.shimingrenzheng_pop_close));

        // Now that the user is verified, withdrawal goes on to the voucher check; with no voucher,
        // the notice's only button leads to the punch card screen.
        Screens.tap(withdraw.findViewById(R.id.withdraw_btn));
        Dialog notice = Screens.waitDialog(TixianquanGuizeiDialog.class);
        assertEquals("暂无提现券，连续打卡9天可获得提现券", Screens.text(notice, R.id.desc_tv));
        assertEquals("去打卡", Screens.text(notice, R.id.tixianquan_guize_pop_close));
        Screens.tap(notice.findViewById(R.id.tixianquan_guize_pop_close));
        assertTrue(Screens.waitNext() instanceof PunchCardActivity);

        Screens.tap(withdraw.findViewById(R.id.withdrawal_record_btn));
        Activity records = Screens.waitNext();
        assertTrue(records instanceof WithdrawalRecordActivity);
        // describe() gathers every visible text, so the empty-list label is found wherever it
        // sits.
        Screens.waitFor("no records yet", () -> Screens.describe(records).contains("[暂无记录]"));
    }

    @Test
    public void ranksFriendsAndTheWorldAndSharesTheRanking() throws Exception {
        Activity home = Screens.home();
        // Runs after home() because it joins the room with the token that the guest login stored
        // in SPUtils.
        String friend = playedWithAFriend();
        Screens.tap(home.findViewById(R.id.home_ranking_btn));
        Activity friends = Screens.waitNext();
        RecyclerView rows = friends.findViewById(R.id.friends_ranking_recycler);
        // Two rows: the user first, then the friend from the room.
        Screens.waitFor("the friends ranking", () -> rows.getChildCount() == 2);
        assertEquals(Screens.text(home, R.id.user_name), Screens.text(rows.getChildAt(0), R.id.nickname));
        assertEquals(friend, Screens.text(rows.getChildAt(1), R.id.nickname));
        assertEquals("第1关", Screens.text(rows.getChildAt(1), R.id.levelname));

        Screens.tap(friends.findViewById(R.id.share_wx_btn));
        // Scene 0 is a chat share; the invite link must carry the user id.
        assertTrue(sharedToWeChat(0).contains("一起来玩斗兽棋 http://docs.example/h5/invite.html?uid="));
        // With no user info stored (the home's request not answered yet) the share says so.
        MyApplication.setUserInfo(null);
        Screens.tap(friends.findViewById(R.id.share_wx_btn));
        assertEquals("获取用户信息失败，请稍后重试", Screens.toast());

        Screens.tap(friends.findViewById(R.id.world_ranking_btn));
        Activity world = Screens.waitNext();
        // Switching between rankings finishes the screen it leaves, so only one ranking stays
        // open.
        assertTrue(world instanceof WorldRankingActivity && friends.isFinishing());
        RecyclerView all = world.findViewById(R.id.word_ranking_recycler);
        // Counts the adapter's items rather than laid-out rows, and accepts more than two, since
        // the world list is not limited to the user and the friend.
        Screens.waitFor("the world ranking", () -> all.getAdapter().getItemCount() >= 2);
        Screens.tap(world.findViewById(R.id.friends_ranking_btn));
        assertTrue(Screens.waitNext() instanceof FriendsRankingActivity && world.isFinishing());
    }

    @Test
    public void teamPageShowsFriendsPostersInviteLogAndIncome() throws Exception {
        Activity home = Screens.home();
        String friend = playedWithAFriend();
        // After the friend game a red packet dialog shows on the home screen; opening it reveals
        // an amount that arrives from the server.
        Screens.tap(Screens.waitDialog(HongBaoDialog.class).findViewById(R.id.hongbao_open));
        Dialog opened = Screens.waitDialog(HongBaoCloseDialog.class);
        Screens.waitFor("the money", () -> Screens.text(opened, R.id.hongbao_open_money).length() > 0);
        String money = Screens.text(opened, R.id.hongbao_open_money);
        Screens.tap(opened.findViewById(R.id.hongbao_pop_close));

        assertEquals("斗兽团", Screens.text(home, R.id.tab_title));
        Screens.tap(home.findViewById(R.id.personal_center_btn));
        Activity team = Screens.waitNext();
        Screens.waitFor("the team", () -> Screens.text(team, R.id.invite_friends_total).equals("好友人数：1"));
        // The team page prints the amount as a double, so "0.30" from the dialog would read "0.3元"
        // here.
        assertEquals(Double.parseDouble(money) + "元", Screens.text(team, R.id.stage_income));
        assertEquals("8000元", Screens.text(team, R.id.stage_data));
        assertEquals("已解锁0%，解锁后8000现金将自动存入钱包", Screens.text(team, R.id.doushou_progress_bar_tv));

        Screens.tap(team.findViewById(R.id.invite_friend_btn));
        Activity posters = Screens.waitNext();
        ViewPager pager = posters.findViewById(R.id.image_view_page);
        // The pager gets its adapter only after the server answers, so a null adapter is waited
        // out and three posters are expected.
        Screens.waitFor("the posters", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        Screens.waitFor("the first poster", () -> poster(pager) != null && poster(pager).getDrawable() != null);
        Screens.tap(posters.findViewById(R.id.share_friend));
        // The same invite link goes first to a chat (scene 0), then to Moments (scene 1).
        assertTrue(sharedToWeChat(0).contains("http://docs.example/h5/invite.html?uid="));
        Screens.tap(posters.findViewById(R.id.share_friend_circle));
        assertTrue(sharedToWeChat(1).contains("http://docs.example/h5/invite.html?uid="));
        Screens.tap(posters.findViewById(R.id.photo_btn));
        Screens.waitToast("已保存相册");
        Screens.tap(posters.findViewById(R.id.title_layout_left_image));

        Screens.tap(team.findViewById(R.id.invite_btn));
        Activity log = Screens.waitNext();
        RecyclerView invited = log.findViewById(R.id.invite_recycle);
        // The only row must be an invite row, one that holds item_name, before its texts are read.
        Screens.waitFor("the invite log", () -> invited.getChildCount() == 1 && invited.getChildAt(0).findViewById(R.id.item_name) != null);
        assertEquals(friend, Screens.text(invited.getChildAt(0), R.id.item_name));
        assertEquals("1000", Screens.text(invited.getChildAt(0), R.id.goods_num));
        Screens.tap(log.findViewById(R.id.invite_close));

        Screens.tap(team.findViewById(R.id.returns_detailed_btn));
        RecyclerView incomes = Screens.waitNext().findViewById(R.id.earnings_recycler);
        Screens.waitFor("the income", () -> incomes.getChildCount() == 1 && incomes.getChildAt(0).findViewById(R.id.returns_money) != null);
        // The income row shows the amount exactly as the red packet dialog did, with no parsing.
        assertEquals(money, Screens.text(incomes.getChildAt(0), R.id.returns_money));
    }

    private static Activity withdrawScreen(Activity home) throws Exception {
        assertTrue(home.findViewById(R.id.withdraw_deposit_btn).isShown()); // ad slot 11 is on
        Screens.tap(home.findViewById(R.id.withdraw_deposit_btn));
        Activity withdraw = Screens.waitNext();
        // The rate comes from a request, so the screen is usable only once its text is filled.
        Screens.waitFor("the rate", () -> Screens.text(withdraw, R.id.money_text).length() > 0);
        return withdraw;
    }

    /** What the WeChat stand-in last took to the chat (scene 0) or to Moments (1). */
    private static String sharedToWeChat(int scene) {
        // An empty result makes the callers' contains() checks fail when nothing was shared to
        // that scene.
        String last = "";
        // Later matches overwrite earlier ones, so the newest share to that scene is returned.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WXApi")) {
            if (item.msg.startsWith("shared to scene " + scene + ":")) {
                last = item.msg;
            }
        }
        return last;
    }

    private static ImageView poster(ViewPager pager) {
        // Null while the pager has no page yet, which keeps the caller's waitFor polling; child 0
        // is the first page built, not necessarily the current one.
        return pager.getChildCount() == 0 ? null : pager.getChildAt(0).findViewById(R.id.view_page_img);
    }

    /** Taps, then waits until the server has answered every request the tap sent. */
    private static void answered(View view) throws InterruptedException {
        // The idle callback runs on an OkHttp thread, so the flag is atomic to be seen by the
        // polling main thread.
        AtomicBoolean idle = new AtomicBoolean();
        // The client behind Retrofit is the OkHttpClient whose dispatcher tracks the app's running
        // calls.
        okhttp3.Dispatcher network = ((OkHttpClient) AppClient.retrofit().callFactory()).dispatcher();
        // Set before the tap so that no reply can finish unseen; a tap that sends no request never
        // sets the flag and times out after 20 seconds.
        network.setIdleCallback(() -> idle.set(true));
        Screens.tap(view);
        Screens.waitFor("the server's answer", idle::get);
        // Cleared so that later requests, in this test or the next, do not flip a flag nobody
        // reads.
        network.setIdleCallback(null);
    }

    /**
     * Another guest and this user started a friend room together, so the server holds them as
     * friends (the friend plays its side over the game protocol). Returns the friend's name.
     */
    private static String playedWithAFriend() throws Exception {
        // The guest host opens a level 1 friend room; frame 1002 carries its room id.
        Player host = Player.guest(Player.FRIEND, "&level=1&type=friend");
        String room = host.got(1002).get("room_id").getAsString();
        // The user joins with its stored token before start(), because start() waits for the
        // seating frame 1003 that this join causes.
        Player me = new Player(Player.FRIEND, SPUtils.getInstance().getString("token"), "&room_id=" + room);
        host.start();
        // Frame 1004 confirms the game began, which is when the server records the two as friends.
        host.got(1004);
        host.close();
        me.close();
        // The nickname is read from frames already kept, so it still works after both sockets are
        // closed.
        return host.nickname();
    }
}
