/*
 * Parses the piece list of getChessList. Each ListBean implements AnimalChessBean, so code in the
 * AnimalChess widget package reads name, level, camp, icon and status through that interface
 * without knowing this class.
 */
package com.app.animalchess.model;

import com.app.animalchess.widget.AnimalChess.AnimalChessBean;

import java.util.List;

/**
 * The 16 pieces; board cells of message 1004 index into list.
 */
public class ChessListModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements AnimalChessBean {

        /**
         * name : 鼠猫狗狼豹虎狮象 之一
         * level : 1-8
         * camp : 1红 2蓝
         */

        private String name;
        private int level;
        private int camp;
        private String iconUrl;
        private int status;

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int getLevel() {
            return level;
        }

        @Override
        public int getCamp() {
            return camp;
        }

        @Override
        public String getIconUrl() {
            return iconUrl;
        }

        @Override
        public int getStatus() {
            return status;
        }

        /**
         * status is the only field with a setter, so a piece's status can change after parsing
         * while its name, level, camp and icon stay as sent.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
