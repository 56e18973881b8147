/*
 * Wraps Glide behind a lazily created singleton. Each loader starts from Glide.with on the target
 * view, so the request follows that view's lifecycle, then adds an optional placeholder, error
 * drawable, circle crop or GIF/Bitmap decoding, and ends with into(imageView). saveImage is the
 * one blocking call: it downloads through Glide and copies the result out to a chosen file.
 * closeLoad and clearImageMemoryCache act on an activity's request manager and on Glide's memory
 * cache, not on single requests.
 */
package com.app.animalchess.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Every image of the app is loaded through here, on Glide.
 */
public class GlideUtils {
    private static GlideUtils instance;

    /**
     * synchronized makes the null check and the creation one step, so concurrent first calls still
     * share one instance.
     */
    public static synchronized GlideUtils getInstance() {
        if (instance == null) {
            instance = new GlideUtils();
        }
        return instance;
    }

    public void loadImage(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public void loadImage(int resId, ImageView imageView) {
        Glide.with(imageView).load(resId).into(imageView);
    }

    /**
     * The placeholder shows while loading and stays when the load fails.
     */
    public void loadImage(String url, int placeholder, ImageView imageView) {
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public void loadCircleImage(String url, int placeholder, ImageView imageView) {
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder)
                .apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public void loadGifImage(String url, int placeholder, ImageView imageView) {
        Glide.with(imageView).asGif().load(url).placeholder(placeholder).into(imageView);
    }

    /**
     * Loads the image as a Bitmap, so the listener gets the Bitmap itself.
     */
    public void modeBitmap(String url, ImageView imageView, RequestListener<Bitmap> listener) {
        // asBitmap makes the listener's resource type Bitmap; if its onResourceReady returns true,
        // Glide leaves setting the image on the view to the listener.
        Glide.with(imageView).asBitmap().load(url).listener(listener).into(imageView);
    }

    /**
     * Downloads the image and copies it to dirPath/fileName. Blocks, so it runs off the main
     * thread.
     */
    public File saveImage(Context context, String url, String dirPath, String fileName) throws Exception {
        // submit().get() waits for the download and returns Glide's downloaded file; a failed
        // download surfaces from get as an exception.
        File source = Glide.with(context).downloadOnly().load(url).submit().get();
        File dir = new File(dirPath);
        // The result of mkdirs is not checked: an existing directory is fine, and a directory that
        // can't be made makes the FileOutputStream below throw.
        dir.mkdirs();
        File file = new File(dir, fileName);
        // try-with-resources closes both streams even when a read or write throws; a file already
        // at that name is overwritten.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            // Copies in 8 KB chunks until read returns -1 at end of file; write takes length
            // because the last chunk is usually shorter than the buffer.
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        }
        return file;
    }

    public void closeLoad(Activity activity) {
        // Pauses the requests tracked for this activity; no method here resumes them.
        Glide.with(activity).pauseRequests();
    }

    public void clearImageMemoryCache(Context context) {
        // Glide requires clearMemory on the main thread; it empties the memory cache and bitmap
        // pool, not the disk cache.
        Glide.get(context).clearMemory();
    }
}
