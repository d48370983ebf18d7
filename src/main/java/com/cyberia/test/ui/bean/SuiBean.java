/*
 * Holds a response with a code, a message and a plain string payload instead of a nested data
 * object.
 */
package com.cyberia.test.ui.bean;

/**
 * 生成的用户标识，data 是新的用户名。
 */
public class SuiBean {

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
