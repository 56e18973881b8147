// Stand-in for the app's REST back end and game server, for tests and the start: port 80 answers
// POST /api/<method> and GET /img/*, port 9501 the game WebSocket over TLS. Not the real servers.
// stubs/server/stub-server.p12 holds its TLS key and a self-signed test certificate for
// chess.example and game.example, made with keytool; stubs/server/stub-trust.p12 holds that
// certificate alone, the trust store surefire hands the JVM (see README).
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.HttpUrl;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

public final class StubServer {

    public static final String IMG = "http://api.server.example/img/";
    /** REST handlers, game rooms and timers all run under this lock. */
    static final Object LOCK = new Object();
    static final Gson GSON = new Gson();
    /**
     * System properties are seen from every class loader (each Robolectric sandbox loads its own
     * copy of this class), so the servers start once per JVM and the ad shares reach them.
     */
    private static final String STARTED = "stub.server.started", SHARES = "stub.server.adShares",
            AD_STATUS = "stub.server.adStatus", OFFLINE = "stub.server.offline", VETERAN = "stub.server.veteran",
            POPUPS = "stub.server.popups";
    private static final Logger LOG = Logger.getLogger(MockWebServer.class.getName());
    private static byte[] png;

    private StubServer() {
    }

    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperty(STARTED) == null) bind();
        }
    }

    private static void bind() {
        LOG.setLevel(Level.WARNING);
        try {
            InetAddress local = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
            MockWebServer rest = new MockWebServer();
            rest.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return http(request);
                }
            });
            rest.start(local, 80);
            MockWebServer game = new MockWebServer();
            game.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return new MockResponse().withWebSocketUpgrade(new Conn(request.getRequestUrl()));
                }
            });
            game.useHttps(tls(), false);
            game.start(local, 9501);
            System.setProperty(STARTED, "true");
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("stub server: " + e.getMessage(), e);
        }
    }

    /** The game socket's TLS: the key and test certificate in stubs/server/stub-server.p12. */
    private static SSLSocketFactory tls() throws IOException, GeneralSecurityException {
        char[] password = "stubserver".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/server/stub-server.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context.getSocketFactory();
    }

    /** The text message the stand-in last sent to this number: the captcha its user would read on the phone. */
    public static String sms(String mobile) {
        synchronized (LOCK) {
            return Rest.CAPTCHAS.get(mobile);
        }
    }

    public static void adShares(int r10, int r20, int r30, int r40) {
        System.setProperty(SHARES, r10 + "," + r20 + "," + r30 + "," + r40);
    }

    /** The master ad switch the config sends: on (app_ad_status 20, the default) or off (10). */
    public static void adsOn(boolean on) {
        System.setProperty(AD_STATUS, on ? "20" : "10");
    }

    static int adStatus() {
        return Integer.parseInt(System.getProperty(AD_STATUS, "20"));
    }

    /** While on, each REST call fails as on a lost network: the connection drops before the answer. */
    public static void offline(boolean on) {
        if (on) System.setProperty(OFFLINE, "true"); else System.clearProperty(OFFLINE);
    }

    /** How many web-page pop-ups (operation type 200) the home screen shows after the red envelope; 0 by default. */
    public static void popups(int n) {
        System.setProperty(POPUPS, String.valueOf(n));
    }

    static int popups() {
        return Integer.getInteger(POPUPS, 0);
    }

    /** The next user to log in comes with a past: a punch card begun 8 days ago, a game won today, a friend. */
    public static void veteran() {
        System.setProperty(VETERAN, "true");
    }

    /** Whether a new user gets that past; asks once. */
    static boolean takeVeteran() {
        return System.clearProperty(VETERAN) != null;
    }

    /** The ad draw shares "10".."40" of every slot. */
    static int[] shares() {
        String[] parts = System.getProperty(SHARES, "0,1,1,1").split(",");
        int[] shares = new int[4];
        for (int i = 0; i < 4; i++) shares[i] = Integer.parseInt(parts[i]);
        return shares;
    }

    private static MockResponse http(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if (path.startsWith("/img/")) {
            // A piece's face (chess_<camp>_<rank>.png) is a file in stubs/server/img; every other picture is one orange square.
            File face = new File("stubs/server/img", path.substring(5));
            try {
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(face.isFile() ? Files.readAllBytes(face.toPath()) : png()));
            } catch (IOException e) {
                return new MockResponse().setResponseCode(500);
            }
        }
        if (!"POST".equals(request.getMethod()) || !path.startsWith("/api/")) {
            return new MockResponse().setResponseCode(404);
        }
        if (Boolean.getBoolean(OFFLINE)) return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
        String token = request.getHeader("token");
        String auth = request.getHeader("Authorization");
        if (token == null && auth != null && auth.startsWith("Bearer ")) token = auth.substring(7);
        JsonObject body;
        try {
            JsonElement e = JsonParser.parseString(request.getBody().readUtf8());
            body = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        String json;
        synchronized (LOCK) {
            json = Rest.call(path.substring(5), token, body).toString();
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(json);
    }

    private static synchronized byte[] png() {
        if (png == null) {
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 64; i++) image.setRGB(i % 8, i / 8, 0xE8A33C);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            png = out.toByteArray();
        }
        return png;
    }

    /** A JSON object from key/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonArray a(Object... items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(tree(item));
        return a;
    }

    static JsonElement tree(Object value) {
        return value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value);
    }

    /** One game WebSocket connection. */
    private static final class Conn extends WebSocketListener {
        private final HttpUrl url;

        Conn(HttpUrl url) {
            this.url = url;
        }

        @Override
        public void onOpen(WebSocket ws, okhttp3.Response response) {
            synchronized (LOCK) {
                Games.connect(ws, url);
            }
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            synchronized (LOCK) {
                Games.message(ws, text);
            }
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            ws.close(1000, null);
            synchronized (LOCK) {
                Games.closed(ws);
            }
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, okhttp3.Response response) {
            synchronized (LOCK) {
                Games.closed(ws);
            }
        }
    }
}
