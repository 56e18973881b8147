/*
 * Parses getDailyWage as a list of slots. Each slot has an id and a status, plus the avatar,
 * nickname and award text for that slot.
 */
package com.app.animalchess.model;

import java.util.List;

public class DailyWageModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * status : 0空位 1可领取 2已领取
         */

        private int id;
        private int status;
        private String headimg;
        private String nickname;
        /**
         * award is kept as a String, so amounts are shown exactly as the server sends them and are
         * never computed here.
         */
        private String award;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAward() {
            return award;
        }
    }
}
