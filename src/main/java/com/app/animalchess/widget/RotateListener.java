package com.app.animalchess.widget;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * Callbacks around a turntable spin, before, during and at the end.
 */
public interface RotateListener {
    void rotateBefore(ImageView turnplate);
    void rotating(ValueAnimator valueAnimator);
    /**
     * Receives the won prize's position and name.
     */
    void rotateEnd(int position,String name);
}
