package com.app.animalchess.utils.glide.loader;

import android.graphics.drawable.Drawable;

/**
 * Told when an image of the preview has loaded or failed.
 */
public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
