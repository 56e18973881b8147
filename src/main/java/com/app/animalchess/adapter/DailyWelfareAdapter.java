/*
 * Binds each daily welfare row. The status switches between a closed and an opened look and picks
 * one of three buttons, then the avatar, nickname and award are filled in.
 */
package com.app.animalchess.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.animalchess.R;
import com.app.animalchess.model.DailyWageModel;
import com.app.animalchess.utils.glide.GlideUtils;
import com.app.animalchess.widget.StrokeTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DailyWelfareAdapter extends BaseQuickAdapter<DailyWageModel.ListBean, BaseViewHolder> {

    public DailyWelfareAdapter() {
        super(R.layout.item_welfare_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DailyWageModel.ListBean item) {
        // All five views are fetched up front because every status branch sets each of them, so a
        // reused row is fully reset for statuses 0 to 2.
        ImageView welfare_off = baseViewHolder.getView(R.id.welfare_off);
        LinearLayout welfare_open = baseViewHolder.getView(R.id.welfare_open);
        StrokeTextView welfare_btn_1 = baseViewHolder.getView(R.id.welfare_btn_1);
        LinearLayout welfare_btn_2 = baseViewHolder.getView(R.id.welfare_btn_2);
        TextView welfare_btn_3 = baseViewHolder.getView(R.id.welfare_btn_3);
        int status = item.getStatus();
        // Status 0 shows the closed image with the first button, and statuses 1 and 2 show the
        // opened layout with the second or third button; other values keep whatever the reused row
        // showed before.
        if (status == 0) {
            welfare_off.setVisibility(View.VISIBLE);
            welfare_open.setVisibility(View.GONE);
            welfare_btn_1.setVisibility(View.VISIBLE);
            welfare_btn_2.setVisibility(View.GONE);
            welfare_btn_3.setVisibility(View.GONE);
        } else if (status == 1) {
            welfare_off.setVisibility(View.GONE);
            welfare_open.setVisibility(View.VISIBLE);
            welfare_btn_1.setVisibility(View.GONE);
            welfare_btn_2.setVisibility(View.VISIBLE);
            welfare_btn_3.setVisibility(View.GONE);
        } else if (status == 2) {
            welfare_off.setVisibility(View.GONE);
            welfare_open.setVisibility(View.VISIBLE);
            welfare_btn_1.setVisibility(View.GONE);
            welfare_btn_2.setVisibility(View.GONE);
            welfare_btn_3.setVisibility(View.VISIBLE);
        }
        ImageView welfare_head_img = baseViewHolder.getView(R.id.welfare_head_img);
        GlideUtils.getInstance().loadCircleImage(item.getHeadimg(),R.drawable.mrfl_popup_item_hb_tx_bg,welfare_head_img);
        baseViewHolder.setText(R.id.welfare_nick_name, item.getNickname());
        baseViewHolder.setText(R.id.welfare_award, item.getAward());
    }
}
