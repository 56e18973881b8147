/*
 * Receives the WeChat SDK's result after the user answers a login authorisation: handleIntent
 * parses the intent that started this activity and calls back onResp here.
 */
package com.app.animalchess.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.app.animalchess.model.WeChartLoginEventMessage;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调：授权登录成功后保存code，通知LoginWeChatActivity换取token
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", false);
        // If the intent holds nothing the SDK can handle, no response will come, so the activity
        // closes at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful SendAuth response stores its code under the SPUtils key "code" before
        // the event, so the listener can read it there; cancels, denials and other response types
        // post nothing.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SPUtils.getInstance().put("code", ((SendAuth.Resp) resp).code);
            EventBus.getDefault().post(new WeChartLoginEventMessage());
        }
        // Every response closes the activity, success or not.
        finish();
    }
}
