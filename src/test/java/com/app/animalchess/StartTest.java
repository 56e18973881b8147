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
import com.app.animalchess.utils.MD5Util;
import com.app.animalchess.widget.PrivacyAgreementDialog;
import com.app.animalchess.wxapi.WXEntryActivity;
import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    private static Activity waitHome() throws Exception {
        Activity home = Screens.waitNext();
        assertTrue(home instanceof MainActivity);
        Screens.waitFor("the user's name", () -> Screens.text(home, R.id.user_name).length() > 0);
        return home;
    }

    @Test
    public void firstStartAsksConsentAndPermissionsThenRoutesByToken() throws Exception {
        StubServer.adShares(0, 1, 0, 0);
        Activity splash = Screens.launch();
        Dialog privacy = Screens.dialog();
        assertTrue(privacy instanceof PrivacyAgreementDialog && privacy.isShowing());
        Screens.tap(privacy.findViewById(R.id.btn_exit));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getLastRequestedPermission());

        splash = Screens.launch();
        Screens.tap(Screens.dialog().findViewById(R.id.btn_enter));
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA), Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions));
        Screens.grant(splash);
        Activity login = Screens.waitNext();
        assertTrue(login instanceof LoginWeChatActivity);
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
        assertTrue(Screens.text(home, R.id.user_name).matches("游客\\d+"));
        assertEquals("1000", Screens.text(home, R.id.user_jingbi));
        assertEquals("30", Screens.text(home, R.id.user_tili));
    }

    @Test
    public void weChatLoginReachesHomeAsTheServersWeChatUser() throws Exception {
        StubServer.adShares(0, 1, 0, 0);
        Activity splash = Screens.launch();
        Screens.tap(Screens.dialog().findViewById(R.id.btn_enter));
        Screens.grant(splash);
        Activity login = Screens.waitNext();
        Screens.tap(login.findViewById(R.id.wx_login_btn));
        Activity weChat = Screens.waitNext();
        assertTrue(weChat instanceof WXEntryActivity && weChat.isFinishing());
        Activity home = waitHome();
        assertTrue(Screens.text(home, R.id.user_name).matches("微信用户\\d+"));
        assertEquals("1000", Screens.text(home, R.id.user_jingbi));
        assertTrue(login.isFinishing());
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
        String signed = "appid=10001&timestamp=1700000000&type=1&ver=1.2.7";
        assertEquals(signed, MD5Util.getCompareTo(params));
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), MD5Util.md5(MD5Util.getCompareTo(params)));

        // A token the server doesn't know: the home screen's user info gets 4001 and the app goes back to login.
        StubServer.adShares(0, 1, 0, 0);
        Activity splash = Screens.launch();
        SPUtils.getInstance().put("token", "unknown");
        SPUtils.getInstance().put("expiresTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
        Screens.tap(Screens.dialog().findViewById(R.id.btn_enter));
        Screens.grant(splash);
        Activity home = Screens.waitNext();
        assertTrue(home instanceof MainActivity);
        Activity login = Screens.waitNext();
        assertTrue(login instanceof LoginWeChatActivity);
        assertTrue(home.isFinishing());
        assertEquals("登录已失效", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getInstance().getString("token"));
    }
}
