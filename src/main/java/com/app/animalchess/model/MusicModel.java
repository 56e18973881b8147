/*
 * Mutable on/off music flag, set at construction and changeable through setMusicStatus.
 */
package com.app.animalchess.model;

public class MusicModel {
    private boolean musicStatus;

    public MusicModel(boolean musicStatus) {
        this.musicStatus = musicStatus;
    }

    public boolean isMusicStatus() {
        return musicStatus;
    }

    public void setMusicStatus(boolean musicStatus) {
        this.musicStatus = musicStatus;
    }
}
