/*
 * Sends name searches and hot-search lookups through the shared Retrofit instance, subscribing on
 * the io scheduler and delivering each bean to the SearchContract.IView on the main thread. Both
 * requests share one onError consumer, which turns any failure into a toast message.
 */
package com.cyberia.test.presenter;

import android.app.Activity;

import com.cyberia.test.RetrofitHttpUtils.RetrofitHttp;
import com.cyberia.test.api.ApiService;
import com.cyberia.test.contract.SearchContract;
import com.cyberia.test.ui.bean.FireSearchBean;
import com.cyberia.test.ui.bean.SearchBean;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 按名称搜索(rubbishName, rubbishCityId)和城市的热门搜索。
 */
public class SearchPresenter {

    public Activity activity;
    public SearchContract.IView view;
    public ApiService api = RetrofitHttp.getInstance().create(ApiService.class);

    /**
     * A null message falls back to e.toString(), so showToast always gets text.
     */
    public Consumer<Throwable> onError = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable e) {
            view.showToast(e.getMessage() != null ? e.getMessage() : e.toString());
        }
    };

    public SearchPresenter(Activity activity, SearchContract.IView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * The map is sent as the caller built it; SearchActivity fills rubbishName and rubbishCityId.
     * Each call starts an independent request.
     */
    public void sendSearch(HashMap<String, String> map) {
        api.search(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchBean>() {
                    @Override
                    public void accept(SearchBean bean) {
                        view.searchResult(bean);
                    }
                }, onError);
    }

    /**
     * cityId picks the city whose hot list is returned; the bean goes to hotSearchResult.
     */
    public void getHotSearch(String cityId) {
        api.fireSearch(cityId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FireSearchBean>() {
                    @Override
                    public void accept(FireSearchBean bean) {
                        view.hotSearchResult(bean);
                    }
                }, onError);
    }
}
