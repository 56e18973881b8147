package com.app.animalchess.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves images to the phone's gallery.
 */
public class ImgUtils {

    /**
     * Writes the bitmap as a JPEG under Pictures and has the media scanner add it to the gallery.
     */
    public static void scanFile(Context context, Bitmap bitmap, SaveImageListener listener) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            listener.onFail(e.getMessage());
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, new String[]{"image/jpeg"}, null);
        listener.onSuccess(file.getPath());
    }

    public interface SaveImageListener {
        void onSuccess(String imgUrl);

        void onFail(String errorMsg);
    }
}
