/*
 * Holds a news detail response: a status code, a message and one item. The item has the same id,
 * title, source and image fields as a list item, plus the content string.
 */
package com.cyberia.test.ui.bean;

/**
 * 新闻详情：标题、来源、图片和正文。
 */
public class NewsDetailBean {

    public int code;
    public String message;
    /**
     * A single object, unlike the list in NewsBean; it stays null until set.
     */
    public DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        public String id;
        public String title;
        public String news_from;
        public String news_img;
        public String content;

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

        public String getNews_from() {
            return news_from;
        }

        public void setNews_from(String news_from) {
            this.news_from = news_from;
        }

        public String getNews_img() {
            return news_img;
        }

        public void setNews_img(String news_img) {
            this.news_img = news_img;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
