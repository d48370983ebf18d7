/*
 * Holds one page of the news list response: a status code, a message and a list of items. Each
 * item has an id, a title, an image URL and a source. Items extend InforTypeData, so news items
 * and ads can sit in one feed list.
 */
package com.cyberia.test.ui.bean;

import com.cyberia.test.ui.bean.ad.InforTypeData;

import java.util.List;

/**
 * 新闻列表的一页。每条新闻是资讯流里的一项(InforTypeData)。
 */
public class NewsBean {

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

    public static class DataBean extends InforTypeData {

        /**
         * NewsDetailBean.DataBean has the same id, title, source and image fields, plus content.
         */
        public String id;
        public String title;
        public String news_img;
        public String news_from;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNews_img() {
            return news_img;
        }

        public void setNews_img(String news_img) {
            this.news_img = news_img;
        }

        public String getNews_from() {
            return news_from;
        }

        public void setNews_from(String news_from) {
            this.news_from = news_from;
        }
    }
}
