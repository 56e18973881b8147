// Stand-in for Umeng Share's SHARE_MEDIA (com.umeng.socialize, not served on Maven Central): the platforms
// shared to, WeChat chats and WeChat Moments.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
