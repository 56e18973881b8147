/*
 * Adapter for a list of plain strings that puts each one into the game_chat_text view of its row.
 */
package com.app.animalchess.adapter;

import android.widget.TextView;

import com.app.animalchess.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class GameChatListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GameChatListAdapter() {
        super(R.layout.item_game_chat_layout);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        TextView game_chat_text = baseViewHolder.findView(R.id.game_chat_text);
        game_chat_text.setText(s);
    }
}
