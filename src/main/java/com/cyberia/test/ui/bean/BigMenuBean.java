/*
 * Holds a parsed server reply: a status code, a message and a list of DataBean entries, each
 * describing one kind of rubbish with an id, a type name, three information texts and a city id.
 * Fields are public and also have plain getters and setters, so a JSON mapper can fill them either
 * way. No accessor checks or copies its value.
 */
package com.cyberia.test.ui.bean;

import java.util.List;

public class BigMenuBean {

    public int code;
    public String message;
    /**
     * Null when the reply has no data field; getData hands back this same list instance.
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

        public String id;
        public String rubbishType;
        public String rubbishInformationOne;
        public String rubbishInformationTwo;
        public String rubbishInformationThree;
        /**
         * Typed as Object so a city id of any JSON value type can be stored; callers must cast or
         * convert it before use.
         */
        public Object rubbishCityId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRubbishType() {
            return rubbishType;
        }

        public void setRubbishType(String rubbishType) {
            this.rubbishType = rubbishType;
        }

        public String getRubbishInformationOne() {
            return rubbishInformationOne;
        }

        public void setRubbishInformationOne(String rubbishInformationOne) {
            this.rubbishInformationOne = rubbishInformationOne;
        }

        public String getRubbishInformationTwo() {
            return rubbishInformationTwo;
        }

        public void setRubbishInformationTwo(String rubbishInformationTwo) {
            this.rubbishInformationTwo = rubbishInformationTwo;
        }

        public String getRubbishInformationThree() {
            return rubbishInformationThree;
        }

        public void setRubbishInformationThree(String rubbishInformationThree) {
            this.rubbishInformationThree = rubbishInformationThree;
        }

        public Object getRubbishCityId() {
            return rubbishCityId;
        }

        public void setRubbishCityId(Object rubbishCityId) {
            this.rubbishCityId = rubbishCityId;
        }
    }
}
