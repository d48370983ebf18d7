/*
 * Callbacks NewsPresenter invokes on the main thread, one for each of its three requests, with
 * showToast receiving the message of whichever request fails.
 */
package com.cyberia.test.contract;

import com.cyberia.test.ui.bean.BookChapterBean;
import com.cyberia.test.ui.bean.BookListBean;
import com.cyberia.test.ui.bean.NewsBean;

/**
 * 资讯：新闻、漫画列表和漫画章节
 */
public interface NewsContract {

    interface IView {
        void newsResponse(NewsBean bean);

        void bookList(BookListBean bean);

        void chapterResponse(BookChapterBean bean);

        void showToast(String msg);
    }
}
