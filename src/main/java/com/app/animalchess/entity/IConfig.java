/*
 * Mutable static board sizing: piece order, piece margin, and piece width and height.
 */
package com.app.animalchess.entity;

/**
 * 配置
 */
public class IConfig {
    public static int CHESS_ORDER = 4;  //棋子阶数
    public static int CHESS_MARGIN = 20; //棋子间距
    public static int chessW,chessH;
}
