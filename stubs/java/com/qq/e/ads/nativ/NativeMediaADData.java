// Stand-in for the GDT ad SDK (com.qq.e): written for this project from its callers; not the library's code.
package com.qq.e.ads.nativ;

import com.qq.e.ads.contentad.ContentAdData;

import java.util.List;

public interface NativeMediaADData extends ContentAdData {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    List<String> getImgList();

    double getAPPPrice();

    int getProgress();

    int getAPPScore();

    int getAPPStatus();

    int getAdPatternType();

    long getDownloadCount();
}
