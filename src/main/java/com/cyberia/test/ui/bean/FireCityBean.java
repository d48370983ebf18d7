/*
 * City list response with a code, a message and the cities. DataBean implements IndexableEntity:
 * the indexable list reads city_name through getFieldIndexBy to build each row's index, can write
 * a name back through setFieldIndexBy, and hands over the computed pinyin.
 */
package com.cyberia.test.ui.bean;

import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 城市列表。DataBean 是索引列表的条目，按城市名(city_name)排序分组。
 */
public class FireCityBean {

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

    public static class DataBean implements IndexableEntity {

        public String city_name;
        /**
         * Arrives as a string; CityPickerActivity stores it as the "cityId" preference unchanged.
         */
        public String id;
        /**
         * 索引列表算出的拼音，transient 所以不参与 Gson 读写。
         */
        public transient String pinyin;

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public String getFieldIndexBy() {
            return city_name;
        }

        @Override
        public void setFieldIndexBy(String indexField) {
            // Any value written back replaces city_name, so getCity_name() returns it from then
            // on.
            this.city_name = indexField;
        }

        @Override
        public void setFieldPinyinIndexBy(String pinyin) {
            // Kept only for the indexing library; nothing else here reads it.
            this.pinyin = pinyin;
        }
    }
}
