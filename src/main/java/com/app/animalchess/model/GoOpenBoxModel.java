/*
 * Result of getGoOpenBox. The type string alone tells a withdrawal voucher from a red packet.
 */
package com.app.animalchess.model;

public class GoOpenBoxModel {

    /**
     * type : carryCash 提现券,其他为红包
     */

    private String type;

    public String getType() {
        return type;
    }
}
