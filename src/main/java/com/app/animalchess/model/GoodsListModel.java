/*
 * Parses getGoodsList: the user's gold balance, plus the goods that can be exchanged, each with an
 * image, name, description and count.
 */
package com.app.animalchess.model;

import java.util.List;

public class GoodsListModel {

    /**
     * gold is text, not a number, so it is shown as sent and has to be parsed before any
     * arithmetic.
     */
    private String gold;
    private List<ListBean> list;

    public String getGold() {
        return gold;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * unique_id : the goods id, sent as goods_id on exchange
         */

        private int unique_id;
        private String img_url;
        private String name;
        private String desc;
        /**
         * number is a String like gold, so counts keep the server's formatting.
         */
        private String number;

        public int getUnique_id() {
            return unique_id;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getNumber() {
            return number;
        }
    }
}
