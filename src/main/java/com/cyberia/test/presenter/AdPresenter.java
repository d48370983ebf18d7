/*
 * Posts an ad request body through ApiService.mediaAd on the io scheduler and hands the AdSlotBean
 * to the view on the main thread. Errors are observed on the main thread too, so both view
 * callbacks may touch widgets directly.
 */
package com.cyberia.test.presenter;

import android.app.Activity;

import com.cyberia.test.RetrofitHttpUtils.RetrofitHttp;
import com.cyberia.test.api.ApiService;
import com.cyberia.test.contract.AdContract;
import com.cyberia.test.ui.bean.ad.AdSlotBean;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求自有广告，结果交给 view.result，失败交给 view.showToast。
 */
public class AdPresenter {

    public Activity activity;
    public AdContract.IView view;
    public ApiService api = RetrofitHttp.getInstance().create(ApiService.class);

    /**
     * Falls back to e.toString() when the exception has no message, so the toast never receives
     * null.
     */
    public Consumer<Throwable> onError = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable e) {
            view.showToast(e.getMessage() != null ? e.getMessage() : e.toString());
        }
    };

    public AdPresenter(Activity activity, AdContract.IView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Each call starts an independent request; the body is passed to mediaAd without checks or
     * changes.
     */
    public void requestAd(JsonObject body) {
        api.mediaAd(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AdSlotBean>() {
                    @Override
                    public void accept(AdSlotBean bean) {
                        view.result(bean);
                    }
                }, onError);
    }
}
