/*
 * Holds the user's withdrawal history. Each entry keeps its type, creation time and amount as
 * server-formatted strings, plus a status made of a title and a colour. The list is null when the
 * server sends none.
 */
package com.app.animalchess.model;

import java.util.List;

public class WithdrawListModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String type;
        private String create_time;
        private String money;
        /**
         * Status to show with the entry: label text plus the colour to paint it in.
         */
        private StatusBean status;

        public String getType() {
            return type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getMoney() {
            return money;
        }

        public StatusBean getStatus() {
            return status;
        }

        public static class StatusBean {

            /**
             * hex : #RRGGBB, read with Color.parseColor
             */

            private String title;
            /**
             * A malformed value makes Color.parseColor throw IllegalArgumentException, so a bad
             * entry can break the row that shows it.
             */
            private String hex;

            public String getTitle() {
                return title;
            }

            public String getHex() {
                return hex;
            }
        }
    }
}
