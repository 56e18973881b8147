// Stand-in for Umeng Share's UMShareAPI (com.umeng.socialize, not served on Maven Central): sends a web page
// share to WeChat (the WeChat OpenSDK stand-in) under PlatformConfig's app id and reports the outcome.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doShare(Activity activity, ShareAction action, final UMShareListener listener) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, PlatformConfig.weixinAppId, false);
        api.registerApp(PlatformConfig.weixinAppId);
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(action.web.toUrl()));
        message.title = action.web.getTitle();
        message.description = action.web.getDescription();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = action.platform == SHARE_MEDIA.WEIXIN_CIRCLE
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        final boolean sent = api.sendReq(req);
        final SHARE_MEDIA platform = action.platform;
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (sent) {
                    listener.onResult(platform);
                } else {
                    listener.onError(platform, new Throwable("WeChat did not take the share"));
                }
            }
        });
    }

    /** WeChat's answers come back through sendReq here, so no share screen leaves a result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
