/*
 * Keeps one WebSocket to the game server for the whole app. startConnect replaces any open socket.
 * sendMessage writes JSON over it, and OkHttp callbacks parse each frame into BaseResp before
 * delivering it on the main thread to every registered listener. Each connection attempt gets its
 * own Listener and the current field names the live one, so callbacks from replaced or closed
 * sockets are ignored. After a failure the same URL is retried up to three times, three seconds
 * apart.
 */
package com.app.animalchess.utils;

import android.os.Handler;
import android.os.Looper;

import com.app.animalchess.model.BaseResp;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The app's one game-server socket. Outgoing messages are JSON lists such as ["game", {...}];
 * each incoming frame is one BaseResp. Listeners are called on the main thread.
 */
public class SocketUtils {

    /**
     * A successful open or a new startConnect resets the retry count.
     */
    private static final int MAX_RECONNECT = 3;
    private static final long RECONNECT_DELAY = 3000;
    private static SocketUtils socketUtils;

    /**
     * One OkHttp client serves every connection and every reconnect.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Every listener call and every delayed reconnect runs through this main-looper handler, which
     * lets closeSocket cancel them all at once.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so a callback may add or remove listeners while they are being iterated.
     */
    private final List<SocketCallback> listeners = new CopyOnWriteArrayList<>();
    private final Gson gson = new Gson();
    /**
     * With Object as the payload type, Gson turns JSON objects into LinkedTreeMap and numbers into
     * Double.
     */
    private final Type respType = new TypeToken<BaseResp<Object>>() {
    }.getType();
    /**
     * Volatile because OkHttp threads clear it and the main thread reads it.
     */
    private volatile WebSocket webSocket;
    /**
     * The listener of the socket in use. OkHttp may answer before newWebSocket returns, so the
     * callbacks tell the socket in use by its listener, not by the webSocket field.
     */
    private volatile Listener current;
    /**
     * Kept so a reconnect can reuse the same address.
     */
    private String url;
    /**
     * Changed in startConnect and in handler posts.
     */
    private int reconnectCount;

    public static synchronized SocketUtils getSocketUtils() {
        if (socketUtils == null) {
            socketUtils = new SocketUtils();
        }
        return socketUtils;
    }

    /**
     * Closes any open socket first, then connects to url.
     */
    public void startConnect(String url) {
        // Clearing current first makes every late callback from the old socket fail its check, and
        // it removes pending reconnects.
        closeSocket();
        this.url = url;
        reconnectCount = 0;
        connect();
    }

    private void connect() {
        Listener listener = new Listener();
        // Set before newWebSocket because OkHttp may call onOpen before that call returns.
        current = listener;
        webSocket = client.newWebSocket(new Request.Builder().url(url).build(), listener);
    }

    public void sendMessage(List<Object> message) {
        // Copied into a local so a concurrent onClosed cannot null the field between the check and
        // the send. With no socket the message is dropped silently.
        WebSocket socket = webSocket;
        if (socket != null) {
            socket.send(gson.toJson(message));
        }
    }

    public void closeSocket() {
        // Removes every pending post, including reconnects and undelivered messages.
        handler.removeCallbacksAndMessages(null);
        WebSocket socket = webSocket;
        webSocket = null;
        // With current cleared, the old listener's onClosed returns early, so a deliberate close
        // sends no onClose to the listeners.
        current = null;
        if (socket != null) {
            // 1000 is the normal-closure code.
            socket.close(1000, null);
        }
    }

    public void addSocketListener(SocketCallback callback) {
        // The same callback is added only once.
        if (!listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    public void removeSocketListener(SocketCallback callback) {
        listeners.remove(callback);
    }

    private class Listener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket socket, Response response) {
            if (this != current) return;
            handler.post(() -> {
                // A successful open restores the full three retries.
                reconnectCount = 0;
                for (SocketCallback callback : listeners) {
                    callback.onOpen(socket);
                }
            });
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            if (this != current) return;
            BaseResp<Object> resp;
            try {
                // Parsing runs on the OkHttp thread. Only delivery is posted to the main thread.
                resp = gson.fromJson(text, respType);
            } catch (JsonParseException e) {
                handler.post(() -> {
                    for (SocketCallback callback : listeners) {
                        callback.onError(e);
                    }
                });
                return;
            }
            // Gson returns null for empty text, so such a frame is dropped.
            if (resp == null) return;
            handler.post(() -> {
                for (SocketCallback callback : listeners) {
                    callback.onMessage(resp);
                }
            });
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            // Answers the server's close with code 1000 to finish the closing handshake; onClosed
            // follows.
            socket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            if (this != current) return;
            // A clean close clears the state and schedules no reconnect.
            webSocket = null;
            current = null;
            handler.post(() -> {
                for (SocketCallback callback : listeners) {
                    callback.onClose();
                }
            });
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            if (this != current) return;
            handler.post(() -> {
                for (SocketCallback callback : listeners) {
                    callback.onError(t);
                }
                // Tries the same url again a few times, unless the socket was replaced or closed
                // meanwhile.
                if (this == current && reconnectCount < MAX_RECONNECT) {
                    // Three failures in a row bring three retries. The fourth failure only reports
                    // onError.
                    reconnectCount++;
                    handler.postDelayed(() -> {
                        // Checked again because startConnect may have replaced the socket during
                        // the delay.
                        if (this != current) return;
                        // The new Listener becomes current, so any late callback from the failed
                        // socket is ignored.
                        connect();
                        for (SocketCallback callback : listeners) {
                            // Called once the new attempt has started, not once it has opened.
                            callback.onReconnect();
                        }
                    }, RECONNECT_DELAY);
                }
            });
        }
    }

    public interface SocketCallback {
        void onOpen(WebSocket webSocket);

        void onMessage(BaseResp<Object> data);

        void onClose();

        void onError(Throwable e);

        void onReconnect();
    }
}
