/*
 * Parses getSign: a flag for whether today's sign-in is done, plus one entry per day of the cycle.
 * Each entry has a reward type, name, amount, description, sign state and two image URLs.
 */
package com.app.animalchess.model;

import java.util.List;

public class SignModel {

    /**
     * todayIsSign is a primitive boolean, so if the key is missing it reads as false.
     */
    private boolean todayIsSign;
    private List<ListBean> list;

    public boolean isTodayIsSign() {
        return todayIsSign;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * type : gold/power/mouse/card
         * is_sign : 0未签 1今日可签 2已签
         */

        private int unique_id;
        private String type;
        private String name;
        private String number;
        private String des;
        private int is_sign;
        /**
         * img and img_sel are separate wrapper objects, each holding only an image URL. One entry
         * can therefore show a different picture when selected, and either wrapper may be null if
         * the server leaves it out.
         */
        private ImgBean img;
        private ImgSelBean img_sel;
        /**
         * selectView has no setter, so it only ever holds what was parsed, which is false when the
         * key is absent.
         */
        private boolean selectView;

        public int getUnique_id() {
            return unique_id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getDes() {
            return des;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public ImgBean getImg() {
            return img;
        }

        public ImgSelBean getImg_sel() {
            return img_sel;
        }

        public boolean isSelectView() {
            return selectView;
        }

        public static class ImgBean {

            private String img_url;

            public String getImg_url() {
                return img_url;
            }
        }

        public static class ImgSelBean {

            private String img_url;

            public String getImg_url() {
                return img_url;
            }
        }
    }
}
