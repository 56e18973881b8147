/*
 * Parses getCarryCashList: the voucher balance as text, plus a history of voucher amounts with
 * their creation times.
 */
package com.app.animalchess.model;

import java.util.List;

/**
 * 提现券
 */
public class TixianquanListModel {

    /**
     * The balance is a String, shown as sent and never summed from the list entries.
     */
    private String carryCashBalance;
    private List<ListBean> list;

    public String getCarryCashBalance() {
        return carryCashBalance;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String money;
        private String create_time;

        public String getMoney() {
            return money;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
