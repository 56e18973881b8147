/*
 * Carries what the withdraw screen shows: the gold-to-yuan rate, the offered amounts, whether the
 * cash-coupon button appears, the user's WeChat name and avatar, and the rule text. selectView is
 * the only field with a setter. The client marks the tapped amount with it, and nothing in this
 * class keeps the other entries cleared.
 */
package com.app.animalchess.model;

import java.util.List;

public class WithdrawInfoModel {

    /**
     * rate : 每个金币兑换的元数
     * is_carry_cash : 1 显示提现券按钮
     */

    private String rate;
    /**
     * Any value other than 1 hides the cash-coupon button.
     */
    private int is_carry_cash;
    /**
     * Null when absent. Otherwise one entry per offered amount.
     */
    private List<WithdrawSetBean> withdrawSet;
    private UserDataBean userData;
    private String rule;

    public String getRate() {
        return rate;
    }

    public int getIs_carry_cash() {
        return is_carry_cash;
    }

    public List<WithdrawSetBean> getWithdrawSet() {
        return withdrawSet;
    }

    public UserDataBean getUserData() {
        return userData;
    }

    public String getRule() {
        return rule;
    }

    public static class WithdrawSetBean {

        private int unique_id;
        /**
         * A string, so it must be parsed before comparing it with the balance.
         */
        private String money;
        /**
         * A flag kept as an int. Only its value is stored here.
         */
        private int is_new;
        /**
         * Set on the client for the tapped amount.
         */
        private boolean selectView;

        public int getUnique_id() {
            return unique_id;
        }

        public String getMoney() {
            return money;
        }

        public int getIs_new() {
            return is_new;
        }

        public boolean isSelectView() {
            return selectView;
        }

        public void setSelectView(boolean selectView) {
            this.selectView = selectView;
        }
    }

    public static class UserDataBean {

        private WxinfoBean wxinfo;

        public WxinfoBean getWxinfo() {
            return wxinfo;
        }

        /**
         * A smaller profile than UserInfoModel.WxinfoBean: avatar and nickname only, with no sex
         * field.
         */
        public static class WxinfoBean {

            private String headimgurl;
            private String nickname;

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
