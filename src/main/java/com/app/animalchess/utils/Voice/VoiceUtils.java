package com.app.animalchess.utils.Voice;

import android.media.MediaPlayer;

import com.app.animalchess.application.MyApplication;

/**
 * The app's background music: one looping player shared by every screen.
 */
public class VoiceUtils {
    private static VoiceUtils instance;
    private MediaPlayer mediaPlayer;
    /**
     * True while the music is paused by continueOrPausePlay.
     */
    private boolean isPause;

    public static synchronized VoiceUtils getInstance() {
        if (instance == null) {
            instance = new VoiceUtils();
        }
        return instance;
    }

    /**
     * Plays the raw resource in a loop; does nothing while the music already plays.
     */
    public void startPlaySource(int rawId) {
        if (isPlaying()) {
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(MyApplication.getInstance(), rawId);
            mediaPlayer.setLooping(true);
        }
        mediaPlayer.start();
        isPause = false;
    }

    /**
     * Pauses the music while it plays, otherwise plays it on from where it stopped.
     */
    public void continueOrPausePlay() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            isPause = true;
        } else {
            mediaPlayer.start();
            isPause = false;
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public boolean isPause() {
        return isPause;
    }
}
