/*
 * Gson target for one row of getDailyChallenge: an id, a name, award text and a progress status.
 * It has no setters, so each row keeps its parsed values.
 */
package com.app.animalchess.model;

public class DailyChallengeModel {

    /**
     * status : 0进行中 1可领取 2已领取
     */

    private int id;
    private String name;
    private String award;
    private int status;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAward() {
        return award;
    }

    public int getStatus() {
        return status;
    }
}
