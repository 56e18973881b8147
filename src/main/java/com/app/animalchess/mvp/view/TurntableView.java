/*
 * Callbacks for the turntable screen: the draw screen data arrives as a LotteryDrawModel, and the
 * draw record list has its own pair. Each failure carries only a message.
 */
package com.app.animalchess.mvp.view;

import com.app.animalchess.model.LotteryDrawModel;
import com.app.animalchess.model.LotteryListModel;
import com.app.animalchess.mvp.view.base.BaseView;

import java.util.List;

public interface TurntableView extends BaseView {

    /**
     * 获取抽奖界面信息
     * @param turntableModel
     */
    void getLotteryDrawSuccess(LotteryDrawModel turntableModel);
    void getLotteryDrawFail(String message);

    /**
     * 获取抽奖记录界面信息
     * @param turntableModel
     */
    void getLotteryListSuccess(List<LotteryListModel.ListBean> turntableModel, int page);
    void getLotteryListFail(String message);

}
