/*
 * Lists shop goods, each with a circular image, a name, a description, a number and a conversion
 * button. A click on the button passes the button view and the item's unique_id to the TimeClick
 * set through setTimeClick, so the receiver can tell which entry was chosen. That listener is
 * called without a check, so it must be set before rows can be clicked.
 */
package com.app.animalchess.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.animalchess.R;
import com.app.animalchess.model.GoodsListModel;
import com.app.animalchess.utils.glide.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ShopGoodsListAdapter extends BaseQuickAdapter<GoodsListModel.ListBean, BaseViewHolder> {

    public TimeClick timeClick;

    public void setTimeClick(TimeClick timeClick) {
        this.timeClick = timeClick;
    }

    public interface TimeClick {
        /**
         * Receives the tapped button view and the unique_id of that row's goods item.
         */
        void setOnClick(View view, int unique_id);
    }

    public ShopGoodsListAdapter() {
        super(R.layout.item_shop_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListModel.ListBean item) {
        ImageView img_url = helper.findView(R.id.img_url);

        GlideUtils.getInstance().loadCircleImage(item.getImg_url(), R.drawable.d_jiangli_popup_porps_xsq, img_url);

        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.desc, item.getDesc());
        helper.setText(R.id.number, item.getNumber());

        TextView conversion_btn = helper.findView(R.id.conversion_btn);
        // A new listener replaces the old one on every bind, so a recycled row reports its current
        // item's unique_id.
        conversion_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeClick.setOnClick(conversion_btn, item.getUnique_id());
            }
        });


    }
}
