/*
 * Tests the home screen and the screens reached from it: the red envelope shown at start, a chain
 * of pop-ups, the profile and settings pages with log-out, the guest login path with ads off, the
 * first-run guide and the music switch. Tests change StubServer settings for ads and pop-ups, and
 * close resets them after every test so they don't carry over. The helpers read the views under
 * test: row binds a list row by position, page reads a WebView's last URL, and findText with
 * overlay find the guide's pages by their text.
 */
package com.app.animalchess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.animalchess.activity.LoginWeChatActivity;
import com.app.animalchess.activity.PersonalCenterActivity;
import com.app.animalchess.activity.SettingActivity;
import com.app.animalchess.activity.UniversalActivity;
import com.app.animalchess.model.RefreshserInfoEventBean;
import com.app.animalchess.utils.Voice.VoiceUtils;
import com.app.animalchess.widget.HongBaoCloseDialog;
import com.app.animalchess.widget.HongBaoDialog;
import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void close() {
        // Restores the StubServer defaults and closes every screen, since some tests switch ads
        // off or ask for pop-ups.
        StubServer.adsOn(true);
        StubServer.popups(0);
        Screens.closeAll();
    }

    /** Row i of a list as the list shows it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int i) {
        // A new holder is created and bound for position i, so a row can be read even when the
        // list has not laid it out.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    private static String page(Activity web) {
        // Uses the URL that the screen last loaded into its WebView, as Robolectric records it.
        return shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void redEnvelopeOpensAfterTheVideoWithItsAmounts() throws Exception {
        Screens.home();
        HongBaoDialog envelope = Screens.shown(HongBaoDialog.class);
        assertTrue(envelope != null);
        Screens.tap(envelope.findViewById(R.id.hongbao_open));
        // The opened dialog and its amount arrive after the tap, so the test polls for both.
        Screens.waitFor("the red packet's amounts", () -> Screens.shown(HongBaoCloseDialog.class) != null
                && Screens.text(Screens.shown(HongBaoCloseDialog.class), R.id.hongbao_open_money).length() > 0);
        assertFalse(envelope.isShowing());
        HongBaoCloseDialog opened = Screens.shown(HongBaoCloseDialog.class);
        String money = Screens.text(opened, R.id.hongbao_open_money);
        assertTrue(money.matches("0\\.\\d\\d"));
        assertEquals(money, Screens.text(opened, R.id.hongbao_tixian_btn));
        // A new user's balance is this packet; the first withdrawal tier is 0.3 yuan.
        String missing = String.format(Locale.ROOT, "%.2f", Math.max(0, 0.3 - Double.parseDouble(money)));
        assertEquals("再赚" + missing + "元可提现", Screens.text(opened, R.id.hongbao_bad_withdraw_money));
        Screens.tap(opened.findViewById(R.id.hongbao_pop_close));
        assertTrue(Screens.shown(HongBaoCloseDialog.class) == null);
    }

    @Test
    public void popUpsFollowTheRedEnvelopeVideoOneAfterAnother() throws Exception {
        // Asks the server for three pop-ups, which appear one by one after the envelope is dealt
        // with.
        StubServer.popups(3);
        // GroMore's share everywhere: each pop-up loads GroMore's feed ad into its card.
        Screens.home(0, 0, 0, 1);
        HongBaoDialog envelope = Screens.shown(HongBaoDialog.class);
        Screens.tap(envelope.findViewById(R.id.hongbao_open));
        Screens.tap(Screens.waitDialog(HongBaoCloseDialog.class).findViewById(R.id.hongbao_pop_close));
        HongBaoDialog first = Screens.shown(HongBaoDialog.class);
        // Each pop-up is a new dialog instance, not the envelope shown again.
        assertTrue(first != envelope);
        // After the video, closing a pop-up still brings the next one.
        Screens.tap(first.findViewById(R.id.hongbao_close_1));
        HongBaoDialog second = Screens.shown(HongBaoDialog.class);
        assertTrue(second != null && second != first);
        // The user leaves the home screen as the third pop-up opens, before its feed ad's posted load runs.
        second.findViewById(R.id.hongbao_close_1).performClick();
        while (Screens.shown(HongBaoDialog.class) == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        Screens.closeAll();
    }

    @Test
    public void profileShowsPropsThenSettingsPagesAndLogOut() throws Exception {
        Activity home = Screens.home();
        Screens.tap(home.findViewById(R.id.user_img));
        Activity profile = Screens.waitNext();
        assertTrue(profile instanceof PersonalCenterActivity);
        // The profile shows the home screen's name behind a label prefix.
        assertEquals("昵称:" + Screens.text(home, R.id.user_name), Screens.text(profile, R.id.user_name));
        RecyclerView props = profile.findViewById(R.id.daoju_recycler);
        // Both props must be loaded before their rows are read. The count shown on the profile
        // matches the first row.
        Screens.waitFor("the props", () -> props.getAdapter().getItemCount() == 2);
        assertEquals("2", Screens.text(profile, R.id.mouse_num));
        assertEquals("寻鼠器", Screens.text(row(props, 0), R.id.daoju_tv));
        assertEquals("2", Screens.text(row(props, 0), R.id.daoju_num));
        assertEquals("保护卡", Screens.text(row(props, 1), R.id.daoju_tv));
        assertEquals("1", Screens.text(row(props, 1), R.id.daoju_num));

        Screens.tap(profile.findViewById(R.id.setting_btn));
        Activity settings = Screens.waitNext();
        // Opening settings finishes the profile.
        assertTrue(settings instanceof SettingActivity && profile.isFinishing());
        assertEquals("斗兽大作战 v1.2.7", Screens.text(settings, R.id.version));
        Screens.tap(settings.findViewById(R.id.yingsi_item));
        assertEquals("http://api.app-host.example/html/app_config/privacyAgreement.html", page(Screens.next()));
        Screens.tap(settings.findViewById(R.id.user_zhengce_item));
        assertEquals("http://api.app-host.example/html/app_config/useragreement.html", page(Screens.next()));
        Screens.tap(settings.findViewById(R.id.service_item));
        assertTrue(page(Screens.next()).startsWith("http://im.app-host.example/"));
        Screens.tap(settings.findViewById(R.id.universal_item));
        assertTrue(Screens.next() instanceof UniversalActivity);

        // Logging off opens the login screen, finishes settings and home, and clears the stored
        // token.
        Screens.tap(settings.findViewById(R.id.log_off_item));
        assertTrue(Screens.next() instanceof LoginWeChatActivity);
        assertTrue(settings.isFinishing() && home.isFinishing());
        assertEquals("", SPUtils.getInstance().getString("token"));
    }

    @Test
    public void withAdsOffTheProfileTabOpensTheProfile() throws Exception {
        StubServer.adsOn(false);
        // With ads off, the full launch path is used: the splash screen's agreement dialog, the
        // permission grant, then the login box ticked before guest login.
        Activity splash = Screens.launch();
        Screens.tap(Screens.dialog().findViewById(R.id.btn_enter));
        Screens.grant(splash);
        Activity login = Screens.waitNext();
        Screens.tap(login.findViewById(R.id.login_checkbox));
        Screens.tap(login.findViewById(R.id.youke_login_btn));
        Activity home = Screens.waitNext();
        // With ads off, the home tab shows the profile label, and that tab opens the profile.
        assertEquals("个人中心", Screens.text(home, R.id.tab_title));
        Screens.tap(home.findViewById(R.id.personal_center_btn));
        assertTrue(Screens.next() instanceof PersonalCenterActivity);
    }

    @Test
    public void musicWalkthroughAndFirstRunGuide() throws Exception {
        Activity home = Screens.home();
        // The guide's three pages over the home screen, each tapped away; the last by its button.
        View decor = home.getWindow().getDecorView();
        assertTrue(Screens.describe(home).contains("签到、福利、挑战、打卡都能领金币和体力"));
        Screens.tap(overlay(decor, "签到、福利、挑战、打卡都能领金币和体力"));
        assertTrue(Screens.describe(home).contains("点「排位赛」选段位"));
        Screens.tap(overlay(decor, "点「排位赛」选段位，匹配对手开始对战"));
        // The last guide page closes through its button, found by the button's text.
        Screens.tap(findText(decor, "我知道了"));
        assertFalse(Screens.describe(home).contains("我知道了"));
        // A refresh of the home screen runs the guide again: it shows once only.
        EventBus.getDefault().post(new RefreshserInfoEventBean());
        Screens.idle();
        assertFalse(Screens.describe(home).contains("签到、福利"));

        ImageView music = home.findViewById(R.id.StartBtn);
        // Music plays on arrival. Each tap toggles playback together with the matching on or off
        // icon.
        assertTrue(VoiceUtils.getInstance().isPlaying());
        Screens.tap(music);
        assertFalse(VoiceUtils.getInstance().isPlaying());
        assertEquals(R.drawable.home_top_btn_switch_cloth, shadowOf(music.getDrawable()).getCreatedFromResId());
        Screens.tap(music);
        assertTrue(VoiceUtils.getInstance().isPlaying());
        assertEquals(R.drawable.home_top_btn_switch_open, shadowOf(music.getDrawable()).getCreatedFromResId());

        Screens.tap(home.findViewById(R.id.gonglue_btn));
        assertEquals("http://docs.example/html/walkthrough.html", page(Screens.next()));
    }

    /** The guide page that shows this text: the page's layout sits in the guide's overlay. */
    private static View overlay(View decor, String text) {
        // The page's layout is the grandparent of the text view, and tapping that layout dismisses
        // the page.
        return (View) findText(decor, text).getParent().getParent();
    }

    private static TextView findText(View view, String text) {
        // Searches depth-first and returns the first TextView whose whole text equals the given
        // text, or null when none matches.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
