/*
 * Shares a web link through Umeng to a WeChat friend or to Moments. Both public methods pass to
 * share, which builds the web card with title, description and thumbnail and starts the share. One
 * static listener logs success and shows a toast on failure.
 */
package com.app.animalchess.utils;

import android.app.Activity;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享：网页链接分享到微信好友、朋友圈
 */
public class ShareUtil {
    private static final String TAG = "ShareUtil";

    /**
     * One listener serves every share and holds no activity reference.
     */
    private static final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.i(TAG, "分享成功 " + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShort("分享失败");
        }
    };

    /**
     * 分享到微信好友
     */
    public static void shareWx(Activity activity, String url, String title, String desc, String thumbImageUrl) {
        share(activity, SHARE_MEDIA.WEIXIN, url, title, desc, thumbImageUrl);
    }

    /**
     * 分享到微信朋友圈
     */
    public static void shareWxpyq(Activity activity, String url, String title, String desc, String thumbImageUrl) {
        share(activity, SHARE_MEDIA.WEIXIN_CIRCLE, url, title, desc, thumbImageUrl);
    }

    private static void share(Activity activity, SHARE_MEDIA platform, String url, String title, String desc, String thumbImageUrl) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        // The thumbnail is given as a URL string, so UMImage fetches it from the network.
        web.setThumb(new UMImage(activity, thumbImageUrl));
        // share() only starts the share; the outcome reaches shareListener later.
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(shareListener).share();
    }
}
