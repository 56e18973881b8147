// Stand-in for Umeng Share's PlatformConfig (com.umeng.socialize, not served on Maven Central): keeps the
// WeChat app id that shares are sent under (the secret is WeChat's server business and is not kept).
package com.umeng.socialize;

public class PlatformConfig {
    static String weixinAppId;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }
}
