/*
 * Carries prize_id, the id of the prize won by a draw; it is 0 if the key is missing.
 */
package com.app.animalchess.model;

public class LotteryDrawModel {

    /** 中奖奖品ID
     * prize_id : 1
     */

    private int prize_id;

    public int getPrize_id() {
        return prize_id;
    }

    public void setPrize_id(int prize_id) {
        this.prize_id = prize_id;
    }
}
