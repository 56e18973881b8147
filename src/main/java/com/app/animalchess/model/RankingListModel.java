/*
 * Parses getRankingList. Each row carries an avatar URL, a nickname, a level name and a star
 * count, in the order the server ranks them.
 */
package com.app.animalchess.model;

import java.util.List;

public class RankingListModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String headimgurl;
        private String nickname;
        private String levelname;
        /**
         * star is a String, so it is shown as sent rather than counted.
         */
        private String star;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getLevelname() {
            return levelname;
        }

        public String getStar() {
            return star;
        }
    }
}
