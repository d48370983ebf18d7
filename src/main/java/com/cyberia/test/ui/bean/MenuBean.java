/*
 * Holds the two-level menu response: a code, a message and a list of top-level groups. Each group
 * has a name and a list of second-level entries, and each entry has a name and an id. The class
 * does no checks of its own, so any list that is never set stays null.
 */
package com.cyberia.test.ui.bean;

import java.util.List;

/**
 * 一级菜单：每个大类(max_name)带着它的二级菜单(secondmenu)。
 */
public class MenuBean {

    public int code;
    public String message;
    /**
     * Top-level groups, kept in the order they are set.
     */
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        public String max_name;
        /**
         * Second-level entries of this group; mid_id is kept as a String, not a number.
         */
        public List<SecondmenuBean> secondmenu;

        public String getMax_name() {
            return max_name;
        }

        public void setMax_name(String max_name) {
            this.max_name = max_name;
        }

        public List<SecondmenuBean> getSecondmenu() {
            return secondmenu;
        }

        public void setSecondmenu(List<SecondmenuBean> secondmenu) {
            this.secondmenu = secondmenu;
        }

        /**
         * 二级菜单，mid_id 作为 midId 参数去查小类和物品。
         */
        public static class SecondmenuBean {

            public String mid_name;
            public String mid_id;

            public String getMid_name() {
                return mid_name;
            }

            public void setMid_name(String mid_name) {
                this.mid_name = mid_name;
            }

            public String getMid_id() {
                return mid_id;
            }

            public void setMid_id(String mid_id) {
                this.mid_id = mid_id;
            }
        }
    }
}
