package com.app.animalchess.entity;

/**
 * 棋子桥接器
 */
public interface ChessBridge {
    /**
     * @param since        原位置
     * @param destination  目的地
     * @param isLocalPlayer 是否实时玩
     * @param isLandMoving 此次是否为陆地移动
     */
    void moveActionEnd(int since, int destination, boolean isLandMoving, boolean isLocalPlayer);

    /**
     * 点击坐标落子
     *
     * @param situation   初始：初始位置点击事件   其他，已选中时进行
     * @param isLandMoving 此次是否为陆地移动
     */
    void clickPoint(int situation, boolean isLandMoving);
}
