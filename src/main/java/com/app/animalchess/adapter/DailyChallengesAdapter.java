/*
 * Binds each daily challenge row. Its status chooses which one of three action buttons is visible,
 * and the name and award are written into the row.
 */
package com.app.animalchess.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.animalchess.R;
import com.app.animalchess.model.DailyChallengeModel;
import com.app.animalchess.widget.StrokeTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DailyChallengesAdapter extends BaseQuickAdapter<DailyChallengeModel, BaseViewHolder> {

    public DailyChallengesAdapter() {
        super(R.layout.item_challenges_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DailyChallengeModel item) {
        int status = item.getStatus();
        StrokeTextView challenges_btn_1 = baseViewHolder.getView(R.id.challenges_btn_1);
        LinearLayout challenges_btn_2 = baseViewHolder.getView(R.id.challenges_btn_2);
        TextView challenges_btn_3 = baseViewHolder.getView(R.id.challenges_btn_3);
        // Statuses 0, 1 and 2 each show exactly one button; because rows are reused, any other
        // value keeps the visibility from the row's previous binding.
        if (status == 0) {
            challenges_btn_1.setVisibility(View.VISIBLE);
            challenges_btn_2.setVisibility(View.GONE);
            challenges_btn_3.setVisibility(View.GONE);
        } else if (status == 1) {
            challenges_btn_1.setVisibility(View.GONE);
            challenges_btn_2.setVisibility(View.VISIBLE);
            challenges_btn_3.setVisibility(View.GONE);
        } else if (status == 2) {
            challenges_btn_1.setVisibility(View.GONE);
            challenges_btn_2.setVisibility(View.GONE);
            challenges_btn_3.setVisibility(View.VISIBLE);
        }
        ImageView challenges_img = baseViewHolder.getView(R.id.challenges_img);
        baseViewHolder.setText(R.id.challenges_name, item.getName());
        // The award gets an "x " prefix, so an award of 5 reads "x 5".
        baseViewHolder.setText(R.id.challenges_award, "x " + item.getAward());
    }
}
