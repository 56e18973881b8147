/*
 * Drives ranked play end to end under Robolectric, from the home screen through the tier list and
 * matching to the board, with a scripted second Player wherever a rival must move. The helpers
 * chain together: qualifying opens the tier list, load taps the first tier and waits for matching,
 * board waits until the GameActivity's board has pieces, and match is load followed by board.
 * flipAndFight plays a shared opening, with both sides flipping and then one fight, and returns
 * the emptied cell so callers can check the board afterwards. Two tests build an AnimalChessView
 * or call GameUtils directly, without going through the home screen.
 */
package com.app.animalchess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.animalchess.activity.GameActivity;
import com.app.animalchess.activity.GameMapActivity;
import com.app.animalchess.activity.ShareGoldActivity;
import com.app.animalchess.model.ChessListModel;
import com.app.animalchess.model.String1004Model;
import com.app.animalchess.utils.GameUtils;
import com.app.animalchess.widget.AnimalChess.AnimalChess;
import com.app.animalchess.widget.AnimalChess.AnimalChessView;
import com.app.animalchess.widget.GameHongBaoDialog;
import com.app.animalchess.widget.GameJingruDialog;
import com.app.animalchess.widget.GamePingjuDialog;
import com.app.animalchess.widget.GameShengliDialog;
import com.app.animalchess.widget.GameShibaiDialog;
import com.app.animalchess.widget.GamepropDialog;
import com.app.animalchess.widget.HongBaoCloseDialog;
import com.app.animalchess.widget.LoadingDialog;
import com.app.animalchess.widget.LoginSuccessDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** Ranked play (jobs 3, 6, 7): the tiers, matching, the board against the server's bot or a second player, the results. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Runs after every test, so no screen or dialog from one test is still open when the next
     * begins.
     */
    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void playAgainstASecondPlayerWhoResignsToTheWinWithItsRedPacket() throws Exception {
        // The matching screen that load returns is not kept, because the board is reached through
        // Screens.waitNext instead.
        load(qualifying(Screens.home()));
        // A second player asks for the same tier while the user waits, so the server seats them before its bot.
        Player rival = Player.guest(Player.RANKED, "&level=1");
        // The red side's label starts with the guest prefix, which shows that the second Player
        // took the seat and not the bot.
        Activity game = board(Screens.waitNext());
        assertTrue(Screens.text(game, R.id.tv_red).startsWith("游客"));

        // Each sound of the game lasts 0.1 s here, and goes once it has played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Every MediaPlayer created from here on has its shadow recorded, so each game sound can
        // be checked afterwards.
        List<ShadowMediaPlayer> sounds = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        flipAndFight(game, rival);
        // One second of idling is well past the 100 ms length given to each sound, so each
        // recorded player should have reached END.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(sounds.size() >= 4);
        for (ShadowMediaPlayer sound : sounds) {
            assertEquals(ShadowMediaPlayer.State.END, sound.getState());
        }

        // Chat: a phrase from the list, sent; the bubble goes after 2 s while the move countdown runs on.
        TextView clock = game.findViewById(R.id.game_tv);
        // The clock reads like "20s", which parses to 20.
        int seconds = Integer.parseInt(clock.getText().toString().replace("s", ""));
        Screens.tap(game.findViewById(R.id.chat_btn));
        RecyclerView phrases = game.findViewById(R.id.game_chat_list_recycler);
        // Child 1 is the second phrase row, and tapping it only fills the send box, as the next
        // assert shows.
        Screens.tap(phrases.getChildAt(1));
        assertEquals("快点吧，等得花儿都谢了", ((EditText) game.findViewById(R.id.send_message_text)).getText().toString());
        Screens.tap(game.findViewById(R.id.send_btn));
        TextView bubble = game.findViewById(R.id.self_chat_show);
        assertEquals("快点吧，等得花儿都谢了", bubble.getText().toString());
        assertTrue(bubble.isShown());
        // Three seconds outlasts the bubble's 2 s. With seconds = 20, left must land between 16
        // and 18, so the countdown kept running during the chat.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(bubble.isShown());
        int left = Integer.parseInt(clock.getText().toString().replace("s", ""));
        assertTrue(clock.getText().toString().endsWith("s") && left < seconds - 1 && left > seconds - 5);

        // Music off from the game; the mouse finder tells where the rival's rat is.
        ImageView music = game.findViewById(R.id.game_music_btn);
        // The game's music button switches to the same off icon that the home screen uses when
        // music is stopped.
        Screens.tap(music);
        assertEquals(R.drawable.home_top_btn_switch_cloth, shadowOf(music.getDrawable()).getCreatedFromResId());
        Screens.tap(game.findViewById(R.id.daoju_btn));
        Dialog prop = Screens.shown(GamepropDialog.class);
        // The prop count of 2 matches the two mouse finders that the profile lists for a new user.
        assertEquals("2", Screens.text(prop, R.id.prop_num));
        Screens.tap(prop.findViewById(R.id.prop_btn));
        // String.valueOf turns a missing toast into "null", so the check keeps polling instead of
        // throwing before the answer arrives.
        Screens.waitFor("the prop's answer", () -> String.valueOf(Screens.toast()).contains("鼠"));

        // The rival's 1213 message, sent with no payload, ends the game as a win for the user, and
        // the red packet dialog follows it.
        rival.send("1213", null);
        Screens.waitFor("the red packet", () -> Screens.shown(GameHongBaoDialog.class) != null);
        Screens.tap(Screens.shown(GameHongBaoDialog.class).findViewById(R.id.hongbao_open));
        Dialog packet = Screens.shown(HongBaoCloseDialog.class);
        TextView money = packet.findViewById(R.id.hongbao_open_money);
        // The amount fills in asynchronously. The withdraw button repeats it, and the hint always
        // has two decimals.
        Screens.waitFor("the red packet's money", () -> money.getText().length() > 0);
        assertTrue(packet.isShowing());
        assertEquals(money.getText().toString(), Screens.text(packet, R.id.hongbao_tixian_btn));
        assertTrue(Screens.text(packet, R.id.hongbao_bad_withdraw_money).matches("再赚0\\.\\d\\d元可提现"));
        // The rival still chats after the game; the win keeps its own gold.
        JsonObject chat = new JsonObject();
        chat.addProperty("message", "再来一局");
        // A 2001 message carrying a "message" field is the rival's chat. It must still show on the
        // board while the packet dialog is open.
        rival.send("2001", chat);
        Screens.waitFor("the rival's chat", () -> game.findViewById(R.id.rival_chat_show).isShown());

        // Closing the packet reveals the win dialog. Doubling turns +100 into +200 and reveals the
        // continue button, and continuing finishes the game activity.
        Screens.tap(packet.findViewById(R.id.hongbao_pop_close));
        Dialog win = Screens.shown(GameShengliDialog.class);
        TextView gold = win.findViewById(R.id.gold_num);
        assertEquals("+100", gold.getText().toString());
        Screens.tap(win.findViewById(R.id.shengli_pop_jaibei));
        Screens.waitFor("the doubled gold", () -> win.findViewById(R.id.shengli_pop_jixu).isShown());
        assertEquals("+200", gold.getText().toString());
        Screens.tap(win.findViewById(R.id.shengli_pop_jixu));
        assertTrue(game.isFinishing());
        // Closes the second Player so it is gone before the next test.
        rival.close();
    }

    @Test
    public void theNoAdShareOpensTheRedPacketAndDoublesTheGoldWithoutAVideo() throws Exception {
        // The arguments to home choose its setup. Here the packet and the doubling finish with no
        // LoadingDialog in between, which the asserts below check.
        Activity qualifying = qualifying(Screens.home(1, 0, 0, 0));
        load(qualifying);
        Player rival = Player.guest(Player.RANKED, "&level=1");
        Activity game = board(Screens.waitNext());
        rival.send("1213", null);
        Screens.waitFor("the red packet", () -> Screens.shown(GameHongBaoDialog.class) != null);
        Screens.tap(Screens.shown(GameHongBaoDialog.class).findViewById(R.id.hongbao_open));
        Dialog packet = Screens.shown(HongBaoCloseDialog.class);
        assertNull(Screens.shown(LoadingDialog.class));
        TextView money = packet.findViewById(R.id.hongbao_open_money);
        Screens.waitFor("the red packet's money", () -> money.getText().length() > 0);
        Screens.tap(packet.findViewById(R.id.hongbao_pop_close));
        Dialog win = Screens.shown(GameShengliDialog.class);
        Screens.tap(win.findViewById(R.id.shengli_pop_jaibei));
        assertNull(Screens.shown(LoadingDialog.class));
        assertEquals("+200", Screens.text(win, R.id.gold_num));
        Screens.tap(win.findViewById(R.id.shengli_pop_jixu));
        assertTrue(game.isFinishing());
        rival.close();

        // The same tier list is still open after the game finished. This time no second Player is
        // waiting, so match gets a board against the bot.
        Activity again = match(qualifying);
        Screens.tap(Screens.cell(again, 0));
        Screens.waitFor("the flip", Screens.cell(again, 0)::isOpen);
        // A draw offered after one flip opens the draw dialog, and doubling it must also skip the
        // LoadingDialog.
        Screens.tap(again.findViewById(R.id.qiuhe_btn));
        Dialog draw = Screens.waitDialog(GamePingjuDialog.class);
        Screens.tap(draw.findViewById(R.id.pingju_pop_jiabei));
        assertNull(Screens.shown(LoadingDialog.class));
        assertTrue(draw.findViewById(R.id.pingju_pop_jixu).isShown());
    }

    @Test
    public void drawOfferedAfterTheFirstFlipIsAgreedAndItsGoldDoubled() throws Exception {
        Activity game = match(qualifying(Screens.home()));
        // Cell 0 is the top-left cell, and tapping it while it is face-down flips it.
        AnimalChess first = Screens.cell(game, 0);
        Screens.tap(first);
        Screens.waitFor("the flip", first::isOpen);
        // The confirmation toast comes at once. The bot's agreement arrives later, so the draw
        // dialog is polled for.
        Screens.tap(game.findViewById(R.id.qiuhe_btn));
        assertEquals("已发送求和请求", Screens.toast());

        Screens.waitFor("the draw dialog", () -> Screens.shown(GamePingjuDialog.class) != null);
        Dialog draw = Screens.shown(GamePingjuDialog.class);
        assertEquals("+50", Screens.text(draw, R.id.gold_num));
        Screens.tap(draw.findViewById(R.id.pingju_pop_jiabei));
        // After doubling, the double button hides and the continue button takes its place.
        // Continuing finishes the game.
        Screens.waitFor("the doubled gold", () -> draw.findViewById(R.id.pingju_pop_jixu).isShown());
        assertFalse(draw.findViewById(R.id.pingju_pop_jiabei).isShown());
        Screens.tap(draw.findViewById(R.id.pingju_pop_jixu));
        assertTrue(game.isFinishing());
    }

    @Test
    public void lockedTierDoesNothingAndTooLittleGoldOffersGold() throws Exception {
        Activity home = Screens.home();
        // Two goods of 500 gold each spend the 1000 gold a new user has.
        Screens.tap(home.findViewById(R.id.shop_btn));
        Activity shop = Screens.waitNext();
        // Each pass takes the goods list again, because the shop may rebuild its rows after a
        // purchase.
        for (int i = 0; i < 2; i++) {
            RecyclerView goods = shop.findViewById(R.id.shop_recycler);
            Screens.waitFor("the goods", () -> goods.getChildCount() > 0);
            Screens.tap(goods.getChildAt(0).findViewById(R.id.conversion_btn));
            // A purchase only goes through after the confirmation dialog is accepted.
            Screens.tap(Screens.shown(LoginSuccessDialog.class).findViewById(R.id.sign_award_click));
            Screens.waitToast("商品兑换成功");
            // The toast is reset so that the second pass waits for a new success toast and not the
            // first one.
            ShadowToast.reset();
        }
        Activity qualifying = qualifying(home);
        TextView gold = qualifying.findViewById(R.id.jingbi);
        // The tier list loads the balance separately, so the test waits for it to read 0.
        Screens.waitFor("the gold spent", () -> "0".contentEquals(gold.getText()));
        RecyclerView tiers = qualifying.findViewById(R.id.qualifying_recycler);

        // Tier 1 is locked: its lock icon shows, and no activity was started by the tap.
        Screens.tap(tiers.getChildAt(1));
        assertTrue(tiers.getChildAt(1).findViewById(R.id.suo).isShown());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Tier 0 is open, but with no gold a gate dialog appears instead of matching. Its button
        // opens ShareGoldActivity and finishes the tier list.
        Screens.tap(tiers.getChildAt(0));
        Dialog gate = Screens.shown(GameJingruDialog.class);
        assertEquals("金币不足无法进入游戏", Screens.text(gate, R.id.jinru_desc));
        Screens.tap(gate.findViewById(R.id.jinru_game_btn));
        assertTrue(Screens.next() instanceof ShareGoldActivity);
        assertTrue(qualifying.isFinishing());
    }

    @Test
    public void comingBackWithinTheTimeoutRejoinsTheSameMatchAsItStands() throws Exception {
        Activity qualifying = qualifying(Screens.home());
        load(qualifying);
        Player rival = Player.guest(Player.RANKED, "&level=1");
        Activity game = board(Screens.waitNext());
        // The room id of the first connection is kept so the rejoin can be matched against it.
        String1004Model first = (String1004Model) game.getIntent().getSerializableExtra("lianJieModel");
        int emptied = flipAndFight(game, rival);
        // Screens.seen marks face-down cells with '?' and empty cells with '-'. The rival flips
        // the first face-down cell, which leaves the user to move.
        rival.flip(game, Screens.seen(game).indexOf('?'));
        String board = Screens.seen(game), camp = Screens.text(game, R.id.bout_show);
        // Leaving the game by Back, then tapping tier 0 again, goes through matching
        // (Screens.next) to a board (Screens.waitNext).
        Screens.back(game);

        Screens.tap(((RecyclerView) qualifying.findViewById(R.id.qualifying_recycler)).getChildAt(0));
        Screens.next();
        Activity again = board(Screens.waitNext());
        // The same room id shows that the match was rejoined and not a new one.
        assertEquals(first.getRoom_id(), ((String1004Model) again.getIntent().getSerializableExtra("lianJieModel")).getRoom_id());
        // Face-up pieces, empty cells and the camp come back as they were, and the user moves next.
        assertEquals(board, Screens.seen(again));
        assertEquals('-', board.charAt(emptied));
        assertEquals(camp, Screens.text(again, R.id.bout_show));
        // The first face-down cell of the restored board is flipped, and the turn passing to the
        // rival proves the user held it.
        int next = board.indexOf('?');
        Screens.tap(Screens.cell(again, next));
        Screens.waitFor("the user's flip and the rival's turn", () -> Screens.cell(again, next).isOpen() && !Screens.myTurn(again));

        // Resigning brings the loss dialog, and closing that dialog finishes the game.
        Screens.tap(again.findViewById(R.id.renshu_btn));
        Screens.waitFor("the loss dialog", () -> Screens.shown(GameShibaiDialog.class) != null);
        Screens.tap(Screens.shown(GameShibaiDialog.class).findViewById(R.id.shibai_pop_close));
        assertTrue(again.isFinishing());
        rival.close();
    }

    @Test
    public void rankMapListsEveryTierWithItsGold() throws Exception {
        Activity qualifying = qualifying(Screens.home());
        Screens.tap(qualifying.findViewById(R.id.tujian_tv));
        Activity map = Screens.next();
        assertTrue(map instanceof GameMapActivity);
        RecyclerView tiers = map.findViewById(R.id.game_map_recycler);
        Screens.waitFor("the tiers", () -> tiers.getChildCount() > 0);
        // The map holds 28 tiers. Row 1 is the second level, and it pays 100 gold.
        assertEquals(28, tiers.getAdapter().getItemCount());
        assertEquals("第2关", Screens.text(tiers.getChildAt(1), R.id.item_name));
        assertEquals("100", Screens.text(tiers.getChildAt(1), R.id.goods_num));
    }

    @Test
    public void fightRuleOfTheBoard() {
        // A bare Activity hosts a standalone board, so the fight rule is tested with no match or
        // server.
        Activity activity = Robolectric.setupActivity(Activity.class);
        AnimalChessView board = new AnimalChessView(activity);
        activity.setContentView(board);
        // Row by row: 鼠 against 象 twice, 狗 against 狗, 虎 against 猫, 狼 against 狮; the last row stays face-down.
        String[] pieces = {"鼠1", "象2", "象1", "鼠2", "狗1", "狗2", "虎1", "猫2", "狼1", "狮2", "鼠1", "鼠2", "鼠1", "鼠2", "鼠1", "鼠2"};
        List<ChessListModel.ListBean> beans = new ArrayList<>();
        for (String p : pieces) {
            // The level is the piece's place in the rank string plus one, so 鼠 gets 1 and 象 gets
            // 8. The digit after the name becomes the camp.
            int level = "鼠猫狗狼豹虎狮象".indexOf(p.charAt(0)) + 1;
            beans.add(new Gson().fromJson("{\"name\":\"" + p.charAt(0) + "\",\"level\":" + level + ",\"camp\":" + p.charAt(1) + "}",
                    ChessListModel.ListBean.class));
        }
        board.initChessView(beans);
        // Cell i sits at column i % 4, row i / 4. For example, i = 6 is (2, 1). Only the first
        // three rows are opened.
        for (int i = 0; i < 12; i++) {
            board.openChessView(i % 4, i / 4);
        }
        // The outcomes follow the asserts. The rat attacking the elephant takes its cell. The
        // elephant attacking the rat loses and leaves the rat in place. Equal dogs both vanish,
        // and in each remaining pair the higher level stays.
        fight(board, 0, 1);
        assertEquals("鼠", Screens.cell(board, 1).getName());
        assertTrue(Screens.cell(board, 0).isChessEmpty());
        fight(board, 2, 3);
        assertEquals("鼠", Screens.cell(board, 3).getName());
        assertTrue(Screens.cell(board, 2).isChessEmpty());
        fight(board, 4, 5);
        assertTrue(Screens.cell(board, 4).isChessEmpty() && Screens.cell(board, 5).isChessEmpty());
        fight(board, 6, 7);
        assertEquals("虎", Screens.cell(board, 7).getName());
        assertTrue(Screens.cell(board, 6).isChessEmpty());
        fight(board, 8, 9);
        assertEquals("狮", Screens.cell(board, 9).getName());
        assertTrue(Screens.cell(board, 8).isChessEmpty());
        // Cell 8 was emptied by the previous fight, so the lion simply moves into it, stays
        // face-up and leaves 9 empty.
        fight(board, 9, 8);
        assertEquals("狮", Screens.cell(board, 8).getName());
        assertTrue(Screens.cell(board, 8).isOpen() && Screens.cell(board, 9).isChessEmpty());

        // A new game on the same board: its pieces are the ones that open.
        board.initChessView(beans);
        board.openChessView(1, 0);
        assertTrue(Screens.cell(board, 1).isOpen() && !Screens.cell(board, 0).isOpen());
    }

    @Test
    public void eachRankHasABadgeOfItsOwn() {
        ImageView badge = new ImageView(RuntimeEnvironment.getApplication());
        Set<Integer> grey = new HashSet<>();
        for (int level = 1; level <= 28; level++) {
            // For every level from 1 to 28 the drawable's resource id is collected. A set of 28
            // proves that no two levels share a badge.
            GameUtils.initHuiLevel(badge, level);
            grey.add(shadowOf(badge.getDrawable()).getCreatedFromResId());
        }
        assertEquals(28, grey.size());
    }

    private static void fight(AnimalChessView board, int from, int to) {
        // The cell indices become column and row, and the looper is idled for a second so the
        // move's posted work finishes before the asserts.
        board.moveChessView(from % 4, from / 4, to % 4, to / 4);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Both players flip a piece, then the user's piece attacks the rival's next to it; returns the attacker's cell, empty after the fight. */
    private static int flipAndFight(Activity game, Player rival) throws Exception {
        // Cell i for the user and its neighbour j of the other camp; whoever flips first takes the camp of that piece.
        int i = -1, j = -1;
        // Scans i from 0 until one of its four neighbours belongs to the other camp. The distance
        // check rejects wrap-arounds, so for i = 3 and n = 4 it gives 3 + 1 = 4. If several
        // neighbours qualify, the last one wins.
        while (j < 0) {
            i++;
            for (int n : new int[]{i - 4, i - 1, i + 1, i + 4}) {
                if (n >= 0 && n < 16 && Math.abs(n % 4 - i % 4) + Math.abs(n / 4 - i / 4) == 1 && Screens.cell(game, n).getCamp() != Screens.cell(game, i).getCamp()) j = n;
            }
        }
        // The connection model says who flips first. If the rival goes first, it flips j, which
        // gives the rival that piece's camp.
        boolean first = ((String1004Model) game.getIntent().getSerializableExtra("lianJieModel")).isYour_turn();
        if (!first) {
            rival.flip(game, j);
        }
        AnimalChess mine = Screens.cell(game, i);
        Screens.tap(mine);
        // The user's flip counts only once the cell is open and the turn has passed to the rival.
        Screens.waitFor("the flip", () -> mine.isOpen() && !Screens.myTurn(game));
        assertEquals(mine.getCamp() == 1 ? "我是红方" : "我是蓝方", Screens.text(game, R.id.bout_show));
        Thread.sleep(200);
        // Tapping the mirrored cell 15 - i during the rival's turn only brings the wait toast.
        Screens.tap(Screens.cell(game, 15 - i));
        assertEquals("先别着急，对方正在走棋中...", Screens.toast());
        // If the user went first, the rival flips j now. Otherwise j is already open, so the rival
        // flips the mirrored cell.
        rival.flip(game, first ? j : 15 - i);

        // Select the own piece, then attack the rival's: the fight rule decides, the attacker's cell is empty after it.
        Screens.tap(mine);
        assertTrue(mine.isSelect());
        String attacker = mine.getName(), defender = Screens.cell(game, j).getName();
        Screens.tap(Screens.cell(game, j));
        int from = i, to = j;
        // Idles 200 ms on each poll until the attacker's cell is empty.
        Screens.waitFor("the fight", () -> {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return Screens.cell(game, from).isChessEmpty();
        });
        // After the fight the target is empty after a mutual loss, or it holds the attacker or the
        // defender, depending on who won.
        assertTrue(Screens.cell(game, to).isChessEmpty() || attacker.equals(Screens.cell(game, to).getName()) || defender.equals(Screens.cell(game, to).getName()));
        return from;
    }

    private static Activity qualifying(Activity home) throws Exception {
        Screens.tap(home.findViewById(R.id.qualifying_btn));
        Activity qualifying = Screens.waitNext();
        RecyclerView tiers = qualifying.findViewById(R.id.qualifying_recycler);
        // The tier rows load asynchronously, so callers receive the screen only after at least one
        // row exists.
        Screens.waitFor("the tiers", () -> tiers.getChildCount() > 0);
        return qualifying;
    }

    /** Taps the first tier: the matching screen. */
    private static Activity load(Activity qualifying) throws Exception {
        Screens.tap(((RecyclerView) qualifying.findViewById(R.id.qualifying_recycler)).getChildAt(0));
        Activity load = Screens.next();
        TextView matching = load.findViewById(R.id.matching_tv);
        // The matching text confirms that the tap reached the matching screen and did not stop at
        // a gate dialog.
        Screens.waitFor("the matching", () -> "匹配中...".contentEquals(matching.getText()));
        return load;
    }

    /** From the tiers to the board against the bot. */
    private static Activity match(Activity qualifying) throws Exception {
        load(qualifying);
        return board(Screens.waitNext());
    }

    private static Activity board(Activity game) throws Exception {
        assertTrue(game instanceof GameActivity);
        AnimalChessView board = game.findViewById(R.id.checkerboard);
        // The board's child views are the cells, so an empty board means the game data has not
        // arrived yet.
        Screens.waitFor("the board", () -> board.getChildCount() > 0);
        return game;
    }
}
