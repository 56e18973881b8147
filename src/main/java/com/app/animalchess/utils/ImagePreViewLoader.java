/*
 * Implements IZoomMediaLoader on top of GlideUtils. displayImage chooses how to show a source by
 * its runtime type, and only String sources go through Glide, with the caller's MySimpleTarget
 * told of success or failure. downLoadImage saves an image away from the main thread. onStop and
 * clearMemory forward to GlideUtils for the fragment's activity and for the given context.
 */
package com.app.animalchess.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.app.animalchess.utils.glide.GlideUtils;
import com.app.animalchess.utils.glide.loader.IZoomMediaLoader;
import com.app.animalchess.utils.glide.loader.MySimpleTarget;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class ImagePreViewLoader implements IZoomMediaLoader {
    @Override
    public void displayImage(Fragment fragment, Object path, ImageView imageView, final MySimpleTarget simpleTarget) {
        // Bitmap, Drawable and resource-id sources are shown at once and never reach simpleTarget.
        // Only String sources and unsupported types report back through it.
        if (path instanceof Bitmap) {
            imageView.setImageBitmap((Bitmap) path);
        } else if (path instanceof Drawable) {
            imageView.setImageDrawable((Drawable) path);
        } else if (path instanceof Integer) {
            imageView.setImageResource((Integer) path);
        } else if (path instanceof String) {
            GlideUtils.getInstance().modeBitmap(path.toString(), imageView, new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    //失败可以显示
                    simpleTarget.onLoadFailed(null);
                    // Returning false in both callbacks lets Glide finish its normal handling of
                    // the target after the caller has been notified.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    simpleTarget.onResourceReady();
                    return false;
                }
            });
        } else {
            //失败可以显示
            simpleTarget.onLoadFailed(null);
        }

    }

    @Override
    public void displayGifImage(Fragment fragment, Object path, ImageView imageView, MySimpleTarget simpleTarget) {
        // The path must not be null. It is passed on in its string form, whatever its type.
        GlideUtils.getInstance().loadGifImage(path.toString(), 0, imageView);

    }

    @Override
    public void downLoadImage(Context context, final Object imagePathUrl) {
        // subscribeOn runs saveImage on a new thread, and observeOn brings the saved File back to
        // the main thread, where the toast and the broadcast run. An exception thrown inside
        // subscribe reaches the second Consumer instead.
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                // Saves into the public DCIM directory, under a name made of a fixed prefix and
                // the current time in milliseconds, so downloads made in different milliseconds
                // get different names.
                emitter.onNext(GlideUtils.getInstance().saveImage(context, imagePathUrl.toString(), Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath(), "1.2.7 " + System.currentTimeMillis() + ".jpg"));
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        ToastUtil.shortToast("下载完成");
                        Uri uri = Uri.fromFile(file);
                        // The media-scanner broadcast asks the system to index the new file, so
                        // gallery apps can list it.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                        context.sendBroadcast(intent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.shortToast(throwable.getMessage());
                    }
                });
    }


    @Override
    public void onStop(Fragment fragment) {

        GlideUtils.getInstance().closeLoad(fragment.getActivity());
    }


    @Override
    public void clearMemory(Context context) {
        GlideUtils.getInstance().clearImageMemoryCache(context);
    }
}
