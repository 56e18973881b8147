/*
 * Shows one image whose URL comes from the fragment arguments under "imageUrl", and keeps the
 * loaded Bitmap so a host can read it through getBitmap. The ImageView found in initView is
 * passed, with a listener, to the GlideUtils load started in initData. The presenter is built from
 * this view and the context, and onDestroyView drops the cached reference.
 */
package com.app.animalchess.fragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.app.animalchess.R;
import com.app.animalchess.fragment.basefragment.MvpLazyLoadFragment;
import com.app.animalchess.mvp.presenter.MyInvitePresenter;
import com.app.animalchess.mvp.view.MyInviteView;
import com.app.animalchess.utils.glide.GlideUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class MyInviteFragment extends MvpLazyLoadFragment<MyInvitePresenter> implements MyInviteView{

    private ImageView viewPageImg;
    private String imageUrl;
    private Bitmap bitmapImage;

    @Override
    protected MyInvitePresenter createPresenter() {
        return new MyInvitePresenter(this, getContext());
    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_my_invite;
    }

    @Override
    protected void initView() {

        viewPageImg = (ImageView) findViewById(R.id.view_page_img);

    }

    @Override
    protected void initData() {
        super.initData();
        // getArguments() is null when no Bundle was set, so this fragment must be created with
        // arguments holding "imageUrl".
        imageUrl = getArguments().getString("imageUrl");
        // The bitmap is only kept once Glide reports it ready, so getBitmap() returns null until
        // then.
        GlideUtils.getInstance().modeBitmap(imageUrl, viewPageImg, new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning false lets Glide go on with its default failure handling; bitmapImage
                // stays null.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                bitmapImage = resource;
                // Returning false still lets Glide hand the resource to its target, so the image
                // is shown as well as cached here.
                return false;
            }
        });
    }

    public Bitmap getBitmap() {
        return bitmapImage;
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The reference is cleared only when the bitmap is not yet recycled; the bitmap itself is
        // never recycled here.
        if (null!=bitmapImage){
            if (null!=bitmapImage && !bitmapImage.isRecycled()){
                bitmapImage = null;
            }
        }
    }
}
