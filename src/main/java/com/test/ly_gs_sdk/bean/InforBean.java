/*
 * Holds one ad item of the information feed as an InforTypeData. Every field is public and also
 * has a plain getter and setter, so both paths see the same value, and each setter keeps the
 * passed reference as it is. InforADManager fills only view, interactionType, adSlotBean and the
 * "ad" inforType. The text, image, price, score, status, progress and download fields stay at null
 * or zero.
 */
package com.test.ly_gs_sdk.bean;

import android.view.View;

import com.cyberia.test.ui.bean.ad.AdSlotBean;
import com.cyberia.test.ui.bean.ad.InforTypeData;
import com.qq.e.ads.nativ.NativeMediaADData;

import java.util.List;

/**
 * 一条资讯流广告(setInforType("ad"))。广点通的广告带 adData，穿山甲的模板广告带渲染好的 view；
 * adSlotBean 是广告位请求的结果，可能为 null。
 */
public class InforBean extends InforTypeData {
    public String title;
    public String desc;
    public String iconUrl;
    public String imgUrl;
    /**
     * Null until set. setImageList keeps the caller's own list, so later changes to that list show
     * here.
     */
    public List<String> imageList;
    public double APPPrice;
    public int progress;
    public int APPScore;
    public int APPStatus;
    /**
     * InforADManager copies this from TTNativeExpressAd.getInteractionType() once the ad renders.
     */
    public int interactionType;
    public long downloadCount;
    /**
     * Every bean from one InforADManager load gets the same AdSlotBean reference, which is null if
     * setAdSlotBean was never called.
     */
    public AdSlotBean adSlotBean;
    /**
     * Stays null for items built by InforADManager, which never sets it.
     */
    public NativeMediaADData adData;
    /**
     * For TTAdSdk template ads, this is the view handed to onRenderSuccess.
     */
    public View view;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public double getAPPPrice() {
        return APPPrice;
    }

    public void setAPPPrice(double APPPrice) {
        this.APPPrice = APPPrice;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getAPPScore() {
        return APPScore;
    }

    public void setAPPScore(int APPScore) {
        this.APPScore = APPScore;
    }

    public int getAPPStatus() {
        return APPStatus;
    }

    public void setAPPStatus(int APPStatus) {
        this.APPStatus = APPStatus;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public long getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(long downloadCount) {
        this.downloadCount = downloadCount;
    }

    public AdSlotBean getAdSlotBean() {
        return adSlotBean;
    }

    public void setAdSlotBean(AdSlotBean adSlotBean) {
        this.adSlotBean = adSlotBean;
    }

    public NativeMediaADData getAdData() {
        return adData;
    }

    public void setAdData(NativeMediaADData adData) {
        this.adData = adData;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
