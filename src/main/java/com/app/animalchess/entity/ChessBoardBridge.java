package com.app.animalchess.entity;

/**
 * 更新轮到谁下了
 */
public interface ChessBoardBridge {
    /**
     * 轮到谁下了
     * @param whoCanMove
     */
    void updateTurns(boolean whoCanMove);
}
