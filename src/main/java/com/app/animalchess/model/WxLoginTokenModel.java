/*
 * Holds the login token and its expiry, both as strings. Parse the expiry with Long.parseLong and
 * multiply it by 1000 before comparing it with System.currentTimeMillis().
 */
package com.app.animalchess.model;

public class WxLoginTokenModel {

    /**
     * token : 登录凭证
     * expires_time : 过期时间,秒级时间戳的字符串
     */

    private String token;
    private String expires_time;

    public String getToken() {
        return token;
    }

    public String getExpires_time() {
        return expires_time;
    }
}
