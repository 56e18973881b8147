package com.app.animalchess.model;

/**
 * Outgoing chat message 2001, sent on the "chat" channel.
 */
public class GameChatModel extends GameMessageModel<GameChatModel.DataBean> {

    public static class DataBean {

        private String message;

        public DataBean(String message) {
            this.message = message;
        }
    }
}
