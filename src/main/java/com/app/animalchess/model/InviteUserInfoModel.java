package com.app.animalchess.model;

/**
 * A non-empty game.roomId is a pending friend-room invite.
 */
public class InviteUserInfoModel {

    private GameBean game;

    public GameBean getGame() {
        return game;
    }

    public static class GameBean {

        private String roomId;

        public String getRoomId() {
            return roomId;
        }
    }
}
