/*
 * Commands the board accepts from game logic: build cells from beans, set the local camp, open or
 * move cells by x and y, and enable or disable taps.
 */
package com.app.animalchess.widget.AnimalChess;

import java.util.List;

public interface AnimalChessAction {
    //初始化界面
    void initChessView(List<? extends AnimalChessBean> animalChessBeans);

    //划分阵营
    void divideCamp(int camp);

    //更新阵营回合
    void updateTurns(boolean isTurn);

    //开棋
    void openChessView(int x, int y);

    //棋子跟随移动
    void moveChessView(int oldX, int oldY, int newX, int newY);

    //开始点击棋子
    void openChessClick();

    //关闭点击棋子
    void closeChessClick();
}
