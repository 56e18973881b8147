/*
 * Shows each withdrawal voucher as a row with its money amount followed by 元, a fixed line of
 * text, and its creation time.
 */
package com.app.animalchess.adapter;

import android.widget.TextView;

import com.app.animalchess.R;
import com.app.animalchess.model.TixianquanListModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class TixianquanListAdapter extends BaseQuickAdapter<TixianquanListModel.ListBean, BaseViewHolder> {


    public TixianquanListAdapter() {
        super(R.layout.item_tixianquan_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, TixianquanListModel.ListBean item) {

        TextView tixianquan_money = helper.findView(R.id.tixianquan_money);
        // The money value is joined with the 元 suffix by string concatenation, so a money of 5
        // shows as "5元".
        tixianquan_money.setText(item.getMoney() + "元");//提现券金额

        TextView tixianquan_about = helper.findView(R.id.tixianquan_about);
        // This text is the same on every row and does not come from the item.
        tixianquan_about.setText("提现需使用此券");

        TextView tixianquan_time = helper.findView(R.id.tixianquan_time);
        tixianquan_time.setText(item.getCreate_time());

    }
}
