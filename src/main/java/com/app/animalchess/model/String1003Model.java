package com.app.animalchess.model;

/**
 * Payload of message 1003: both players are seated. rival and oneself share one bean type.
 */
public class String1003Model {

    private RivalBean rival;
    private RivalBean oneself;
    /**
     * True for the player who opened the friend room.
     */
    private boolean homeowner;
    /**
     * Countdown in seconds before the friend game starts; null when absent.
     */
    private Integer msec;
    private String key;
    private String room_id;

    public RivalBean getRival() {
        return rival;
    }

    public RivalBean getOneself() {
        return oneself;
    }

    public boolean getHomeowner() {
        return homeowner;
    }

    public Integer getMsec() {
        return msec;
    }

    public String getKey() {
        return key;
    }

    public String getRoom_id() {
        return room_id;
    }

    public static class RivalBean {

        private String headimgurl;

        public String getHeadimgurl() {
            return headimgurl;
        }
    }
}
