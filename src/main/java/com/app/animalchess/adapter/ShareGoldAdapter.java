/*
 * Shows gold-sharing tasks. Each row gets a title, an image loaded from the item's thumb URL, and
 * a button labelled with the button title plus progress, for example "title(1/3)" for finish_num 1
 * and num 3. A click passes that title and both counts to the TimeClick set through setTimeClick.
 * onClick calls that listener directly, so it has to be set before any row can be clicked.
 */
package com.app.animalchess.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.animalchess.R;
import com.app.animalchess.model.PropListModel;
import com.app.animalchess.utils.glide.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 分享金币
 */

public class ShareGoldAdapter extends BaseQuickAdapter<PropListModel, BaseViewHolder> {

    public interface TimeClick {
        /**
         * Receives the clicked row's button title, its finished count and its total count.
         */
        void setOnClick(String btn_title, int finishNum, int num);
    }

    public TimeClick timeClick;

    public void setTimeClick(TimeClick timeClick) {
        this.timeClick = timeClick;
    }


    public ShareGoldAdapter() {
        super(R.layout.item_share_gold_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropListModel propListModel) {

        //标题描述
        helper.setText(R.id.gold_num_tv, propListModel.getCan_num_title());
        ImageView gold_img = helper.getView(R.id.gold_img);
        GlideUtils.getInstance().loadImage(propListModel.getThumb().getImg_url(), R.drawable.jb_popup_image, gold_img);

        //分享按钮
        helper.setText(R.id.share_tv, propListModel.getButton().getTitle().getTitle() + "(" + propListModel.getFinish_num() + "/" + propListModel.getNum() + ")");

        TextView share_tv = helper.getView(R.id.share_tv);
        // A new listener replaces the old one on every bind, so a recycled row always reports the
        // item it currently shows.
        share_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are read from propListModel at click time through the captured
                // reference, not copied at bind time.
                timeClick.setOnClick(propListModel.getButton().getTitle().getTitle(), propListModel.getFinish_num(), propListModel.getNum());
            }
        });

    }

}
