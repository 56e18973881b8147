/*
 * Callbacks for the world ranking list; this pair matches the one in FriendsRankingView, and both
 * take a RankingListModel on success.
 */
package com.app.animalchess.mvp.view;

import com.app.animalchess.model.RankingListModel;
import com.app.animalchess.mvp.view.base.BaseView;

public interface WorldRankingView extends BaseView {
    void getRankingListSuccess(RankingListModel rankingListModel);
    void getRankingListFail(String message);


}
