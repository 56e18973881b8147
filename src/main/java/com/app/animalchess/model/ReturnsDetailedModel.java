/*
 * Parses getIncomeList into rows, each holding a creation time and a money amount, both kept as
 * text.
 */
package com.app.animalchess.model;

import java.util.List;

public class ReturnsDetailedModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String create_time;
        private String money;

        public String getCreate_time() {
            return create_time;
        }

        public String getMoney() {
            return money;
        }
    }
}
