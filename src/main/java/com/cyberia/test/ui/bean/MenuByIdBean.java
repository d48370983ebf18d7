/*
 * Holds a parsed server reply with a status code, a message and a two-level list: each DataBean
 * has a small_name and small_id plus a fourLevel list of FourLevelBean entries, each with a
 * fine_name, rubbish_type and id. Field names are snake_case, so a mapper that matches on field
 * names can fill them without renaming. Accessors only read or assign fields.
 */
package com.cyberia.test.ui.bean;

import java.util.List;

public class MenuByIdBean {

    public int code;
    public String message;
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

        public String small_name;
        public String small_id;
        /**
         * Reached as data.get(i).fourLevel.get(j); either list may be null when the reply leaves
         * it out.
         */
        public List<FourLevelBean> fourLevel;

        public String getSmall_name() {
            return small_name;
        }

        public void setSmall_name(String small_name) {
            this.small_name = small_name;
        }

        public String getSmall_id() {
            return small_id;
        }

        public void setSmall_id(String small_id) {
            this.small_id = small_id;
        }

        public List<FourLevelBean> getFourLevel() {
            return fourLevel;
        }

        public void setFourLevel(List<FourLevelBean> fourLevel) {
            this.fourLevel = fourLevel;
        }

        /**
         * Leaf entry of the tree; its id and rubbish_type are both kept as strings.
         */
        public static class FourLevelBean {

            public String fine_name;
            public String rubbish_type;
            public String id;

            public String getFine_name() {
                return fine_name;
            }

            public void setFine_name(String fine_name) {
                this.fine_name = fine_name;
            }

            public String getRubbish_type() {
                return rubbish_type;
            }

            public void setRubbish_type(String rubbish_type) {
                this.rubbish_type = rubbish_type;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
