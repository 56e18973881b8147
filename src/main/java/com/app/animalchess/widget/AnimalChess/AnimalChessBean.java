package com.app.animalchess.widget.AnimalChess;

/**
 * 棋子基类
 */
public interface AnimalChessBean {
    //获取url
    String getIconUrl();

    /**
     * Rank used in fights: the higher rank wins, equal ranks both die, and 1 beats 8.
     */
    int getLevel();

    int getCamp();

    String getName();

    //0未翻开 1已翻开 2空
    int getStatus();
}
