package com.app.animalchess.model;

/**
 * Outgoing message 1005: start the friend game, echoing key and room_id from 1003.
 */
public class String1005Model extends GameMessageModel<String1005Model.DataBean> {

    public static class DataBean {

        private String key;
        private String room_id;

        public void setKey(String key) {
            this.key = key;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }
    }
}
