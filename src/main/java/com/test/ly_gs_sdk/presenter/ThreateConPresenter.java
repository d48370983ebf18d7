/*
 * Turns the model's result into AdslotListener calls. An AdSlotBean with code 0 or 200 goes to
 * success, any other code goes to error with that code and message, and a transport failure goes
 * to error with code -1. A result that is not an AdSlotBean triggers no callback at all.
 */
package com.test.ly_gs_sdk.presenter;

import android.util.Log;

import com.google.gson.JsonObject;
import com.cyberia.test.ui.bean.ad.AdSlotBean;
import com.test.ly_gs_sdk.bean.AdslotListener;
import com.test.ly_gs_sdk.contract.TheatreContract;
import com.test.ly_gs_sdk.model.TheatreConModel;

public class ThreateConPresenter implements TheatreContract.TheatreCPresenterI {

    public TheatreConModel theatreConModel;

    public void getPosIds(JsonObject paramObject, final AdslotListener adslotListener){
        // A new model is made for every request.
        theatreConModel = new TheatreConModel();
        theatreConModel.getPosId(paramObject, new TheatreContract.TheatreCModelI.TheatreCCallBack() {
            @Override
            public void onSuccess(Object obj) {
                if (obj instanceof AdSlotBean){
                    AdSlotBean adSlotBean = (AdSlotBean) obj;
                    if (adSlotBean.getData() != null){
                        // 无广告时没有展示地址
                        String showUrl = "";
                        // Only the first show URL is read, and only for the log line; with no ads
                        // the logged URL is empty.
                        if (adSlotBean.getData().getAds() != null && adSlotBean.getData().getAds().getShowUrl().size() > 0){
                            showUrl = adSlotBean.getData().getAds().getShowUrl().get(0);
                        }
                        Log.v("请求结果",adSlotBean.getData().getStatusCode() + "---" +adSlotBean.getMsg()+"----"+adSlotBean.getData().getStatusCode()+"----"+showUrl);
                    }
                    Log.v("请求结果",adSlotBean.getCode()+adSlotBean.getMsg());
                    // For example, code 200 calls success, while code 500 calls error(500, msg).
                    if (adSlotBean.getCode()== 0 || adSlotBean.getCode() == 200){
                        adslotListener.success(adSlotBean);
                    }else {
                        adslotListener.error(adSlotBean.getCode(),adSlotBean.getMsg());
                    }
                }
            }

            // 请求失败(网络或解析错误)
            @Override
            public void onFail(String msg) {
                // -1 separates network or parse failures from codes sent by the server.
                adslotListener.error(-1, msg);
            }
        });
    }
}
