/*
 * Contract for loading preview images: the display calls take the hosting fragment, a source of
 * any type and a MySimpleTarget told of the outcome; the rest download a source and handle stop
 * and memory clearing.
 */
package com.app.animalchess.utils.glide.loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * Loads the images of an image preview.
 */
public interface IZoomMediaLoader {
    void displayImage(Fragment fragment, Object path, ImageView imageView, MySimpleTarget simpleTarget);

    void displayGifImage(Fragment fragment, Object path, ImageView imageView, MySimpleTarget simpleTarget);

    void downLoadImage(Context context, Object path);

    void onStop(Fragment fragment);

    void clearMemory(Context context);
}
