/*
 * Binds each level entry to a list row: an icon set from its level, its title and gold text, a row
 * of star images and a lock overlay. Rows are recycled, so every call rebuilds each of these parts
 * from the item alone and keeps nothing from the row's previous item.
 */
package com.app.animalchess.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.animalchess.R;
import com.app.animalchess.model.DuanListModel;
import com.app.animalchess.utils.GameUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 闯关适配器
 */

public class QualifyingAdapter extends BaseQuickAdapter<DuanListModel, BaseViewHolder> {

    /**
     * Every row is inflated from the item_qualifying_layout resource.
     */
    public QualifyingAdapter() {
        super(R.layout.item_qualifying_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, DuanListModel item) {
        //等级
        int level = item.getLevel();
        GameUtils.initLevel(helper.getView(R.id.item_icon), level);

        //关数
        helper.setText(R.id.item_name, item.getTitle());

        //金币数量
        helper.setText(R.id.goods_num, item.getGold());

        //闯关分数
        int star = item.getStar();
        LinearLayout star_layout = helper.getView(R.id.star_layout);
        // Star views are created anew on each bind, so the old ones must be removed first;
        // otherwise a recycled row would keep its previous item's stars and grow longer on every
        // rebind.
        star_layout.removeAllViews();
        for (int i = 0; i < item.getStar_max(); i++) {
            ImageView starView = new ImageView(star_layout.getContext());
            // Stars fill from the left: with star 2 and star_max 3, indices 0 and 1 pass star - 1
            // >= i and get the xj01 image, and index 2 gets xj02. A star above star_max fills
            // every slot, and zero or less fills none.
            if (star - 1 >= i) {
                starView.setImageResource(R.drawable.pws_content_item_icon_xj01);
            } else {
                starView.setImageResource(R.drawable.pws_content_item_icon_xj02);
            }
            // Each star is a 20dp square, converted to pixels for the device's screen density.
            starView.setLayoutParams(new LinearLayout.LayoutParams(ConvertUtils.dp2px(20), ConvertUtils.dp2px(20)));
            star_layout.addView(starView);
        }

        //是否已闯关
        int is_finish = item.getIs_finish();
        RelativeLayout suo = helper.getView(R.id.suo);
        // Only is_finish 0 shows the lock view; any other value hides it.
        if (is_finish == 0) {
            suo.setVisibility(View.VISIBLE);
        } else {
            suo.setVisibility(View.GONE);
        }

    }
}
