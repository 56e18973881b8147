/*
 * Data for one level entry: a title, an icon path, earned stars against a maximum, gold and power
 * as text, a finish flag and the level number.
 */
package com.app.animalchess.model;

public class DuanListModel {

    /**
     * title : 第1关
     * icon : /svip/.png
     * star : 1
     * gold : 0
     * power : 0
     * is_finish : 1
     * level : 1
     */

    private String title;
    private String icon;
    /**
     * star is counted against star_max, a key the doc comment leaves out; star_max stays 0 when
     * that key is missing.
     */
    private int star;
    /**
     * Kept as text, like power, so a value such as "0" must be parsed before arithmetic.
     */
    private String gold;
    private String power;
    private int is_finish; // 是否完成 0未完成 1完成
    /**
     * In the example, title 第1关 goes with level 1.
     */
    private int level;
    private int star_max;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public int getIs_finish() {
        return is_finish;
    }

    public void setIs_finish(int is_finish) {
        this.is_finish = is_finish;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getStar_max() {
        return star_max;
    }

    public void setStar_max(int star_max) {
        this.star_max = star_max;
    }
}
