/*
 * Data returned when a game connection is made: a room id, whether it is the local player's turn,
 * profiles of the rival and of the local player, and the board as a list of rows of cells. Each
 * cell pairs a piece value with a reveal status and is read as coord.get(row).get(column).
 * Name-based binding fills the fields, and the class holds no game logic.
 */
package com.app.animalchess.model;

import java.util.List;

/**
 * <p>
 * description：  连接返回的数据
 */
public class LianJieModel {

    /**
     * room_id : 64735626df8eb4f416fe
     * yourTurn : true
     * rival : {"nickname":"","headimgurl":"","camp":10,"numberChess":15}
     * self : {"uid":7,"camp":20,"nickname":"","headimgurl":"","prop":{"mouse":10},"numberChess":15}
     * coord : [[{"chess":-1,"status":1},{"chess":-1,"status":0},{"chess":1,"status":1},{"chess":1,"status":0},{"chess":0,"status":1},{"chess":1,"status":0},{"chess":-1,"status":0},{"chess":-1,"status":0},{"chess":-1,"status":0}],[{"chess":-1,"status":1},{"chess":-1,"status":0},{"chess":1,"status":1},{"chess":0,"status":0},{"chess":1,"status":1},{"chess":1,"status":0},{"chess":-1,"status":0},{"chess":-1,"status":0},{"chess":-1,"status":0}],[{"chess":-1,"status":1},{"chess":-1,"status":0},{"chess":1,"status":1},{"chess":1,"status":0},{"chess":1,"status":1},{"chess":0,"status":0},{"chess":-1,"status":0},{"chess":-1,"status":0},{"chess":-1,"status":0}],[{"chess":-1,"status":1},{"chess":-1,"status":0},{"chess":-1,"status":0},{"chess":-1,"status":0},{"chess":1,"status":1},{"chess":-1,"status":0},{"chess":-1,"status":0},{"chess":-1,"status":0},{"chess":-1,"status":0}]]
     */

    private String room_id;
    /**
     * Bound from the key yourTurn; the getter is named isYourTurn, as is usual for booleans.
     */
    private boolean yourTurn;
    private RivalBean rival;  //对面
    private SelfBean self;  //自己信息
    /**
     * The example has 4 rows of 9 cells, and row 0 holds the chess values -1,-1,1,1,0,1,-1,-1,-1.
     * Row lengths come from the data, so callers should use each row's size rather than a fixed
     * width.
     */
    private List<List<CoordBean>> coord;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public boolean isYourTurn() {
        return yourTurn;
    }

    public void setYourTurn(boolean yourTurn) {
        this.yourTurn = yourTurn;
    }

    public RivalBean getRival() {
        return rival;
    }

    public void setRival(RivalBean rival) {
        this.rival = rival;
    }

    public SelfBean getSelf() {
        return self;
    }

    public void setSelf(SelfBean self) {
        this.self = self;
    }

    public List<List<CoordBean>> getCoord() {
        return coord;
    }

    public void setCoord(List<List<CoordBean>> coord) {
        this.coord = coord;
    }

    /**
     * Rival profile. Unlike SelfBean it has no uid and no prop, so those values are not available
     * for the opponent.
     */
    public static class RivalBean {
        /**
         * nickname :
         * headimgurl :
         * camp : 10
         * numberChess : 15
         */

        private String nickname;
        private String headimgurl;
        /**
         * In the example the rival has camp 10 and self has camp 20, the two camp values this
         * comment lists.
         */
        private int camp;   //0空地，-1鼠标，1为象 10上位，20下位
        /**
         * numberChess is 15 for both sides in the example.
         */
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
     * Local player's profile, which adds a uid and a prop holder to the rival's fields.
     */
    public static class SelfBean {
        /**
         * uid : 7
         * camp : 20
         * nickname :
         * headimgurl :
         * prop : {"mouse":10}
         * numberChess : 15
         */

        private int uid;
        private int camp;
        private String nickname;
        private String headimgurl;
        /**
         * Null when prop is missing; the example {"mouse":10} gives getProp().getMouse() == 10.
         */
        private PropBean prop;
        private int numberChess;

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

        public static class PropBean {
            /**
             * mouse : 10
             */

            private int mouse;

            /**
             * Count of the mouse prop; 0 when the key is missing.
             */
            public int getMouse() {
                return mouse;
            }

            public void setMouse(int mouse) {
                this.mouse = mouse;
            }
        }
    }

    /**
     * One board cell. In the example, coord.get(0).get(2) has chess 1 and status 1, and
     * coord.get(0).get(4) has chess 0 and status 1.
     */
    public static class CoordBean {
        /**
         * chess : -1  //象阶数，0是空地-1是鼠
         * status : 1  //道具 1点击立即显示象阶 0不显示
         */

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
