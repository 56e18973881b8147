package com.app.animalchess.model;

/**
 * Outgoing game message without a payload (1210-1213, data left null so Gson drops the key) or
 * with a prop type (1103).
 */
public class DaoJuModel extends GameMessageModel<DaoJuModel.DataBean> {

    public static class DataBean {

        /**
         * 道具类型 1寻鼠器
         */
        private int type;

        public DataBean(int type) {
            this.type = type;
        }
    }
}
