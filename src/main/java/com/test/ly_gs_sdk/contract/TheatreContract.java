/*
 * Pairs a model that answers getPosId through a TheatreCCallBack with a presenter whose getPosIds
 * reports to an AdslotListener; both take the request as a JsonObject.
 */
package com.test.ly_gs_sdk.contract;

import com.google.gson.JsonObject;
import com.test.ly_gs_sdk.bean.AdslotListener;

/**
 * 广告位请求
 */
public interface TheatreContract {

    interface TheatreCModelI {
        void getPosId(JsonObject paramObject, TheatreCCallBack theatreCCallBack);

        interface TheatreCCallBack {
            void onSuccess(Object obj);

            void onFail(String msg);
        }
    }

    interface TheatreCPresenterI {
        void getPosIds(JsonObject paramObject, AdslotListener adslotListener);
    }
}
