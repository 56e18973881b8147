/*
 * Holds the signed-in user's data as a tree of beans: WeChat profile, account money, game props,
 * server configuration, share texts and a list of operation entries. Every field has a getter and
 * no setter, so nothing in the shown code changes a value once the object exists. Callers reach
 * nested data through chains such as getProp().getLevel(). A part missing from the source JSON
 * stays null, so each chain needs a null check at each step.
 */
package com.app.animalchess.model;

import java.util.List;

/**
 * The user's profile, props, configuration and share texts. Also cached as JSON in SPUtils
 * "userInfo".
 */
public class UserInfoModel {

    /**
     * WeChat profile part: avatar URL, nickname and the sex code.
     */
    private WxinfoBean wxinfo;
    /**
     * Account part: user id, union id and the two money amounts.
     */
    private UserinfoBean userinfo;
    private PropBean prop;
    private ConfigBean config;
    /**
     * General share text and the friend-match invite, which share the same four fields.
     */
    private ShareBean share;
    /**
     * Null unless filled. Otherwise holds one entry per operation item, in the order received.
     */
    private List<OperationBean> operation;

    public WxinfoBean getWxinfo() {
        return wxinfo;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public PropBean getProp() {
        return prop;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public ShareBean getShare() {
        return share;
    }

    public List<OperationBean> getOperation() {
        return operation;
    }

    public static class WxinfoBean {

        /**
         * sex : 1男 2女
         */

        private String headimgurl;
        private String nickname;
        private int sex;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }
    }

    public static class UserinfoBean {

        /**
         * balance : 余额(元)
         */

        private int uid;
        private String unionid;
        /**
         * Held as double, so printing it can show binary rounding, such as 0.1 + 0.2 giving
         * 0.30000000000000004. Format it before display.
         */
        private double balance;
        /**
         * Kept beside balance with the same unit and type.
         */
        private double total;

        public int getUid() {
            return uid;
        }

        public String getUnionid() {
            return unionid;
        }

        public double getBalance() {
            return balance;
        }

        public double getTotal() {
            return total;
        }
    }

    public static class PropBean {

        /**
         * gold, power, pk_number and pk_win_number are digits in a string: they are shown and parsed.
         * level : 段位 1-28
         * mouse : 寻鼠器数量
         * card : 保护卡数量
         */

        private String gold;
        private String power;
        /**
         * The only int among the prop values. The others are strings and must be parsed before any
         * arithmetic, and Integer.parseInt throws NumberFormatException on empty or non-digit
         * text.
         */
        private int level;
        /**
         * Text shown with the level; nothing here ties it to the level number.
         */
        private String rank;
        /**
         * With pk_number, gives a win rate, for example "3" wins of "12" games is 25%. A zero
         * pk_number must be handled before dividing.
         */
        private String pk_win_number;
        private String pk_number;
        private String mouse;
        private String card;

        public String getGold() {
            return gold;
        }

        public String getPower() {
            return power;
        }

        public int getLevel() {
            return level;
        }

        public String getRank() {
            return rank;
        }

        public String getPk_win_number() {
            return pk_win_number;
        }

        public String getPk_number() {
            return pk_number;
        }

        public String getMouse() {
            return mouse;
        }

        public String getCard() {
            return card;
        }
    }

    public static class ConfigBean {

        /**
         * walkthrough : 攻略页面地址
         * game_chat : 快捷聊天语
         * game_matching_text : 匹配页提示语
         */

        private String walkthrough;
        /**
         * Both lists are null when absent, and their order is the order in which the texts are
         * offered.
         */
        private List<String> game_chat;
        private List<String> game_matching_text;
        private String punch_award_title;

        public String getWalkthrough() {
            return walkthrough;
        }

        public List<String> getGame_chat() {
            return game_chat;
        }

        public List<String> getGame_matching_text() {
            return game_matching_text;
        }

        public String getPunch_award_title() {
            return punch_award_title;
        }
    }

    public static class ShareBean {

        /**
         * general : 普通分享
         * vs : 好友对战邀请,path 后接 "&r=" + roomId
         */

        private GeneralBean general;
        /**
         * Holds the same four fields as general. Only its path is extended with the room id, e.g.
         * path "p?x=1" and room "42" give "p?x=1&r=42".
         */
        private VsBean vs;

        public GeneralBean getGeneral() {
            return general;
        }

        public VsBean getVs() {
            return vs;
        }
    }

    public static class GeneralBean {

        private String path;
        private String webpageTitle;
        private String webpageDesc;
        private String thumbImageUrl;

        public String getPath() {
            return path;
        }

        public String getWebpageTitle() {
            return webpageTitle;
        }

        public String getWebpageDesc() {
            return webpageDesc;
        }

        public String getThumbImageUrl() {
            return thumbImageUrl;
        }
    }

    /**
     * Declares no members of its own, so it exposes exactly the GeneralBean getters.
     */
    public static class VsBean extends GeneralBean {
    }

    public static class OperationBean {

        /**
         * type : 200 打开网页 300 应用内跳转
         * close_sitg : "0"-"5"
         */

        private int type;
        /**
         * Read together with type: a web address for code 200, an in-app target for 300. No other
         * codes are named.
         */
        private String url;
        private String img_url;
        /**
         * A digit in a string rather than an int, so it needs parsing before any numeric use.
         */
        private String close_sitg;

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getClose_sitg() {
            return close_sitg;
        }
    }
}
