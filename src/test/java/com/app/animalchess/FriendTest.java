package com.app.animalchess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.animalchess.activity.FriendGameActivity;
import com.app.animalchess.activity.FriendVersusActivity;
import com.app.animalchess.widget.FriendGamePingjuDialog;
import com.app.animalchess.widget.GameInviteeDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import stub.server.StubServer;

/** Jobs 4 and 5 of issue 10: host a friend room and play it out; accept a friend's invitation from home. */
@RunWith(RobolectricTestRunner.class)
public class FriendTest {

    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Pattern INVITE = Pattern.compile("http://docs\\.example/h5/vs\\.html\\?uid=\\d+&r=(\\d+)$");

    /** Frames the friend's socket received. */
    private final List<JsonObject> frames = new CopyOnWriteArrayList<>();
    private WebSocket friend;

    @After
    public void close() {
        Screens.closeAll();
        if (friend != null) {
            friend.close(1000, null);
        }
    }

    @Test
    public void hostInvitesStartsAndPlaysToAgreedDraw() throws Exception {
        // The host starts (1005): the game opens with the friend as the rival, and the banner below the board.
        TextView start = hostWithFriend().findViewById(R.id.invite_friends_btn);
        Screens.tap(start);
        Activity game = Screens.waitNext();
        assertTrue(game instanceof FriendGameActivity);
        assertEquals(nickname(friendGot(1003)), ((TextView) game.findViewById(R.id.tv_red)).getText().toString());
        ViewGroup board = game.findViewById(R.id.checkerboard);
        Screens.waitFor("the board", () -> board.getChildCount() > 0);
        ViewGroup banner = game.findViewById(R.id.express_container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildCount() > 0);

        // The host offers a draw, the friend agrees: the friend draw dialog, whose 返回 closes the game.
        Screens.tap(game.findViewById(R.id.qiuhe_btn));
        assertEquals("已发送求和请求", ShadowToast.getTextOfLatestToast());
        friendGot(1210);
        friendSends("1211", null);
        Screens.waitFor("the draw dialog", () -> Screens.dialog() instanceof FriendGamePingjuDialog);
        assertTrue(Screens.dialog().isShowing());
        Screens.tap(Screens.dialog().findViewById(R.id.pingju_pop_close));
        assertTrue(game.isFinishing());
        friendGot(1203);
    }

    @Test
    public void inviteeAcceptsFromHomeAndJoinsTheRoom() throws Exception {
        friendConnects("&level=1&type=friend");
        String roomId = friendGot(1002).get("roomId").getAsString();
        Activity home = Screens.home();
        Screens.waitFor("the invite dialog", () -> invitee() != null);

        Screens.tap(invitee().findViewById(R.id.jinru_game_btn));
        Activity versus = Screens.waitNext();
        assertTrue(versus instanceof FriendVersusActivity);
        assertEquals(roomId, versus.getIntent().getStringExtra("roomId"));
        TextView start = versus.findViewById(R.id.invite_friends_btn);
        Screens.waitFor("等待开始", () -> "等待开始".contentEquals(start.getText()));

        // The host (the friend) starts the game.
        JsonObject matched = friendGot(1003);
        JsonObject data = new JsonObject();
        data.add("key", matched.get("key"));
        data.add("room_id", matched.get("room_id"));
        friendSends("1005", data);
        Activity game = Screens.waitNext();
        assertTrue(game instanceof FriendGameActivity);
        assertEquals(nickname(matched), ((TextView) game.findViewById(R.id.tv_red)).getText().toString());
        assertEquals(((TextView) home.findViewById(R.id.user_name)).getText().toString(),
                ((TextView) game.findViewById(R.id.tv_blue)).getText().toString());
    }

    @Test
    public void friendLeavingBeforeTheStartClosesTheRoom() throws Exception {
        Activity versus = hostWithFriend();
        friend.close(1000, null);
        Screens.waitFor("the room closed", versus::isFinishing);
        assertEquals("对方已离开房间", ShadowToast.getTextOfLatestToast());
    }

    /** The user opens a friend room and shares it; a friend opens the shared link's room: 开始游戏 shows. */
    private Activity hostWithFriend() throws Exception {
        Activity home = Screens.home();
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
        friendConnects("&room_id=" + link.group(1));
        Screens.waitFor("开始游戏", () -> "开始游戏".contentEquals(invite.getText()));
        return versus;
    }

    private static GameInviteeDialog invitee() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof GameInviteeDialog && dialog.isShowing()) {
                return (GameInviteeDialog) dialog;
            }
        }
        return null;
    }

    private static String nickname(JsonObject matched) {
        return matched.getAsJsonObject("oneself").get("nickname").getAsString();
    }

    /** A second user logs in as a guest through REST, then opens a plain game socket with the query. */
    private void friendConnects(String query) throws IOException {
        StubServer.start();
        String body = "{\"oaid\":\"friend" + System.nanoTime() + "\",\"imei\":\"\",\"mobileName\":\"test\"}";
        Request login = new Request.Builder().url("http://api.server.example/api/getGuestLoginToken")
                .post(RequestBody.create(MediaType.get("application/json"), body)).build();
        String token;
        try (Response response = HTTP.newCall(login).execute()) {
            token = JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("token").getAsString();
        }
        Request socket = new Request.Builder().url("ws://game.example:9501?token=" + token + query).build();
        friend = HTTP.newWebSocket(socket, new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                frames.add(JsonParser.parseString(text).getAsJsonObject());
            }
        });
    }

    private void friendSends(String code, JsonObject data) {
        JsonObject frame = new JsonObject();
        frame.addProperty("code", code);
        if (data != null) {
            frame.add("data", data);
        }
        friend.send("[\"game\"," + frame + "]");
    }

    /** The data of the first frame with this code the friend received, waited for. */
    private JsonObject friendGot(int code) throws InterruptedException {
        JsonObject[] found = new JsonObject[1];
        Screens.waitFor("code " + code + " at the friend", () -> {
            for (JsonObject frame : frames) {
                if (frame.get("code").getAsInt() == code) {
                    found[0] = frame.getAsJsonObject("data");
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
