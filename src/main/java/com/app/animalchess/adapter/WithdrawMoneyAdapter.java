/*
 * Shows the withdrawal amount choices. Each row shows its money value and a new-user marker only
 * when is_new is 1. A row gets the selected background when its item's isSelectView is true.
 * convert only reads that flag, so a selection change shows up only after the flag changes and the
 * row is bound again.
 */
package com.app.animalchess.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.app.animalchess.R;
import com.app.animalchess.model.WithdrawInfoModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 提现金额
 */

public class WithdrawMoneyAdapter extends BaseQuickAdapter<WithdrawInfoModel.WithdrawSetBean, BaseViewHolder> {

    public WithdrawMoneyAdapter() {
        super(R.layout.item_embody_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawInfoModel.WithdrawSetBean item) {

        helper.setText(R.id.money, item.getMoney());

        int is_new = item.getIs_new();
        LinearLayout new_user = helper.findView(R.id.new_user);
        // Both branches set visibility so that a recycled row never keeps the marker from its
        // previous item.
        if (is_new == 1) {
            new_user.setVisibility(View.VISIBLE);
        }else{
            new_user.setVisibility(View.GONE);
        }

        boolean isSelectView = item.isSelectView();
        // The selected item gets the checkbox_selected background; every other item gets
        // embody_shape.
        if (isSelectView) {
            helper.setBackgroundResource(R.id.btn_shape, R.drawable.tx_content_item_checkbox_selected);
        } else {
            helper.setBackgroundResource(R.id.btn_shape, R.drawable.embody_shape);
        }

    }

}
