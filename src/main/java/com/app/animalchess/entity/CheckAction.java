/*
 * Two selection states for a piece: focus cleared or selected.
 */
package com.app.animalchess.entity;

public enum CheckAction {
    //选中/取消选中
    UNFOCUS, SELECTED
}
