package com.app.animalchess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.animalchess.activity.FriendGameActivity;
import com.app.animalchess.activity.FriendVersusActivity;
import com.app.animalchess.model.String1004Model;
import com.app.animalchess.widget.FriendGamePingjuDialog;
import com.app.animalchess.widget.GameInviteeDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Jobs 4 and 5 of issue 10: host a friend room and play it out; accept a friend's invitation from home; come back to a started game (issue 13), or leave it for another friend's invitation. */
@RunWith(RobolectricTestRunner.class)
public class FriendTest {

    private static final Pattern INVITE = Pattern.compile("http://docs\\.example/h5/vs\\.html\\?uid=\\d+&r=(\\d+)$");

    private Player friend, inviter;

    @After
    public void close() {
        Screens.closeAll();
        if (friend != null) {
            friend.close();
        }
        if (inviter != null) {
            inviter.close();
        }
    }

    @Test
    public void hostInvitesStartsAndPlaysToAgreedDraw() throws Exception {
        // The host starts (1005): the game opens with the friend as the rival, and the banner below the board.
        TextView start = hostWithFriend(Screens.home()).findViewById(R.id.invite_friends_btn);
        Screens.tap(start);
        Activity game = board(Screens.waitNext());
        assertEquals(friend.nickname(), Screens.text(game, R.id.tv_red));
        ViewGroup banner = game.findViewById(R.id.express_container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildCount() > 0);

        // The host offers a draw, the friend agrees: the friend draw dialog, whose 返回 closes the game.
        Screens.tap(game.findViewById(R.id.qiuhe_btn));
        assertEquals("已发送求和请求", ShadowToast.getTextOfLatestToast());
        friend.got(1210);
        friend.send("1211", null);
        Screens.waitFor("the draw dialog", () -> Screens.dialog() instanceof FriendGamePingjuDialog);
        assertTrue(Screens.dialog().isShowing());
        Screens.tap(Screens.dialog().findViewById(R.id.pingju_pop_close));
        assertTrue(game.isFinishing());
        friend.got(1203);
    }

    @Test
    public void inviteeAcceptsFromHomeAndJoinsTheRoom() throws Exception {
        friend = Player.guest(Player.FRIEND, "&level=1&type=friend");
        String roomId = friend.got(1002).get("roomId").getAsString();
        Activity home = Screens.home();
        Screens.waitFor("the invite dialog", () -> Screens.shown(GameInviteeDialog.class) != null);

        Screens.tap(Screens.shown(GameInviteeDialog.class).findViewById(R.id.jinru_game_btn));
        Activity versus = Screens.waitNext();
        assertTrue(versus instanceof FriendVersusActivity);
        assertEquals(roomId, versus.getIntent().getStringExtra("roomId"));
        TextView start = versus.findViewById(R.id.invite_friends_btn);
        Screens.waitFor("等待开始", () -> "等待开始".contentEquals(start.getText()));

        // The host (the friend) starts the game.
        friend.start();
        Activity game = Screens.waitNext();
        assertTrue(game instanceof FriendGameActivity);
        assertEquals(friend.nickname(), Screens.text(game, R.id.tv_red));
        assertEquals(Screens.text(home, R.id.user_name), Screens.text(game, R.id.tv_blue));
    }

    @Test
    public void inviteeWithAStartedGameToComeBackToJoinsTheInvitingRoom() throws Exception {
        // The user leaves a started game, which can still be come back to, and opens the app again on another friend's invitation.
        Screens.tap(hostWithFriend(Screens.home()).findViewById(R.id.invite_friends_btn));
        Screens.back(board(Screens.waitNext()));
        inviter = Player.guest(Player.FRIEND, "&level=1&type=friend");
        String roomId = inviter.got(1002).get("roomId").getAsString();
        Screens.restart();
        Activity home = Screens.waitNext();
        Screens.waitFor("the invite dialog", () -> Screens.shown(GameInviteeDialog.class) != null);

        Screens.tap(Screens.shown(GameInviteeDialog.class).findViewById(R.id.jinru_game_btn));
        Activity versus = Screens.waitNext();
        assertEquals(roomId, versus.getIntent().getStringExtra("roomId"));
        TextView start = versus.findViewById(R.id.invite_friends_btn);
        Screens.waitFor("等待开始", () -> "等待开始".contentEquals(start.getText()));
        assertEquals(Screens.text(home, R.id.user_name), inviter.got(1003).getAsJsonObject("rival").get("nickname").getAsString());
    }

