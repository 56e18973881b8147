/*
 * Shows each rebate record as a row holding its creation time and money amount, copied straight
 * from the item with no formatting and no state of its own.
 */
package com.app.animalchess.adapter;

import com.app.animalchess.R;
import com.app.animalchess.model.ReturnsDetailedModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ReturnsDetailedAdapter extends BaseQuickAdapter<ReturnsDetailedModel.ListBean, BaseViewHolder> {

    public ReturnsDetailedAdapter() {
        // Every row is inflated from the item_earnings_layout resource.
        super(R.layout.item_earnings_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReturnsDetailedModel.ListBean item) {
        helper.setText(R.id.returns_time, item.getCreate_time());//用户下单时间
        helper.setText(R.id.returns_money, item.getMoney());//返利获取的金额
    }
}
