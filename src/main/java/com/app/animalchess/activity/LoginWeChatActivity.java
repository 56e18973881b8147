/*
 * Login screen offering WeChat authorisation or a guest login, both blocked until the agreement
 * checkbox is ticked. The WeChat path sends an auth request through the registered IWXAPI. A later
 * WeChartLoginEventMessage on EventBus then makes the presenter exchange the saved "code" for a
 * token. The guest path sends the device name, IMEI and OAID to the presenter instead. A non-empty
 * token is saved and the user is taken to MainActivity; otherwise the guest button is re-enabled
 * and a message is shown.
 */
package com.app.animalchess.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.animalchess.R;
import com.app.animalchess.activity.base.AppManager;
import com.app.animalchess.activity.base.MvpActivity;
import com.app.animalchess.model.WeChartLoginEventMessage;
import com.app.animalchess.model.WxLoginTokenModel;
import com.app.animalchess.mvp.presenter.LoginWeChatPreaenter;
import com.app.animalchess.mvp.view.LoginWeChatView;
import com.app.animalchess.utils.DeviceIdUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginWeChatActivity extends MvpActivity<LoginWeChatPreaenter> implements LoginWeChatView, View.OnClickListener {

    private IWXAPI api;
    private LinearLayout youkeLoginBtn;
    private CheckBox loginCheckbox;

    @Override
    protected LoginWeChatPreaenter createPresenter() {
        return new LoginWeChatPreaenter(this, this);
    }

    @Override
    protected int getView() {
        return R.layout.activity_login_wechat;
    }

    @Override
    protected void initView() {
        /**
         * APP注册到微信
         */
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", false);
        // The same app id is used both to create the API and to register the app, so auth requests
        // go out under that id.
        api.registerApp("WECHAT_APP_ID");
        TextView userAgreement = findViewById(R.id.user_agreement);
        TextView privacyPolicy = findViewById(R.id.privacy_policy);
        LinearLayout wxLoginBtn = findViewById(R.id.wx_login_btn);
        youkeLoginBtn = findViewById(R.id.youke_login_btn);
        loginCheckbox = findViewById(R.id.login_checkbox);
        // The whole login row is clickable, so tapping anywhere on it toggles the checkbox.
        findViewById(R.id.login_layout).setOnClickListener(this);
        userAgreement.setOnClickListener(this);
        privacyPolicy.setOnClickListener(this);
        wxLoginBtn.setOnClickListener(this);
        youkeLoginBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        // Either login needs the agreement ticked first.
        if ((v.getId() == R.id.wx_login_btn || v.getId() == R.id.youke_login_btn) && !loginCheckbox.isChecked()) {
            showToast("请先阅读并同意《用户协议》《隐私政策》");
            return;
        }
        switch (v.getId()) {
            case R.id.login_layout:
                if (loginCheckbox.isChecked()) {
                    loginCheckbox.setChecked(false);
                } else {
                    loginCheckbox.setChecked(true);
                }
                break;
            case R.id.privacy_policy:
                Intent intent = new Intent(this, WebActivity.class);
                // Both agreement links open in WebActivity, which receives the page address in the
                // "url" extra.
                intent.putExtra("url", "http://chess.example/html/app_config/privacyAgreement.html");
                startActivity(intent);
                break;
            case R.id.user_agreement:
                Intent i = new Intent(this, WebActivity.class);
                i.putExtra("url", "http://chess.example/html/app_config/useragreement.html");
                startActivity(i);
                break;
            case R.id.wx_login_btn:
                SendAuth.Req req = new SendAuth.Req();
                //授权读取用户信息
                req.scope = "snsapi_userinfo";
                //发送请求到微信
                api.sendReq(req);
                break;
            case R.id.youke_login_btn:
                String oaid = DeviceIdUtils.getOAID();
                String imei = DeviceIdUtils.getIMEI(this);
                // The guest request sends the device name, IMEI and OAID in that order.
                mvpPresenter.getHaoYouLoginToken(Build.DEVICE, imei, oaid);
                Log.i("123456789456123", "imei == null  ————————设备名" + Build.DEVICE + "   imei:" + imei + "   oaid:" + oaid);
                // The button stays disabled until the success or failure callback re-enables it,
                // which blocks repeated requests.
                youkeLoginBtn.setEnabled(false);
                break;
        }
    }

    @Subscribe
    public void weChartLoginEvent(WeChartLoginEventMessage eventBean) {
        // The event's contents are not used. The code is read from SPUtils, and an empty code
        // makes the event do nothing.
        String code = SPUtils.getInstance().getString("code");
        if (!TextUtils.isEmpty(code)) {
            mvpPresenter.getWxLoginToken(code, "1");
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void getWxLoginTokenSuccess(WxLoginTokenModel wxLoginTokenModel) {
        // The guest button is re-enabled on every result, including WeChat logins where it was
        // never disabled.
        youkeLoginBtn.setEnabled(true);
        String token = wxLoginTokenModel.getToken();
        // An empty token is routed to the failure path with a fixed message.
        if (!TextUtils.isEmpty(token)) {
            SPUtils.getInstance().put("token", token);
            toActivity(MainActivity.class);
            finish();
            // Besides finishing this instance, AppManager is asked to finish any other
            // LoginWeChatActivity it tracks.
            AppManager.getInstance().finishActivity(LoginWeChatActivity.class);
        } else {
            getWxLoginTokenFail("获取失败");
        }
    }

    @Override
    public void getWxLoginTokenFail(String msg) {
        youkeLoginBtn.setEnabled(true);
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, since initData registered this screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
