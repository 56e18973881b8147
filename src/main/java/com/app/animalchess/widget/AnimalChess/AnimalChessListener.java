package com.app.animalchess.widget.AnimalChess;

/**
 * 动物棋类监听器
 */
public interface AnimalChessListener {
    //移动棋子
    void moveChessView(int oldX, int oldY, int newX, int newY);

    //开棋
    void openChess(int index, int x, int y);

    //修改点击状态
    void updateTurns(boolean isTurn);

    //选择棋子
    void selectChess();

    //开始进行游戏
    void gameFighting(String name, int level);
}
