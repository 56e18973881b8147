/*
 * Data for an opened red packet: three money amounts kept as text and an int isWithdraw flag.
 */
package com.app.animalchess.model;

/**
 * <p>
 * description：开红包信息
 */
public class RedPacketAwardModel {

    /**
     * openMoney : 3.50  可提现金额
     * balance : 500    到账实际金额
     * badWithdrawMoney : 1.80   不可提现余额
     * isWithdraw : 1    是否是提现，1是有红包全部为不可提现
     */

    private String openMoney;
    /**
     * All amounts are Strings and their formats differ in the example, "3.50" against "500", so
     * callers parse them before comparing or adding.
     */
    private String balance;
    private String badWithdrawMoney;
    /**
     * int flag; the example value 1 is the case the doc comment describes.
     */
    private int isWithdraw;

    public String getOpenMoney() {
        return openMoney;
    }

    public void setOpenMoney(String openMoney) {
        this.openMoney = openMoney;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBadWithdrawMoney() {
        return badWithdrawMoney;
    }

    public void setBadWithdrawMoney(String badWithdrawMoney) {
        this.badWithdrawMoney = badWithdrawMoney;
    }

    public int getIsWithdraw() {
        return isWithdraw;
    }

    public void setIsWithdraw(int isWithdraw) {
        this.isWithdraw = isWithdraw;
    }
}
