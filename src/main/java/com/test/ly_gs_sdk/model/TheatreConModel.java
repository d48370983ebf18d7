/*
 * Fetches ad slot data for a JSON request through ApiService.mediaAd and passes the result to a
 * TheatreCCallBack. The request runs on the RxJava io scheduler, and the callbacks run on the
 * Android main thread.
 */
package com.test.ly_gs_sdk.model;

import android.util.Log;

import com.google.gson.JsonObject;
import com.cyberia.test.api.ApiService;
import com.cyberia.test.ui.bean.ad.AdSlotBean;
import com.test.ly_gs_sdk.contract.TheatreContract;
import com.cyberia.test.RetrofitHttpUtils.RetrofitHttp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class TheatreConModel implements TheatreContract. TheatreCModelI {
    public ApiService mApiService;
    public void getPosId(JsonObject paramObject, final TheatreCCallBack theatreCCallBack){
        // A new ApiService is created from the RetrofitHttp instance on every call.
        mApiService = RetrofitHttp.getInstance().create(ApiService.class);
        mApiService.mediaAd(paramObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<AdSlotBean>() {
                    @Override
                    public void onNext(AdSlotBean adSlotBean) {
                        // Each emitted AdSlotBean goes to onSuccess unchanged; checking its code
                        // is left to the callback's owner.
                        theatreCCallBack.onSuccess(adSlotBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TheatreConModel", e.getLocalizedMessage() + "\n" + e.getMessage());
                        // Throwable.getMessage() can be null, so onFail may receive null.
                        theatreCCallBack.onFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