    @Test
    public void friendLeavingBeforeTheStartClosesTheRoom() throws Exception {
        Activity versus = hostWithFriend(Screens.home());
        friend.close();
        Screens.waitFor("the room closed", versus::isFinishing);
        assertEquals("对方已离开房间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void comingBackToAStartedGameRejoinsItWithItsCamp() throws Exception {
        Activity home = Screens.home();
        Screens.tap(hostWithFriend(home).findViewById(R.id.invite_friends_btn));
        Activity game = board(Screens.waitNext());
        // Each sound of the game lasts 0.1 s here, and goes once it has played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        List<ShadowMediaPlayer> sounds = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        // The first flip names the camps; then the friend flips, so that the user moves next.
        if (((String1004Model) game.getIntent().getSerializableExtra("lianJieModel")).isYour_turn()) {
            Screens.tap(Screens.cell(game, 0));
            Screens.waitFor("the user's flip", () -> Screens.cell(game, 0).isOpen() && !Screens.myTurn(game));
        }
        friend.flip(game, 1);
        Screens.waitFor("the camps", () -> !"对局中".equals(Screens.text(game, R.id.bout_show)));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(sounds.isEmpty());
        for (ShadowMediaPlayer sound : sounds) {
            assertEquals(ShadowMediaPlayer.State.END, sound.getState());
        }
        String board = Screens.seen(game), camp = Screens.text(game, R.id.bout_show);
        Screens.back(game);

        Screens.tap(home.findViewById(R.id.friends_ranking_btn));
        Screens.next();
        Activity again = board(Screens.waitNext());
        assertEquals(board, Screens.seen(again));
        assertEquals(camp, Screens.text(again, R.id.bout_show));
        Screens.tap(Screens.cell(again, 2));
        Screens.waitFor("the user's flip and the friend's turn", () -> Screens.cell(again, 2).isOpen() && !Screens.myTurn(again));
    }

    /** The user opens a friend room and shares it; a friend opens the shared link's room: 开始游戏 shows. */
    private Activity hostWithFriend(Activity home) throws Exception {
        Screens.tap(home.findViewById(R.id.friends_ranking_btn));
        Activity versus = Screens.waitNext();
        assertTrue(versus instanceof FriendVersusActivity);

        // The user taps 邀请好友 (again, while the room is still being made) until WeChat gets the link.
        TextView invite = versus.findViewById(R.id.invite_friends_btn);
        int before = ShadowLog.getLogsForTag("WXApi").size();
        Screens.waitFor("the invite shared to WeChat", () -> {
            Screens.tap(invite);
            return ShadowLog.getLogsForTag("WXApi").size() > before;
        });
        String shared = ShadowLog.getLogsForTag("WXApi").get(before).msg;
        Matcher link = INVITE.matcher(shared);
        assertTrue(shared, link.find());
        friend = Player.guest(Player.FRIEND, "&room_id=" + link.group(1));
        Screens.waitFor("开始游戏", () -> "开始游戏".contentEquals(invite.getText()));
        return versus;
    }

    private static Activity board(Activity game) throws Exception {
        assertTrue(game instanceof FriendGameActivity);
        ViewGroup board = game.findViewById(R.id.checkerboard);
        Screens.waitFor("the board", () -> board.getChildCount() > 0);
        return game;
    }
}
