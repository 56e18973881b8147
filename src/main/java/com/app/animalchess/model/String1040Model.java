/*
 * Carries one int camp value through a plain getter and setter.
 */
package com.app.animalchess.model;

public class String1040Model {

    private int camp;

    public int getCamp() {
        return camp;
    }

    public void setCamp(int camp) {
        this.camp = camp;
    }
}
