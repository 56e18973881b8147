/*
 * Shows invite posters in a swipeable pager, shares an invite link to WeChat chat or Moments, and
 * saves the visible poster to the gallery. initData requests the poster URLs and reads the share
 * block from the stored user info. getPosterListSuccess builds one fragment per URL, and a page
 * listener keeps selectPosition in step with the visible page. The save button first asks for
 * storage permission through PermissionUtil. grantedPermissions then fetches the selected
 * fragment's bitmap and saves it, while onRequestPermissionsResult and onDestroy keep
 * PermissionUtil informed of the permission answer and of this screen's end.
 */
package com.app.animalchess.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.animalchess.R;
import com.app.animalchess.activity.base.MvpActivity;
import com.app.animalchess.adapter.BaseFragmentAdapter;
import com.app.animalchess.application.MyApplication;
import com.app.animalchess.fragment.MyInviteFragment;
import com.app.animalchess.model.UserInfoModel;
import com.app.animalchess.mvp.presenter.InviteFriendPresenter;
import com.app.animalchess.mvp.view.InviteFriendView;
import com.app.animalchess.permissions.PermissionUtil;
import com.app.animalchess.permissions.PermissionsCallBack;
import com.app.animalchess.utils.ImgUtils;
import com.app.animalchess.utils.ShareUtil;
import com.app.animalchess.utils.ToastUtil;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendActivity extends MvpActivity<InviteFriendPresenter> implements InviteFriendView, View.OnClickListener, PermissionsCallBack {

    private ImageView title_layout_left_image;

    private TextView titleLayoutMiddenText;

    private LinearLayout shareFriend;

    private LinearLayout shareFriendCircle;

    private LinearLayout photoBtn;

    private ViewPager imageViewPage;

    private UserInfoModel userInfo;

    /**
     * Share block captured once in initData. It stays null if user info was missing at that
     * moment, and both share buttons then do nothing until the screen is opened again.
     */
    private UserInfoModel.GeneralBean general;

    /**
     * Index of the visible poster, used to pick the poster to save; 0 matches the pager's first
     * page.
     */
    private int selectPosition = 0;

    @Override
    protected InviteFriendPresenter createPresenter() {
        return new InviteFriendPresenter(InviteFriendActivity.this, InviteFriendActivity.this);
    }

    @Override
    protected void initView() {
        ImmersionBar.setTitleBar(this, findViewById(R.id.title_layout_toolbar));

        titleLayoutMiddenText = findViewById(R.id.title_layout_midden_text);

        titleLayoutMiddenText.setTextColor(getResources().getColor(R.color.color_333333));//颜色

        titleLayoutMiddenText.setText("邀请好友");

        titleLayoutMiddenText.setVisibility(View.VISIBLE);

        title_layout_left_image = this.findViewById(R.id.title_layout_left_image);

        title_layout_left_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imageViewPage = findViewById(R.id.image_view_page);

        photoBtn = findViewById(R.id.photo_btn);

        shareFriend = findViewById(R.id.share_friend);

        shareFriendCircle = findViewById(R.id.share_friend_circle);

        photoBtn.setOnClickListener(this);

        shareFriend.setOnClickListener(this);

        shareFriendCircle.setOnClickListener(this);

        imageViewPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectPosition = position;
            }
        });

        // Keeps up to five pages on each side of the current one alive instead of destroying them
        // as the user swipes.
        imageViewPage.setOffscreenPageLimit(5);

    }

    @Override
    protected void initData() {
        mvpPresenter.getPosterList();

        userInfo = MyApplication.getUserInfo();
        if (userInfo == null) {

        } else {
            general = userInfo.getShare().getGeneral();
        }

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(false).statusBarDarkFont(true);
        mImmersionBar.init();
    }


    @Override
    protected int getView() {
        return R.layout.activity_invite_friend;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_friend:
                // Returns without any message when no share data was captured.
                if (general == null) {
                    return;
                }
                ShareUtil.shareWx(InviteFriendActivity.this, general.getPath(), general.getWebpageTitle(), general.getWebpageDesc(), general.getThumbImageUrl());
                break;

            case R.id.share_friend_circle:
                if (general == null) {
                    return;
                }
                ShareUtil.shareWxpyq(InviteFriendActivity.this, general.getPath(), general.getWebpageTitle(), general.getWebpageDesc(), general.getThumbImageUrl());
                break;

            case R.id.photo_btn:
                // Saving waits for the storage permission. PermissionUtil reports back through
                // grantedPermissions, deniedPermissions or neverAskAgainPermissions.
                PermissionUtil.getInstance().getPermissions(this, this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

    @Override
    public void getPosterListSuccess(List<String> list) {
        // Builds one MyInviteFragment per poster URL in list order and passes each URL under the
        // key imageUrl. The new adapter replaces any earlier one, so an empty list leaves the
        // pager with no pages.
        List<BaseFragmentAdapter.ViewPagerFragmentModel> fragmentModels = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            MyInviteFragment fragment = new MyInviteFragment();

            Bundle bundle = new Bundle();
            bundle.putString("imageUrl", list.get(i));

            fragment.setArguments(bundle);

            fragmentModels.add(new BaseFragmentAdapter.ViewPagerFragmentModel(fragment));
        }

        imageViewPage.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragmentModels));
    }

    /**
     * A failed poster request shows nothing to the user, and the pager keeps whatever adapter it
     * had.
     */
    @Override
    public void getPosterListFail(String error) {

    }

    /**
     * 申请权限成功回调
     */
    @Override
    public void grantedPermissions(int requestCode, String... permission) {
        try {
            // Goes from the pager's adapter to the fragment at selectPosition and saves its bitmap
            // through ImgUtils.scanFile, reporting the outcome in a toast. Any exception on that
            // path, such as no adapter set yet or no page at selectPosition, ends in the same
            // failure toast.
            ImgUtils.scanFile(this, ((MyInviteFragment) ((BaseFragmentAdapter.ViewPagerFragmentModel) ((BaseFragmentAdapter) imageViewPage.getAdapter()).getData().get(selectPosition)).getFragment()).getBitmap(), new ImgUtils.SaveImageListener() {
                @Override
                public void onSuccess(String imgUrl) {
                    ToastUtil.shortToast("已保存相册");
                }
                @Override
                public void onFail(String errorMsg) {
                    ToastUtil.shortToast("保存失败");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.shortToast("保存失败");
        }
    }

    /**
     * 申请权限失败回调
     */
    @Override
    public void deniedPermissions(int requestCode, String... permission) {
        // A plain denial and a never-ask-again denial give the same message, and requestCode is
        // not checked.
        showToast("保存失败，请授权存储权限");
    }

    @Override
    public void neverAskAgainPermissions(int requestCode, String... permission) {
        showToast("保存失败，请授权存储权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system's permission answer to PermissionUtil, the same helper that made the
        // request in onClick.
        PermissionUtil.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the shared PermissionUtil instance that this screen is ending, after the normal
        // teardown.
        PermissionUtil.getInstance().onDestroy();
    }

}
