/*
 * Holds a city-open check response: a code and a data block with an int isOpen flag and an id, but
 * no message field.
 */
package com.cyberia.test.ui.bean;

/**
 * 城市是否开通(isOpen 为 1 表示开通)及其 id。
 */
public class OpenCityBean {

    public int code;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Primitive int, so it reads 0 (not open) when never set.
         */
        public int isOpen;
        public String id;

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
