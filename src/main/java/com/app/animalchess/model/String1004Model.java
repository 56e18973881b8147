/*
 * Plain data holder for the state of one game room: the room id, whose turn it is, the rival's and
 * the local player's profiles, and the board as a list of lists of cells. Nested bean classes
 * carry each part, and every one implements Serializable, so the whole object graph can pass
 * through Java serialization. The class does no checking or logic of its own. Values arrive only
 * through the setters or through whatever fills the fields directly.
 */
package com.app.animalchess.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization needs every non-transient object this model references to be serializable
 * too, so the nested beans implement Serializable and the List instances stored in coord must as
 * well.
 */
public class String1004Model implements Serializable {

    private String room_id;
    /**
     * True when the local player may move now; a primitive boolean, so it defaults to false until
     * set.
     */
    private boolean your_turn;
    /**
     * Profile of the opposing player; stays null until set.
     */
    private RivalBean rival;
    /**
     * Profile of the local player, exposed through getSelf and setSelf rather than accessors named
     * after the field.
     */
    private SelfBean oneself;
    /**
     * Board cells as nested lists with one CoordBean per cell; nothing here enforces equal row
     * lengths or a fixed size, and the field is null until set.
     */
    private List<List<CoordBean>> coord;

    public String getRoom_id() {
        return room_id;
    }

    public boolean isYour_turn() {
        return your_turn;
    }

    public void setYour_turn(boolean your_turn) {
        this.your_turn = your_turn;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public RivalBean getRival() {
        return rival;
    }

    public void setRival(RivalBean rival) {
        this.rival = rival;
    }

    /**
     * Returns the field oneself; the accessor name and the field name differ.
     */
    public SelfBean getSelf() {
        return oneself;
    }

    public void setSelf(SelfBean oneself) {
        this.oneself = oneself;
    }

    public List<List<CoordBean>> getCoord() {
        return coord;
    }

    public void setCoord(List<List<CoordBean>> coord) {
        this.coord = coord;
    }

    /**
     * Opponent details: display name, avatar address string, sex and camp as ints, and a piece
     * count.
     */
    public static class RivalBean implements Serializable {
        private String nickname;
        private String headimgurl;
        private int sex;

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        /**
         * These fields are declared after the sex accessors but belong to the same bean; the
         * declaration order has no effect on behaviour.
         */
        private int camp;
        private int numberChess;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public int getCamp() {
            return camp;
        }

        public void setCamp(int camp) {
            this.camp = camp;
        }

        public int getNumberChess() {
            return numberChess;
        }

        public void setNumberChess(int numberChess) {
            this.numberChess = numberChess;
        }
    }

    /**
     * Local player details. Compared with RivalBean, it adds a timeout, a numeric uid and a nested
     * prop holder.
     */
    public static class SelfBean implements Serializable {

        private int sex;
        private int timeout;
        private int uid;
        private int camp;
        private String nickname;
        private String headimgurl;
        /**
         * Nested holder for the player's item counts; null until set.
         */
        private PropBean prop;
        private int numberChess;

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getTimeout() {
            return timeout;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getCamp() {
            return camp;
        }

        public void setCamp(int camp) {
            this.camp = camp;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public PropBean getProp() {
            return prop;
        }

        public void setProp(PropBean prop) {
            this.prop = prop;
        }

        public int getNumberChess() {
            return numberChess;
        }

        public void setNumberChess(int numberChess) {
            this.numberChess = numberChess;
        }

        /**
         * Holds a single int count named mouse.
         */
        public static class PropBean implements Serializable {

            private int mouse;

            public int getMouse() {
                return mouse;
            }

            public void setMouse(int mouse) {
                this.mouse = mouse;
            }
        }
    }

    /**
     * One board cell, made of an int piece code and an int status; both default to 0 when unset.
     */
    public static class CoordBean implements Serializable {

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
