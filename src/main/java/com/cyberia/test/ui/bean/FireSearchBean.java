/*
 * Hot search response: a code, a message and a list of items, each holding one rubbish_name that
 * SearchActivity shows and searches for when tapped.
 */
package com.cyberia.test.ui.bean;

import java.util.List;

/**
 * 热门搜索：城市里搜得最多的物品名称。
 */
public class FireSearchBean {

    public int code;
    public String message;
    /**
     * Null when absent; SearchActivity then keeps its previous hot words.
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

        /**
         * Copied into the search field and sent as rubbishName when the item is tapped.
         */
        public String rubbish_name;

        public String getRubbish_name() {
            return rubbish_name;
        }

        public void setRubbish_name(String rubbish_name) {
            this.rubbish_name = rubbish_name;
        }
    }
}
