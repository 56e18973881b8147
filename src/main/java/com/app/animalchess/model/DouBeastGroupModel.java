/*
 * Data model for the friend-invite and subsidy screen. It holds counts of invited, first-level,
 * second-level and inactive friends, income and subsidy figures, rule and notice texts, a nested
 * stage object and a list whose element type is left open. Fields use the snake_case keys listed
 * in the doc comment so that name-based binding fills them. Apart from getters and setters it has
 * no logic.
 */
package com.app.animalchess.model;

import java.util.List;

public class DouBeastGroupModel {

    /**
     * invite_friends_total : 0   总的邀请好友
     * stage_income : 62	    余额
     * divide_today : 0.32   今日额外补贴钻石
     * play_rule : 小怪兽补贴规则
     * divide_direct : 好友直属用户今日产生的补贴金额分成
     * divide_spread : 好友下属用户今日产生的补贴金额分成
     * one_level_friend_num : 一级好友个数
     * two_level_friend_num : 二级好友个数
     * no_activate_friend_num : 未激活好友个数
     * friends_notice : 鼠标越多，获得收益越多,分成补贴规则,分成补贴规则
     * stage_data : {"stage":4,"goal":8000,"multiple":0.06}
     * user_friend_statistics_data : []
     */

    private int invite_friends_total;
    /**
     * Held as a number, unlike divide_today, divide_direct and divide_spread, which arrive as text
     * such as "0.32" and must be parsed before any arithmetic.
     */
    private double stage_income;
    private String divide_today;
    private String play_rule;
    private String divide_direct;
    private String divide_spread;
    /**
     * Friend counts default to 0 when their keys are missing.
     */
    private int one_level_friend_num;
    private int two_level_friend_num;
    private int no_activate_friend_num;
    private String friends_notice;
    /**
     * Null when stage_data is missing from the input; callers check it before reading stage, goal
     * or multiple.
     */
    private StageDataBean stage_data;

    public int getInvite_friends_total() {
        return invite_friends_total;
    }

    public void setInvite_friends_total(int invite_friends_total) {
        this.invite_friends_total = invite_friends_total;
    }

    public double getStage_income() {
        return stage_income;
    }

    public void setStage_income(double stage_income) {
        this.stage_income = stage_income;
    }

    public String getDivide_today() {
        return divide_today;
    }

    public void setDivide_today(String divide_today) {
        this.divide_today = divide_today;
    }

    public String getDivide_direct() {
        return divide_direct;
    }

    public void setDivide_direct(String divide_direct) {
        this.divide_direct = divide_direct;
    }

    public String getDivide_spread() {
        return divide_spread;
    }

    public void setDivide_spread(String divide_spread) {
        this.divide_spread = divide_spread;
    }

    public int getOne_level_friend_num() {
        return one_level_friend_num;
    }

    public void setOne_level_friend_num(int one_level_friend_num) {
        this.one_level_friend_num = one_level_friend_num;
    }

    public int getTwo_level_friend_num() {
        return two_level_friend_num;
    }

    public void setTwo_level_friend_num(int two_level_friend_num) {
        this.two_level_friend_num = two_level_friend_num;
    }

    public int getNo_activate_friend_num() {
        return no_activate_friend_num;
    }

    public void setNo_activate_friend_num(int no_activate_friend_num) {
        this.no_activate_friend_num = no_activate_friend_num;
    }

    public String getFriends_notice() {
        return friends_notice;
    }

    public void setFriends_notice(String friends_notice) {
        this.friends_notice = friends_notice;
    }

    public String getPlay_rule() {
        return play_rule;
    }

    public void setPlay_rule(String play_rule) {
        this.play_rule = play_rule;
    }

    public StageDataBean getStage_data() {
        return stage_data;
    }

    public void setStage_data(StageDataBean stage_data) {
        this.stage_data = stage_data;
    }

    /**
     * Declared as List<?>, so its elements carry no specific type after binding. The example is an
     * empty array, and the field is null when the key is missing.
     */
    private List<?> user_friend_statistics_data;



    public List<?> getUser_friend_statistics_data() {
        return user_friend_statistics_data;
    }

    public void setUser_friend_statistics_data(List<?> user_friend_statistics_data) {
        this.user_friend_statistics_data = user_friend_statistics_data;
    }

    /**
     * In the example, stage is 4, goal is 8000 and multiple is 0.06: goal is whole-numbered while
     * multiple is fractional, hence int and double.
     */
    public static class StageDataBean {
        /**
         * stage : 4
         * goal : 8000
         * multiple : 0.06
         */

        private int stage;
        private int goal;
        /**
         * Held as a double, so a value like 0.06 is stored in binary floating point and may print
         * with extra digits unless it is formatted.
         */
        private double multiple;

        public int getStage() {
            return stage;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        public int getGoal() {
            return goal;
        }

        public void setGoal(int goal) {
            this.goal = goal;
        }

        public double getMultiple() {
            return multiple;
        }

        public void setMultiple(double multiple) {
            this.multiple = multiple;
        }
    }
}
