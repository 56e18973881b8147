/*
 * Builds a piece-move message for the game socket. Set both cells of DataBean through its setters
 * before the message is sent, and each cell is written with the same x and y keys as a flip.
 */
package com.app.animalchess.model;

/**
 * Outgoing move message 1102: from pos_old to pos_new.
 */
public class GameMoveModel extends GameMessageModel<GameMoveModel.DataBean> {

    public static class DataBean {

        private PosBean pos_new;
        private PosBean pos_old;

        public void setPos_new(PosBean pos_new) {
            this.pos_new = pos_new;
        }

        public void setPos_old(PosBean pos_old) {
            this.pos_old = pos_old;
        }

        /**
         * A board position, as GameModel.DataBean.
         */
        public static class PosBean extends GameModel.DataBean {

            /**
             * The no-argument constructor lets a PosBean be made first and then filled through
             * setX and setY.
             */
            public PosBean() {
            }

            /**
             * Delegates to GameModel.DataBean, so the move cells share the flip message's field
             * names and accessors.
             */
            public PosBean(int x, int y) {
                super(x, y);
            }
        }
    }
}
