/*
 * Fills ranking rows with a circular avatar, nickname, level name and progress text, then styles
 * each row by its adapter position. Positions 0, 1 and 2 each get their own medal image, avatar
 * frame and row background. Every later position hides the medal and shows its rank as a number on
 * a shared badge. The displayed rank therefore follows the order of the list, not any field of the
 * item.
 */
package com.app.animalchess.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.animalchess.R;
import com.app.animalchess.model.RankingListModel;
import com.app.animalchess.utils.glide.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class RankingListAdapter extends BaseQuickAdapter<RankingListModel.ListBean, BaseViewHolder> {

    public RankingListAdapter() {
        super(R.layout.item_ranking_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingListModel.ListBean item) {
        LinearLayout item_bg = helper.findView(R.id.item_bg);
        ImageView level = helper.findView(R.id.level);
        RelativeLayout level_bg = helper.findView(R.id.level_bg);
        TextView level_text = helper.findView(R.id.level_text);
        ImageView headimgurl = helper.findView(R.id.headimgurl);
        RelativeLayout headimgurl_frame = helper.findView(R.id.headimgurl_frame);

        // The avatar image comes from the item's URL, with a local drawable passed alongside it to
        // the loader.
        GlideUtils.getInstance().loadCircleImage(item.getHeadimgurl(), R.drawable.d_jiangli_popup_porps_xsq, headimgurl);
        helper.setText(R.id.nickname, item.getNickname());//用户昵称
        helper.setText(R.id.levelname, item.getLevelname());//用户等级
        helper.setText(R.id.star, item.getStar());//闯关进度

        // The position counts from 0 and is used both to choose the style branch and to build the
        // rank number shown for later rows.
        int position =  helper.getAdapterPosition();
        // Each branch sets the visibility of both level and level_text, and level_bg's badge is
        // cleared first, because a reused row may still hold the state of another rank.
        level_bg.setBackgroundResource(0);
        // The first three positions show the medal ImageView, each with its own image, and hide
        // the numeric text.
        if (position == 0) {
            level.setVisibility(View.VISIBLE);
            level_text.setVisibility(View.GONE);
            level.setImageResource(R.drawable.phb_content_item_jp_01);
            headimgurl_frame.setBackgroundResource(R.drawable.phb_content_item_tx01);
            item_bg.setBackgroundResource(R.drawable.phb_content_item_bg_style01);
        } else if (position == 1) {
            level.setVisibility(View.VISIBLE);
            level_text.setVisibility(View.GONE);
            level.setImageResource(R.drawable.phb_content_item_jp_02);
            headimgurl_frame.setBackgroundResource(R.drawable.phb_content_item_tx02);
            item_bg.setBackgroundResource(R.drawable.phb_content_item_bg_style02);
        } else if (position == 2) {
            level.setVisibility(View.VISIBLE);
            level_text.setVisibility(View.GONE);
            level.setImageResource(R.drawable.phb_content_item_jp_03);
            headimgurl_frame.setBackgroundResource(R.drawable.phb_content_item_tx03);
            item_bg.setBackgroundResource(R.drawable.phb_content_item_bg_style03);
        } else {
            // From position 3 onward, the medal is hidden and the text is shown on the jp_04
            // badge, which is set as level_bg's background.
            level.setVisibility(View.GONE);
            level_text.setVisibility(View.VISIBLE);
            level_bg.setBackgroundResource(R.drawable.phb_content_item_jp_04);
            // position + 1 turns the 0-based index into a rank, so position 3 reads "4".
            // String.valueOf is needed because passing an int to setText would be taken as a
            // string resource id.
            helper.setText(R.id.level_text, String.valueOf(position + 1));
            headimgurl_frame.setBackgroundResource(R.drawable.phb_content_item_tx04);
            item_bg.setBackgroundResource(R.drawable.phb_content_item_bg_style04);

        }
    }
}
