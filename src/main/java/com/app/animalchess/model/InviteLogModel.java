/*
 * Gson target of getInviteLog. Each row carries a title, a gold reward as text, and a level with
 * its star progress.
 */
package com.app.animalchess.model;

import java.util.List;

/**
 * One row per invite, bound by InviteLogAdapter.
 */
public class InviteLogModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String title;
        private String gold;
        private int level;
        /**
         * star is read alongside star_max, and the model does not check that star stays within it.
         */
        private int star;
        private int star_max;

        public String getTitle() {
            return title;
        }

        public String getGold() {
            return gold;
        }

        public int getLevel() {
            return level;
        }

        public int getStar() {
            return star;
        }

        public int getStar_max() {
            return star_max;
        }
    }
}
