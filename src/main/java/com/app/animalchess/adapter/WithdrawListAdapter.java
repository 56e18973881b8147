/*
 * Lists withdrawal records, with the channel, time, amount and status title for each row. The
 * status title is colored using the hex value that comes with the status.
 */
package com.app.animalchess.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.app.animalchess.R;
import com.app.animalchess.model.WithdrawListModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class WithdrawListAdapter extends BaseQuickAdapter<WithdrawListModel.ListBean, BaseViewHolder> {

    public WithdrawListAdapter() {
        super(R.layout.item_withdrawal_record_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawListModel.ListBean item) {

        helper.setText(R.id.type, item.getType());//提现渠道
        helper.setText(R.id.create_time, item.getCreate_time());//提现时间
        helper.setText(R.id.money, item.getMoney());//提现金额
        helper.setText(R.id.title, item.getStatus().getTitle());//提现状态

        TextView title = helper.findView(R.id.title);
        // Color.parseColor throws IllegalArgumentException unless the hex value is a color string
        // it accepts, such as "#RRGGBB" or "#AARRGGBB".
        title.setTextColor(Color.parseColor(item.getStatus().getHex()));

    }

}
