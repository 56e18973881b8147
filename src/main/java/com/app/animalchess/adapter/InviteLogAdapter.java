/*
 * Binds each invite log row the same way as a tier row: the level icon comes from
 * GameUtils.initLevel, then the title and gold amount are written, followed by star_max star icons
 * of which the first star are filled.
 */
package com.app.animalchess.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.animalchess.R;
import com.app.animalchess.model.InviteLogModel;
import com.app.animalchess.utils.GameUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class InviteLogAdapter extends BaseQuickAdapter<InviteLogModel.ListBean, BaseViewHolder> {

    public InviteLogAdapter() {
        super(R.layout.item_invite_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InviteLogModel.ListBean item) {
        int level = item.getLevel();
        GameUtils.initLevel(baseViewHolder.getView(R.id.item_icon), level);
        baseViewHolder.setText(R.id.item_name, item.getTitle());
        baseViewHolder.setText(R.id.goods_num, item.getGold());
        int star = item.getStar();
        LinearLayout star_layout = baseViewHolder.getView(R.id.star_layout);
        // Clearing first stops a recycled row from keeping stars from an earlier item.
        star_layout.removeAllViews();

        for (int i = 0; i < item.getStar_max(); i++) {
            ImageView imageView = new ImageView(star_layout.getContext());
            // i counts from 0, so star 0 fills no slots and star 3 with star_max 5 fills slots 0
            // to 2.
            if (star - 1 >= i) {
                imageView.setImageResource(R.drawable.pws_content_item_icon_xj01);
            } else {
                imageView.setImageResource(R.drawable.pws_content_item_icon_xj02);
            }
            // Each star is 20dp square, converted to pixels for the current screen.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ConvertUtils.dp2px(20f), ConvertUtils.dp2px(20f)));
            star_layout.addView(imageView);
        }
    }
}
