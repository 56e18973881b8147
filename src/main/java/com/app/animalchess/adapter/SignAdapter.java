/*
 * Renders one day of the sign-in list: the date text, a "+number" badge, the item name and an
 * award image, all styled by is_sign. Value 2 uses the img_sel image and marked styles, while
 * every other value uses img and the normal styles. The row background is chosen separately: 2 and
 * 0 each get a fixed shape, and 1 depends on isSelectView.
 */
package com.app.animalchess.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.animalchess.R;
import com.app.animalchess.model.SignModel;
import com.app.animalchess.utils.glide.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SignAdapter extends BaseQuickAdapter<SignModel.ListBean, BaseViewHolder> {

    public SignAdapter() {
        super(R.layout.item_sign_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignModel.ListBean item) {

        helper.setText(R.id.day, item.getDes());//每日日期

        TextView corner_tv = helper.findView(R.id.corner_tv);
        // The amount is prefixed with "+", so a number of 50 shows as "+50".
        corner_tv.setText("+" + item.getNumber());//每日金币数量

        TextView article_tv = helper.findView(R.id.article_tv);
        article_tv.setText(item.getName());//物品名称

        ImageView award_img = helper.findView(R.id.award_img);//奖品图片

        int is_sign = item.getIs_sign();
        // This check picks only the image and the badge and name styles, splitting 2 from
        // everything else; the background is chosen in the chain below.
        if (is_sign == 2) {
            GlideUtils.getInstance().loadImage(item.getImg_sel().getImg_url(), R.drawable.d_jiangli_popup_porps_xsq, award_img);
            corner_tv.setBackgroundResource(R.drawable.sign_corner02_shape);
            article_tv.setBackgroundResource(R.drawable.sign_item_name01_shape);
            article_tv.setTextColor(Color.WHITE);

        } else {
            GlideUtils.getInstance().loadImage(item.getImg().getImg_url(), R.drawable.d_jiangli_popup_porps_xsq, award_img);
            corner_tv.setBackgroundResource(R.drawable.sign_corner01_shape);
            article_tv.setBackgroundResource(R.drawable.qd_button_ok_nor);
            // Non-signed days use a fixed orange text color, which overrides the white set for
            // signed days on a recycled row.
            article_tv.setTextColor(Color.parseColor("#D8640A"));
        }

        // A value other than 0, 1 or 2 sets no background here, so a recycled row would keep the
        // item_bg background of its previous item.
        if (is_sign == 2) {
            //已签到
            helper.setBackgroundResource(R.id.item_bg, R.drawable.sign_item_bg03_shape);
        } else if (is_sign == 0) {
            //不可签到
            helper.setBackgroundResource(R.id.item_bg, R.drawable.sign_item_bg01_shape);
        } else if (is_sign == 1) {
            //可以签到
            boolean isSelectView = item.isSelectView();
            // Among signable days, only the item flagged by isSelectView gets bg02; the others
            // share bg01 with days that cannot be signed.
            if (isSelectView) {
                helper.setBackgroundResource(R.id.item_bg, R.drawable.sign_item_bg02_shape);
            } else {
                helper.setBackgroundResource(R.id.item_bg, R.drawable.sign_item_bg01_shape);
            }
        }
    }
}
