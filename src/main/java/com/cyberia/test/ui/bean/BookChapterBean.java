/*
 * Chapter list response: a success flag and chapters, each carrying only its linkUrl.
 */
package com.cyberia.test.ui.bean;

import java.util.List;

/**
 * 漫画的章节，每章带着阅读页的链接(linkUrl)。
 */
public class BookChapterBean {

    public boolean success;
    /**
     * Null when the response has no list, so callers check it before iterating.
     */
    public List<ListBean> list;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        public String linkUrl;

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }
}
