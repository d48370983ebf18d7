/*
 * Loads news pages through the shared Retrofit instance, and comic lists and chapters through a
 * second instance built for the comic service's own base address. Every request runs on the io
 * scheduler, delivers its bean to the matching NewsContract.IView callback on the main thread, and
 * reports failures through the same onError consumer. Paging arguments are passed as strings
 * exactly as the caller gives them.
 */
package com.cyberia.test.presenter;

import android.app.Activity;

import com.cyberia.test.RetrofitHttpUtils.RetrofitHttp;
import com.cyberia.test.api.ApiService;
import com.cyberia.test.contract.NewsContract;
import com.cyberia.test.ui.bean.BookChapterBean;
import com.cyberia.test.ui.bean.BookListBean;
import com.cyberia.test.ui.bean.NewsBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 新闻分页，漫画列表和章节(漫画接口有自己的域名)。
 */
public class NewsPresenter {

    public Activity activity;
    public NewsContract.IView view;
    public ApiService api = RetrofitHttp.getInstance().create(ApiService.class);
    /**
     * Built per presenter with newInstance instead of getInstance(), so the comic calls resolve
     * against their own base address.
     */
    public ApiService comicApi = RetrofitHttp.newInstance("http://comic.example/api/").create(ApiService.class);

    /**
     * Shared by the news and comic requests; a null message falls back to e.toString().
     */
    public Consumer<Throwable> onError = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable e) {
            view.showToast(e.getMessage() != null ? e.getMessage() : e.toString());
        }
    };

    public NewsPresenter(Activity activity, NewsContract.IView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Each page is delivered on its own, so appending it to earlier pages is up to the view.
     */
    public void getNews(String page) {
        api.allNewsList(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewsBean>() {
                    @Override
                    public void accept(NewsBean bean) {
                        view.newsResponse(bean);
                    }
                }, onError);
    }

    /**
     * key, pageNo and pageSize are forwarded unchanged to the comic service.
     */
    public void getBookList(String key, String pageNo, String pageSize) {
        comicApi.getBookList(key, pageNo, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BookListBean>() {
                    @Override
                    public void accept(BookListBean bean) {
                        view.bookList(bean);
                    }
                }, onError);
    }

    /**
     * Same key and paging as getBookList, plus comicId to choose which comic's chapters are
     * listed.
     */
    public void getChapter(String key, String pageNo, String pageSize, String comicId) {
        comicApi.getBookChapter(key, pageNo, pageSize, comicId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BookChapterBean>() {
                    @Override
                    public void accept(BookChapterBean bean) {
                        view.chapterResponse(bean);
                    }
                }, onError);
    }
}
