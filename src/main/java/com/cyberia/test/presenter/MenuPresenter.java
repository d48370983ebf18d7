/*
 * Runs three independent menu requests through the shared Retrofit instance, each subscribed on
 * the io scheduler and observed on the main thread, and routes every result to the matching
 * MenuContract.IView callback. The city id returned to cityId() is what getMenu1 and the map for
 * getMenu2 need, but nothing here chains the calls, so the caller sequences them. All failures go
 * through the single onError consumer.
 */
package com.cyberia.test.presenter;

import android.app.Activity;

import com.cyberia.test.RetrofitHttpUtils.RetrofitHttp;
import com.cyberia.test.api.ApiService;
import com.cyberia.test.contract.MenuContract;
import com.cyberia.test.ui.bean.MenuBean;
import com.cyberia.test.ui.bean.MenuByIdBean;
import com.cyberia.test.ui.bean.OpenCityBean;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 城市 id、一级菜单和二级菜单(midId, cityId)下的小类与物品。
 */
public class MenuPresenter {

    public Activity activity;
    public MenuContract.IView view;
    public ApiService api = RetrofitHttp.getInstance().create(ApiService.class);

    /**
     * Shared by all three requests, so the toast alone does not tell which one failed; a missing
     * message falls back to e.toString().
     */
    public Consumer<Throwable> onError = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable e) {
            view.showToast(e.getMessage() != null ? e.getMessage() : e.toString());
        }
    };

    public MenuPresenter(Activity activity, MenuContract.IView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * The name is sent unchanged; the view receives the whole OpenCityBean and must read the id
     * out of it.
     */
    public void getCityId(String name) {
        api.getCityId(name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OpenCityBean>() {
                    @Override
                    public void accept(OpenCityBean bean) {
                        view.cityId(bean);
                    }
                }, onError);
    }

    /**
     * cityId is sent as text exactly as given; the whole MenuBean goes to menuData1.
     */
    public void getMenu1(String cityId) {
        api.selectMenu(cityId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MenuBean>() {
                    @Override
                    public void accept(MenuBean bean) {
                        view.menuData1(bean);
                    }
                }, onError);
    }

    /**
     * The map is passed straight to selectMenuBySecondId; nothing here checks or adds keys, so the
     * caller must supply every parameter.
     */
    public void getMenu2(HashMap<String, String> map) {
        api.selectMenuBySecondId(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MenuByIdBean>() {
                    @Override
                    public void accept(MenuByIdBean bean) {
                        view.menuData2(bean);
                    }
                }, onError);
    }
}
