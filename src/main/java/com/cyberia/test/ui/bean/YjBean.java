/*
 * Same shape as SuiBean: a code, a message and a plain string data field instead of a nested
 * object.
 */
package com.cyberia.test.ui.bean;

/**
 * 意见反馈的回复。
 */
public class YjBean {

    public int code;
    public String message;
    public String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
