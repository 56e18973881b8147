package com.app.animalchess.model;

/**
 * Outgoing move message 1102: from pos_old to pos_new.
 */
public class GameMoveModel {

    private String code;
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

        private PosBean pos_new;
        private PosBean pos_old;

        public PosBean getPos_new() {
            return pos_new;
        }

        public void setPos_new(PosBean pos_new) {
            this.pos_new = pos_new;
        }

        public PosBean getPos_old() {
            return pos_old;
        }

        public void setPos_old(PosBean pos_old) {
            this.pos_old = pos_old;
        }

        public static class PosBean {

            private int x;
            private int y;

            public PosBean() {
            }

            public PosBean(int x, int y) {
                this.x = x;
                this.y = y;
            }

            public int getX() {
                return x;
            }

            public void setX(int x) {
                this.x = x;
            }

            public int getY() {
                return y;
            }

            public void setY(int y) {
                this.y = y;
            }
        }
    }
}
