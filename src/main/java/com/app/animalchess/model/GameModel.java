package com.app.animalchess.model;

/**
 * Outgoing flip message 1101; DataBean is also the cell position used on the board.
 */
public class GameModel extends GameMessageModel<GameModel.DataBean> {

    public static class DataBean {

        private int x;
        private int y;

        public DataBean() {
        }

        public DataBean(int x, int y) {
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
