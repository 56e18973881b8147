/*
 * Drives the app under Robolectric from a cold start through the privacy dialog, the permission
 * request, the login screen and the home screen, checking which activity each step opens and what
 * it shows. Tests chain Screens helpers that launch, tap, grant and wait for the next activity,
 * and close() calls Screens.closeAll after each test so the next one starts with no screens left
 * open. Most tests first set the ad shares on StubServer before launching. The last test also
 * checks MD5Util's request sign against a digest computed here with java.security.
 */
package com.app.animalchess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;

import com.app.animalchess.activity.LoginWeChatActivity;
import com.app.animalchess.activity.MainActivity;
import com.app.animalchess.mvp.presenter.SplashPreaenter;
import com.app.animalchess.mvp.view.SplashView;
import com.app.animalchess.utils.MD5Util;
import com.app.animalchess.widget.PrivacyAgreementDialog;
import com.app.animalchess.wxapi.WXEntryActivity;
import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Proxy;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    /**
     * Requires the next activity to be MainActivity, then waits until the user name view has text,
     * so callers that read the name right after never see it empty.
     */
    private static Activity waitHome() throws Exception {
        Activity home = Screens.waitNext();
        assertTrue(home instanceof MainActivity);
        Screens.waitFor("the user's name", () -> Screens.text(home, R.id.user_name).length() > 0);
        return home;
    }

    /** A first start up to the screen after the splash: agree, grant. */
    private static Activity loginScreen() throws Exception {
        Activity splash = Screens.launch();
        Screens.tap(Screens.dialog().findViewById(R.id.btn_enter));
        Screens.grant(splash);
        // Whatever activity comes next is returned unchecked; callers assert its type themselves.
        return Screens.waitNext();
    }

    @Test
    public void firstStartAsksConsentAndPermissionsThenRoutesByToken() throws Exception {
        StubServer.adShares(0, 1, 0, 0);
        Activity splash = Screens.launch();
        Dialog privacy = Screens.dialog();
        assertTrue(privacy instanceof PrivacyAgreementDialog && privacy.isShowing());
        // Exit finishes the splash before any permission is asked, so the last requested
        // permission stays null.
        Screens.tap(privacy.findViewById(R.id.btn_exit));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getLastRequestedPermission());

        splash = Screens.launch();
        Screens.tap(Screens.dialog().findViewById(R.id.btn_enter));
        // The three permissions must be requested together in one call, and in this order, since
        // list equality compares order too.
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA), Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions));
        Screens.grant(splash);
        Activity login = Screens.waitNext();
        assertTrue(login instanceof LoginWeChatActivity);
        // Neither login goes on before the user agrees to the user agreement and privacy policy.
        Screens.tap(login.findViewById(R.id.youke_login_btn));
        Screens.tap(login.findViewById(R.id.wx_login_btn));
        // Both taps were made with the checkbox still unticked, and no activity has started since.
        assertEquals("请先阅读并同意《用户协议》《隐私政策》", Screens.toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Screens.tap(login.findViewById(R.id.login_checkbox));
        Screens.tap(login.findViewById(R.id.youke_login_btn));
        String name = Screens.text(waitHome(), R.id.user_name);

        // A second start: consent, permissions and a valid token are kept, so no dialog and no login screen.
        splash = Screens.restart();
        Dialog last = Screens.dialog();
        assertFalse(last instanceof PrivacyAgreementDialog && last.isShowing());
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertEquals(name, Screens.text(waitHome(), R.id.user_name));
    }

    @Test
    public void guestReachesHomeWithNameGoldAndStamina() throws Exception {
        Activity home = Screens.home();
        assertTrue(home instanceof MainActivity);
        // A guest name is the fixed prefix followed by one or more digits, for example the prefix
        // plus 12345.
        assertTrue(Screens.text(home, R.id.user_name).matches("游客\\d+"));
        // Gold and stamina are compared as view text, so "1000" and "30" must match exactly, with
        // no formatting.
        assertEquals("1000", Screens.text(home, R.id.user_jingbi));
        assertEquals("30", Screens.text(home, R.id.user_tili));
    }

    @Test
    public void weChatLoginReachesHomeAsTheServersWeChatUser() throws Exception {
        StubServer.adShares(0, 1, 0, 0);
        Activity login = loginScreen();
        Screens.tap(login.findViewById(R.id.login_checkbox));
        Screens.tap(login.findViewById(R.id.wx_login_btn));
        Activity weChat = Screens.waitNext();
        assertTrue(weChat instanceof WXEntryActivity && weChat.isFinishing());
        Activity home = waitHome();
        assertTrue(Screens.text(home, R.id.user_name).matches("微信用户\\d+"));
        assertEquals("1000", Screens.text(home, R.id.user_jingbi));
        assertTrue(login.isFinishing());

        // The splash's exchange sends the code it is given: two fresh one-time codes each get a token.
        List<String> answers = new ArrayList<>();
        // Records the name of every SplashView method the presenter calls and returns null. A
        // failure callback would therefore be recorded under its own name and break the final
        // comparison.
        SplashView view = (SplashView) Proxy.newProxyInstance(SplashView.class.getClassLoader(), new Class<?>[]{SplashView.class},
                (proxy, method, args) -> {
                    answers.add(method.getName());
                    return null;
                });
        SplashPreaenter presenter = new SplashPreaenter(view, home);
        // A random UUID is 36 characters; removing its 4 dashes leaves a 32-character hex string
        // to use as a fresh code.
        presenter.getWxLoginToken(UUID.randomUUID().toString().replace("-", ""));
        // Waiting before the second call keeps the two answers in call order.
        Screens.waitFor("the first token", () -> answers.size() == 1);
        presenter.getWxLoginToken(UUID.randomUUID().toString().replace("-", ""));
        Screens.waitFor("the second token", () -> answers.size() == 2);
        assertEquals(Arrays.asList("getWxLoginTokenSuccess", "getWxLoginTokenSuccess"), answers);
    }

    @Test
    public void eachSplashAdGoesOnByTheTokenCheck() throws Exception {
        // The first share shows no splash and goes on at once; with no token, to login.
        StubServer.adShares(1, 0, 0, 0);
        Activity login = loginScreen();
        assertTrue(login instanceof LoginWeChatActivity);
        Screens.tap(login.findViewById(R.id.login_checkbox));
        Screens.tap(login.findViewById(R.id.youke_login_btn));
        waitHome();

        // GroMore's splash takes the same check: a valid token goes home, none goes to login.
        StubServer.adShares(0, 0, 0, 1);
        Screens.restart();
        waitHome();
        // An empty token counts as no token, so the restart below must route to login instead of
        // home.
        SPUtils.getInstance().put("token", "");
        Screens.restart();
        assertTrue(Screens.waitNext() instanceof LoginWeChatActivity);
    }

    @Test
    public void requestSignAndStaleTokenRules() throws Exception {
        // The sign: params in key order, "sign" left out, key=value joined with &, MD5 in lowercase hex.
        Map<String, Object> params = new HashMap<>();
        params.put("ver", "1.2.7");
        params.put("type", 1);
        params.put("timestamp", "1700000000");
        params.put("appid", "10001");
        params.put("sign", "stale");
        // Expected string traced by hand: the keys sorted give appid, timestamp, type, ver; "sign"
        // is dropped; the Integer 1 is written as "1".
        String signed = "appid=10001&timestamp=1700000000&type=1&ver=1.2.7";
        assertEquals(signed, MD5Util.getCompareTo(params));
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8));
        // BigInteger drops leading zeros, so "%032x" pads the digest back to 32 hex digits; a
        // digest starting with byte 0x0f would otherwise print only 31.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), MD5Util.md5(MD5Util.getCompareTo(params)));

        // A token the server doesn't know: the home screen's user info gets 4001 and the app goes back to login.
        StubServer.adShares(0, 1, 0, 0);
        Activity splash = Screens.launch();
        // The token and its expiry are stored before consent is given, so the check that runs
        // after the grant reads them.
        SPUtils.getInstance().put("token", "unknown");
        // The expiry, in seconds, is one hour ahead, so the token passes the local expiry check
        // and only the server can reject it.
        SPUtils.getInstance().put("expiresTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
        Screens.tap(Screens.dialog().findViewById(R.id.btn_enter));
        Screens.grant(splash);
        // Home opens first because the token looks valid locally; login follows once the user info
        // request is refused.
        Activity home = Screens.waitNext();
        assertTrue(home instanceof MainActivity);
        Activity login = Screens.waitNext();
        assertTrue(login instanceof LoginWeChatActivity);
        assertTrue(home.isFinishing());
        assertEquals("登录已失效", ShadowToast.getTextOfLatestToast());
        // The rejected token is cleared to an empty string, so the next start goes to login.
        assertEquals("", SPUtils.getInstance().getString("token"));
    }
}
