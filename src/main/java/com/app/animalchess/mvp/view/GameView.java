/*
 * Callback contract for the game screen, covering four requests: the chess list, the award list,
 * the red packet award and a user-info request. Each has a success method carrying its data and a
 * failure method carrying a message.
 */
package com.app.animalchess.mvp.view;

import com.app.animalchess.model.AwardModel;
import com.app.animalchess.model.ChessListModel;
import com.app.animalchess.model.RedPacketAwardModel;
import com.app.animalchess.mvp.view.base.BaseView;

import java.util.List;

public interface GameView extends BaseView {
    void getChessListSuccess(ChessListModel chessListModel);
    void getChessListFail(String message);

    void getAwardSuccess(List<AwardModel> awardModelList);
    void getAwardFail(String message);

    void getRedPacketAwardSuccess(RedPacketAwardModel redPacketAwardModel);
    void getRedPacketAwardFail(String message);

    /**
     * Despite its name, this success callback receives a list of strings named gameChat rather
     * than a user model.
     */
    void getUserInfoSuccess(List<String> gameChat);
    void getUerInfoFail(String message);

}
