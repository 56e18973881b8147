/*
 * Binds each prop row with its thumbnail, button title, can-use label and count.
 */
package com.app.animalchess.adapter;

import android.widget.ImageView;

import com.app.animalchess.R;
import com.app.animalchess.model.PropListModel;
import com.app.animalchess.utils.glide.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PropListAdapter extends BaseQuickAdapter<PropListModel, BaseViewHolder> {
    public PropListAdapter() {
        super(R.layout.item_personal_center_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PropListModel propListModel) {
        ImageView daoju_img = baseViewHolder.findView(R.id.daoju_img);
        // The getter chains need thumb, button and the button's title to be non-null, or binding
        // throws a NullPointerException.
        GlideUtils.getInstance().loadCircleImage(propListModel.getThumb().getImg_url(), R.drawable.d_jiangli_popup_porps_xsq, daoju_img);
        baseViewHolder.setText(R.id.daoju_tv, propListModel.getButton().getTitle().getTitle());
        baseViewHolder.setText(R.id.daoju_desc, propListModel.getCan_num_title());
        // String.valueOf turns the count into text, so the view shows the number itself.
        baseViewHolder.setText(R.id.daoju_num, String.valueOf(propListModel.getNum()));
    }
}
