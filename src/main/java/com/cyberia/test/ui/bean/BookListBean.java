/*
 * Comic list response: a success flag and comics with id, name, text and picture address. ListBean
 * extends InforTypeData so a comic can be placed in the same feed list as other feed items.
 */
package com.cyberia.test.ui.bean;

import com.cyberia.test.ui.bean.ad.InforTypeData;

import java.util.List;

/**
 * 漫画列表。每部漫画是资讯流里的一项(InforTypeData)。
 */
public class BookListBean {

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

    public static class ListBean extends InforTypeData {

        /**
         * Numeric id of the comic; a chapter request takes a comicId, which presumably is this
         * value passed as text.
         */
        public int id;
        public String name;
        public String content;
        /**
         * Picture address as the service returns it.
         */
        public String pic;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
