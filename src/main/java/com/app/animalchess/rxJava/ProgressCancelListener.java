package com.app.animalchess.rxJava;

/**
 * Told when the user cancels a progress dialog.
 */
public interface ProgressCancelListener {
    void onCancelProgress();
}
