/*
 * Parses getPunchLis: whether the box can be opened, and one entry per day with its status, award,
 * award type and date.
 */
package com.app.animalchess.model;

import java.util.List;

public class PunchLisModel {

    /**
     * boxStatus : 1 宝箱可开启
     */

    private int boxStatus;
    private List<ListBean> list;

    public int getBoxStatus() {
        return boxStatus;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * status : 0未开始 1补卡 2可打卡 3已打卡
         * type : gold 或其他奖励
         */

        private int id;
        private int status;
        private String award;
        private String type;
        /**
         * date is plain text, so it is displayed as sent and never parsed as a calendar value
         * here.
         */
        private String date;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getAward() {
            return award;
        }

        public String getType() {
            return type;
        }

        public String getDate() {
            return date;
        }
    }
}
