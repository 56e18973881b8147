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
import com.app.animalchess.rxJava.AppClient;
import com.app.animalchess.widget.HongBaoCloseDialog;
import com.app.animalchess.widget.HongBaoDialog;
import com.app.animalchess.widget.JingbiZhuanhuanDialog;
import com.app.animalchess.widget.LoginSuccessDialog;
import com.app.animalchess.widget.ShimingRenzhengDialog;
import com.app.animalchess.widget.ShimingRenzhengTishiDialog;
import com.app.animalchess.widget.TixianquanGuizeiDialog;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import stub.server.StubServer;

/** Jobs 13, 14, 15, 17 and 18 of issue 10: shop, gold to cash, withdrawal, rankings, 斗兽团. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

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
        Screens.waitFor("the goods", () -> goods.getChildCount() == 2);
        assertEquals("1000", text(shop, R.id.jingbi_sum));

        Screens.tap(goods.getChildAt(1).findViewById(R.id.conversion_btn));
        Dialog card = shown(LoginSuccessDialog.class);
        assertEquals("保护卡", text(card, R.id.sign_award_tv));
        Screens.tap(card.findViewById(R.id.sign_award_click));
        toast("商品兑换成功");
        TextView gold = home.findViewById(R.id.user_jingbi);
        Screens.waitFor("200 gold left at home", () -> gold.getText().toString().equals("200"));

        // 200 gold do not buy the 500-gold mouse finder: the server's refusal is shown.
        Screens.tap(goods.getChildAt(0).findViewById(R.id.conversion_btn));
        Dialog mouse = shown(LoginSuccessDialog.class);
        assertEquals("寻鼠器", text(mouse, R.id.sign_award_tv));
        Screens.tap(mouse.findViewById(R.id.sign_award_click));
        toast("金币不足");
    }

    @Test
    public void turnsAllGoldIntoCashAfterTheVideo() throws Exception {
        Activity withdraw = withdrawScreen(Screens.home());
        assertEquals("≈0.10元", text(withdraw, R.id.money_text));
        Screens.tap(withdraw.findViewById(R.id.jingbi_zhuanhuan_btn));
        Dialog exchange = shown(JingbiZhuanhuanDialog.class);
        assertEquals("1000枚", text(exchange, R.id.gold_all_text));
        assertEquals("0.10元", text(exchange, R.id.money_all_text));

        Screens.tap(exchange.findViewById(R.id.conversion_btn)); // GDT's video plays to the end
        toast("兑换成功");
        assertFalse(exchange.isShowing());
        TextView gold = withdraw.findViewById(R.id.goods);
        Screens.waitFor("no gold left", () -> gold.getText().toString().equals("0"));
        assertEquals("0.1", text(withdraw, R.id.balance));

        Screens.tap(withdraw.findViewById(R.id.jingbi_zhuanhuan_btn));
        Screens.tap(shown(JingbiZhuanhuanDialog.class).findViewById(R.id.conversion_btn));
        toast("金币不足");
    }

    @Test
    public void withdrawalAsksRealNameThenAVoucher() throws Exception {
        Activity withdraw = withdrawScreen(Screens.home());
        RecyclerView tiers = withdraw.findViewById(R.id.embody_recycler);
        Screens.waitFor("the tiers", () -> tiers.getChildCount() == 5);
        assertEquals(View.GONE, withdraw.findViewById(R.id.carry_cash_btn).getVisibility()); // no voucher yet
        Screens.tap(tiers.getChildAt(0));
        Screens.tap(withdraw.findViewById(R.id.withdraw_btn));
        Screens.tap(shown(ShimingRenzhengTishiDialog.class).findViewById(R.id.shimingrenzheng_btn));

        Dialog form = shown(ShimingRenzhengDialog.class);
        Screens.tap(form.findViewById(R.id.shiming_btn));
        toast("请填写完整的认证信息");
        ((EditText) form.findViewById(R.id.shiming_name_tv)).setText("张三");
        ((EditText) form.findViewById(R.id.shiming_credentials_tv)).setText("110101199001011234");
        ((EditText) form.findViewById(R.id.shiming_tel_tv)).setText("13800138000");
        StubServer.offline(true);
        Screens.tap(form.findViewById(R.id.shiming_get_code_btn));
        toast("获取验证码失败");
        StubServer.offline(false);
        answered(form.findViewById(R.id.shiming_get_code_btn));
        assertTrue(text(form, R.id.shiming_get_code_btn).endsWith("s"));
        ((EditText) form.findViewById(R.id.shiming_verification_code_tv)).setText(StubServer.sms("13800138000"));
        answered(form.findViewById(R.id.shiming_btn));
        Screens.tap(form.findViewById(R.id.shimingrenzheng_pop_close));

        Screens.tap(withdraw.findViewById(R.id.withdraw_btn));
        Dialog notice = shown(TixianquanGuizeiDialog.class);
        assertEquals("暂无提现券，连续打卡9天可获得提现券", text(notice, R.id.desc_tv));
        assertEquals("去打卡", text(notice, R.id.tixianquan_guize_pop_close));
        Screens.tap(notice.findViewById(R.id.tixianquan_guize_pop_close));
        assertTrue(Screens.waitNext() instanceof PunchCardActivity);

        Screens.tap(withdraw.findViewById(R.id.withdrawal_record_btn));
        Activity records = Screens.waitNext();
        assertTrue(records instanceof WithdrawalRecordActivity);
        Screens.waitFor("no records yet", () -> Screens.describe(records).contains("[暂无记录]"));
    }

    @Test
    public void ranksFriendsAndTheWorldAndSharesTheRanking() throws Exception {
        Activity home = Screens.home();
        String friend = playedWithAFriend();
        Screens.tap(home.findViewById(R.id.home_ranking_btn));
        Activity friends = Screens.waitNext();
        RecyclerView rows = friends.findViewById(R.id.friends_ranking_recycler);
        Screens.waitFor("the friends ranking", () -> rows.getChildCount() == 2);
        assertEquals(text(home, R.id.user_name), text(rows.getChildAt(0), R.id.nickname));
        assertEquals(friend, text(rows.getChildAt(1), R.id.nickname));
        assertEquals("第1关", text(rows.getChildAt(1), R.id.levelname));

        Screens.tap(friends.findViewById(R.id.share_wx_btn));
        assertTrue(sharedToWeChat(0).contains("一起来玩斗兽棋 http://docs.example/h5/invite.html?uid="));

        Screens.tap(friends.findViewById(R.id.world_ranking_btn));
        Activity world = Screens.waitNext();
        assertTrue(world instanceof WorldRankingActivity && friends.isFinishing());
        RecyclerView all = world.findViewById(R.id.word_ranking_recycler);
        Screens.waitFor("the world ranking", () -> all.getAdapter().getItemCount() >= 2);
        Screens.tap(world.findViewById(R.id.friends_ranking_btn));
        assertTrue(Screens.waitNext() instanceof FriendsRankingActivity && world.isFinishing());
    }

    @Test
    public void teamPageShowsFriendsPostersInviteLogAndIncome() throws Exception {
        Activity home = Screens.home();
        String friend = playedWithAFriend();
        Screens.tap(shown(HongBaoDialog.class).findViewById(R.id.hongbao_open));
        Dialog opened = shown(HongBaoCloseDialog.class);
        Screens.waitFor("the money", () -> text(opened, R.id.hongbao_open_money).length() > 0);
        String money = text(opened, R.id.hongbao_open_money);
        Screens.tap(opened.findViewById(R.id.hongbao_pop_close));

        assertEquals("斗兽团", text(home, R.id.tab_title));
        Screens.tap(home.findViewById(R.id.personal_center_btn));
        Activity team = Screens.waitNext();
        Screens.waitFor("the team", () -> text(team, R.id.invite_friends_total).equals("好友人数：1"));
        assertEquals(Double.parseDouble(money) + "元", text(team, R.id.stage_income));
        assertEquals("8000元", text(team, R.id.stage_data));

        Screens.tap(team.findViewById(R.id.invite_friend_btn));
        Activity posters = Screens.waitNext();
        ViewPager pager = posters.findViewById(R.id.image_view_page);
        Screens.waitFor("the posters", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        Screens.waitFor("the first poster", () -> poster(pager) != null && poster(pager).getDrawable() != null);
        Screens.tap(posters.findViewById(R.id.share_friend));
        assertTrue(sharedToWeChat(0).contains("http://docs.example/h5/invite.html?uid="));
        Screens.tap(posters.findViewById(R.id.share_friend_circle));
        assertTrue(sharedToWeChat(1).contains("http://docs.example/h5/invite.html?uid="));
        Screens.tap(posters.findViewById(R.id.photo_btn));
        toast("已保存相册");
        Screens.tap(posters.findViewById(R.id.title_layout_left_image));

        Screens.tap(team.findViewById(R.id.invite_btn));
        Activity log = Screens.waitNext();
        RecyclerView invited = log.findViewById(R.id.invite_recycle);
        Screens.waitFor("the invite log", () -> invited.getChildCount() == 1 && invited.getChildAt(0).findViewById(R.id.item_name) != null);
        assertEquals(friend, text(invited.getChildAt(0), R.id.item_name));
        assertEquals("1000", text(invited.getChildAt(0), R.id.goods_num));
        Screens.tap(log.findViewById(R.id.invite_close));

        Screens.tap(team.findViewById(R.id.returns_detailed_btn));
        RecyclerView incomes = Screens.waitNext().findViewById(R.id.earnings_recycler);
        Screens.waitFor("the income", () -> incomes.getChildCount() == 1 && incomes.getChildAt(0).findViewById(R.id.returns_money) != null);
        assertEquals(money, text(incomes.getChildAt(0), R.id.returns_money));
    }

    private static Activity withdrawScreen(Activity home) throws Exception {
        assertTrue(home.findViewById(R.id.withdraw_deposit_btn).isShown()); // ad slot 11 is on
        Screens.tap(home.findViewById(R.id.withdraw_deposit_btn));
        Activity withdraw = Screens.waitNext();
        Screens.waitFor("the rate", () -> text(withdraw, R.id.money_text).length() > 0);
        return withdraw;
    }

    private static String text(Object root, int id) {
        View view = root instanceof Activity ? ((Activity) root).findViewById(id)
                : root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static void toast(String text) throws InterruptedException {
        Screens.waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static <T extends Dialog> T shown(Class<T> type) throws InterruptedException {
        Screens.waitFor("a " + type.getSimpleName(), () -> type.isInstance(Screens.dialog()) && Screens.dialog().isShowing());
        return type.cast(Screens.dialog());
    }

    /** What the WeChat stand-in last took to the chat (scene 0) or to Moments (1). */
    private static String sharedToWeChat(int scene) {
        String last = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WXApi")) {
            if (item.msg.startsWith("shared to scene " + scene + ":")) {
                last = item.msg;
            }
        }
        return last;
    }

    private static ImageView poster(ViewPager pager) {
        return pager.getChildCount() == 0 ? null : pager.getChildAt(0).findViewById(R.id.view_page_img);
    }

    /** Taps, then waits until the server has answered every request the tap sent. */
    private static void answered(View view) throws InterruptedException {
        AtomicBoolean idle = new AtomicBoolean();
        okhttp3.Dispatcher network = ((OkHttpClient) AppClient.retrofit().callFactory()).dispatcher();
        network.setIdleCallback(() -> idle.set(true));
        Screens.tap(view);
        Screens.waitFor("the server's answer", idle::get);
        network.setIdleCallback(null);
    }

    /**
     * Another guest and this user started a friend room together, so the server holds them as
     * friends (the friend plays its side over the game protocol). Returns the friend's name.
     */
    private static String playedWithAFriend() throws Exception {
        OkHttpClient http = new OkHttpClient();
        String login = "{\"mobileName\":\"friend\",\"imei\":\"\",\"oaid\":\"friend" + System.nanoTime() + "\"}";
        Request request = new Request.Builder().url("http://api.server.example/api/getGuestLoginToken")
                .post(RequestBody.create(MediaType.get("application/json"), login)).build();
        String token;
        try (Response response = http.newCall(request).execute()) {
            token = JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("token").getAsString();
        }
        BlockingQueue<JsonObject> frames = new LinkedBlockingQueue<>();
        WebSocket host = socket(http, "token=" + token + "&level=1&type=friend", frames);
        String room = frame(frames, 1002).get("room_id").getAsString();
        WebSocket me = socket(http, "token=" + SPUtils.getInstance().getString("token") + "&room_id=" + room,
                new LinkedBlockingQueue<>());
        JsonObject seated = frame(frames, 1003);
        host.send("[\"game\",{\"code\":\"1005\",\"data\":{\"key\":\"" + seated.get("key").getAsString()
                + "\",\"room_id\":\"" + room + "\"}}]");
        frame(frames, 1004);
        host.close(1000, null);
        me.close(1000, null);
        return seated.getAsJsonObject("oneself").get("nickname").getAsString();
    }

    private static WebSocket socket(OkHttpClient http, String query, BlockingQueue<JsonObject> frames) {
        return http.newWebSocket(new Request.Builder().url("ws://game.example:9501/?" + query).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                frames.add(JsonParser.parseString(text).getAsJsonObject());
            }
        });
    }

    private static JsonObject frame(BlockingQueue<JsonObject> frames, int code) throws InterruptedException {
        while (true) {
            JsonObject frame = frames.poll(20, TimeUnit.SECONDS);
            if (frame == null) {
                throw new AssertionError("no game frame " + code);
            }
            if (frame.get("code").getAsInt() == code) {
                return frame.getAsJsonObject("data");
            }
        }
    }
}
