/*
 * Data holder for one move result, using Gson SerializedName annotations to map snake_case JSON
 * keys onto camelCase fields. It carries a move status, the old and new board positions as x and y
 * pairs, and the old and new cell contents as piece and status pairs. Nothing is validated, so any
 * missing nested object stays null.
 */
package com.app.animalchess.model;

import com.google.gson.annotations.SerializedName;

public class String1102Model {

    /**
     * Gson reads and writes these fields under the annotated key names, such as move_status,
     * instead of the Java field names.
     */
    @SerializedName("move_status")
    private int moveStatus;
    @SerializedName("pos_new")
    private PosBean posNew;
    @SerializedName("pos_old")
    private PosBean posOld;
    @SerializedName("coord_new")
    private CoordNewBean coordNew;
    @SerializedName("coord_old")
    private CoordOldBean coordOld;

    public int getMoveStatus() {
        return moveStatus;
    }

    public void setMoveStatus(int moveStatus) {
        this.moveStatus = moveStatus;
    }

    public PosBean getPosNew() {
        return posNew;
    }

    public void setPosNew(PosBean posNew) {
        this.posNew = posNew;
    }

    public PosBean getPosOld() {
        return posOld;
    }

    public void setPosOld(PosBean posOld) {
        this.posOld = posOld;
    }

    public CoordNewBean getCoordNew() {
        return coordNew;
    }

    public void setCoordNew(CoordNewBean coordNew) {
        this.coordNew = coordNew;
    }

    public CoordOldBean getCoordOld() {
        return coordOld;
    }

    public void setCoordOld(CoordOldBean coordOld) {
        this.coordOld = coordOld;
    }

    /**
     * A board position as two ints; the type does not fix which of x and y is the row and which is
     * the column.
     */
    public static class PosBean {

        private int x;
        private int y;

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

    /**
     * Has the same two fields as CoordOldBean, but the two are separate types, so one cannot be
     * assigned where the other is expected.
     */
    public static class CoordNewBean {

        private int chess;
        private int status;

        public int getChess() {
            return chess;
        }

        public void setChess(int chess) {
            this.chess = chess;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Holds the cell contents at the old position, using the same int piece and status pair as
     * CoordNewBean.
     */
    public static class CoordOldBean {

        private int chess;
        private int status;

        public int getChess() {
            return chess;
        }

        public void setChess(int chess) {
            this.chess = chess;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
