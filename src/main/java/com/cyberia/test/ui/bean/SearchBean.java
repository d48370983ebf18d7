/*
 * Holds a search response: a code, a message and a list of matches. Each match is a rubbish name
 * and its type, both strings, which DialogUtil.rubbishShowDialog prints as one line each.
 */
package com.cyberia.test.ui.bean;

import java.util.List;

/**
 * 搜索结果：物品名称和它的垃圾类型。
 */
public class SearchBean {

    public int code;
    public String message;
    /**
     * rubbishShowDialog treats both null and an empty list as no result found.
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

        public String rubbish_name;
        public String rubbish_type;

        public String getRubbish_name() {
            return rubbish_name;
        }

        public void setRubbish_name(String rubbish_name) {
            this.rubbish_name = rubbish_name;
        }

        public String getRubbish_type() {
            return rubbish_type;
        }

        public void setRubbish_type(String rubbish_type) {
            this.rubbish_type = rubbish_type;
        }
    }
}
