// Stand-in for Umeng Share's ShareAction (com.umeng.socialize, not served on Maven Central): what to share,
// where, and who hears the outcome; share() hands it to UMShareAPI.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    final Activity activity;
    SHARE_MEDIA platform;
    UMWeb web;
    UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        UMShareAPI.get(activity).doShare(activity, this, listener);
    }
}
