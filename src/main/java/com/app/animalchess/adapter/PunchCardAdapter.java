/*
 * Binds each check-in card, where the status picks one of four looks. Every branch sets the card
 * background by type, the overlay, the date, the stamp image, the award text, the button label and
 * background, and the button icon. This fully redraws a reused row for statuses 0 to 3, while
 * other values keep its old look.
 */
package com.app.animalchess.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.animalchess.R;
import com.app.animalchess.model.PunchLisModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PunchCardAdapter extends BaseQuickAdapter<PunchLisModel.ListBean, BaseViewHolder> {

    public PunchCardAdapter() {
        super(R.layout.item_punch_card_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PunchLisModel.ListBean item) {
        RelativeLayout punch_card_bg = baseViewHolder.findView(R.id.punch_card_bg);
        ImageView punch_card_no_bg = baseViewHolder.findView(R.id.punch_card_no_bg);
        TextView punch_card_time = baseViewHolder.findView(R.id.punch_card_time);
        ImageView punch_card_state = baseViewHolder.findView(R.id.punch_card_state);
        TextView punch_card_gold = baseViewHolder.findView(R.id.punch_card_gold);
        LinearLayout punch_card_btn_bg = baseViewHolder.findView(R.id.punch_card_btn_bg);
        TextView punch_card_btn = baseViewHolder.findView(R.id.punch_card_btn);
        ImageView punch_card_btn_img = baseViewHolder.findView(R.id.punch_card_btn_img);
        int status = item.getStatus();
        String award = item.getAward();
        String type = item.getType();
        String date = item.getDate();

        // Status 0 is the not-started look: the overlay covers the card, no stamp shows, and the
        // award is printed without the 金币x prefix that the other statuses add.
        if (status == 0) {
            // type must be non-null, since equals is called on it; any value other than gold takes
            // the hb card background.
            if (type.equals("gold")) {
                punch_card_bg.setBackgroundResource(R.drawable.hyjl_item01);
            } else {
                punch_card_bg.setBackgroundResource(R.drawable.hyjl_hb_item01);
            }
            punch_card_no_bg.setVisibility(View.VISIBLE);
            punch_card_time.setText(date);
            punch_card_state.setVisibility(View.GONE);
            punch_card_gold.setText(award);
            punch_card_btn.setText("未开始");
            punch_card_btn_bg.setBackgroundResource(R.drawable.hyjl_btn04);
            punch_card_btn_img.setVisibility(View.GONE);
        } else if (status == 1) {
            if (type.equals("gold")) {
                punch_card_bg.setBackgroundResource(R.drawable.hyjl_item01);
            } else {
                punch_card_bg.setBackgroundResource(R.drawable.hyjl_hb_item01);
            }
            punch_card_no_bg.setVisibility(View.GONE);
            punch_card_time.setText(date);
            punch_card_state.setVisibility(View.VISIBLE);
            punch_card_state.setImageResource(R.drawable.hyjl_image_wdk);
            // An award of 100 is shown as 金币x100.
            punch_card_gold.setText("金币x" + award);
            punch_card_btn.setText("补卡");
            punch_card_btn_bg.setBackgroundResource(R.drawable.hyjl_btn01);
            punch_card_btn_img.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            if (type.equals("gold")) {
                punch_card_bg.setBackgroundResource(R.drawable.hyjl_item02);
            } else {
                punch_card_bg.setBackgroundResource(R.drawable.hyjl_hb_item02);
            }
            punch_card_no_bg.setVisibility(View.GONE);
            punch_card_time.setText(date);
            punch_card_state.setVisibility(View.GONE);
            punch_card_gold.setText("金币x" + award);
            punch_card_btn.setText("打卡");
            punch_card_btn_bg.setBackgroundResource(R.drawable.hyjl_btn03);
            punch_card_btn_img.setVisibility(View.GONE);
        } else if (status == 3) {
            if (type.equals("gold")) {
                punch_card_bg.setBackgroundResource(R.drawable.hyjl_item01);
            } else {
                punch_card_bg.setBackgroundResource(R.drawable.hyjl_hb_item01);
            }
            punch_card_no_bg.setVisibility(View.GONE);
            punch_card_time.setText(date);
            punch_card_state.setVisibility(View.VISIBLE);
            punch_card_state.setImageResource(R.drawable.hyjl_image_ydk);
            punch_card_gold.setText("金币x" + award);
            punch_card_btn.setText("已打卡");
            punch_card_btn_bg.setBackgroundResource(R.drawable.hyjl_btn02);
            punch_card_btn_img.setVisibility(View.GONE);
        }
    }
}
