package com.app.animalchess;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import stub.server.StubServer;

/** A second user on the server stand-in, on a game socket of its own: it sends frames and reads what it got. */
final class Player {

    /** The hosts of the app's ranked matching and of its friend rooms. */
    static final String RANKED = "wss://chess.example:9501", FRIEND = "wss://game.example:9501";
    private static final OkHttpClient HTTP = new OkHttpClient();

    /** Frames this socket received. */
    private final List<JsonObject> frames = new CopyOnWriteArrayList<>();
    private final WebSocket socket;

    /** Opens a game socket on this host for the user of this token, with the query. */
    Player(String host, String token, String query) {
        Request request = new Request.Builder().url(host + "?token=" + token + query).build();
        socket = HTTP.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                frames.add(JsonParser.parseString(text).getAsJsonObject());
            }
        });
    }

    /** A new guest, logged in through REST, on a game socket of this host with the query. */
    static Player guest(String host, String query) throws IOException {
        StubServer.start();
        String body = "{\"oaid\":\"player" + System.nanoTime() + "\",\"imei\":\"\",\"mobileName\":\"test\"}";
        Request login = new Request.Builder().url("http://api.server.example/api/getGuestLoginToken")
                .post(RequestBody.create(MediaType.get("application/json"), body)).build();
        try (Response response = HTTP.newCall(login).execute()) {
            String token = JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("token").getAsString();
            return new Player(host, token, query);
        }
    }

    void send(String code, JsonObject data) {
        JsonObject frame = new JsonObject();
        frame.addProperty("code", code);
        if (data != null) {
            frame.add("data", data);
        }
        socket.send("[\"game\"," + frame + "]");
    }

    /** The data of the first frame with this code the socket received, waited for. */
    JsonObject got(int code) throws InterruptedException {
        JsonObject[] found = new JsonObject[1];
        Screens.waitFor("code " + code + " at the player", () -> {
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

    /** Flips cell k of the board the user sees; then it is the user's turn. */
    void flip(Activity game, int k) throws InterruptedException {
        JsonObject cell = new JsonObject();
        cell.addProperty("x", k % 4);
        cell.addProperty("y", k / 4);
        send("1101", cell);
        Screens.waitFor("the rival's flip", () -> Screens.cell(game, k).isOpen() && Screens.myTurn(game));
    }

    /** As the host of a friend room, starts the game (1005) with the key of the rival's seating (1003). */
    void start() throws InterruptedException {
        JsonObject seated = got(1003);
        JsonObject data = new JsonObject();
        data.add("key", seated.get("key"));
        data.add("room_id", seated.get("room_id"));
        send("1005", data);
    }

    /** Its own nickname, as the server sent it on seating the rival (1003). */
    String nickname() throws InterruptedException {
        return got(1003).getAsJsonObject("oneself").get("nickname").getAsString();
    }

    void close() {
        socket.close(1000, null);
    }
}
