package com.app.animalchess.model;

/**
 * Outgoing game message without a payload (1210-1213) or with a prop type (1103).
 */
public class DaoJuModel {

    private String code;
    /**
     * Left null for 1210-1213, so Gson drops the key.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * 道具类型 1寻鼠器
         */
        private int type;

        public DataBean(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
