/*
 * Parses getLotteryList: how many draws are left and the prize entries in the order the server
 * sends them.
 */
package com.app.animalchess.model;

import java.util.List;

public class LotteryListModel {

    /**
     * times : 剩余抽奖次数
     */

    private int times;
    private List<ListBean> list;

    public int getTimes() {
        return times;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * name : 金币/体力/寻鼠器/保护卡/谢谢参与
         */

        private int unique_id;
        private String name;

        public int getUnique_id() {
            return unique_id;
        }

        public String getName() {
            return name;
        }
    }
}
