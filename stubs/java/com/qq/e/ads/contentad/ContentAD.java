// Stand-in for the GDT ad SDK (com.qq.e): written for this project from its callers; not the library's code.
package com.qq.e.ads.contentad;

import android.content.Context;

import com.qq.e.ads.ContentAdType;
import com.qq.e.ads.nativ.NativeMediaADData;
import com.qq.e.comm.StandInAds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * loadAD: no fill gives onNoContentAD; fill gives onContentADLoaded with ITEMS ads of type AD.
 */
public class ContentAD {
    public static final int ITEMS = 2;

    public interface ContentADListener {
        void onContentADLoaded(List<ContentAdData> content);

        void onNoContentAD(int errorCode);

        void onADVideoLoaded(ContentAdData contentAdData);

        void onContentADStatusChanged(ContentAdData contentAdData);

        void onContentADError(ContentAdData contentAdData, int errorCode);
    }

    private final ContentADListener listener;

    public ContentAD(Context context, String appId, String posId, ContentADListener listener) {
        this.listener = listener;
    }

    /**
     * page, channel and isManualOperation are ignored here: a fill always gives the same ITEMS
     * items, all of type AD, with no other content mixed in, whereas the SDK fetches the asked-for
     * page of that channel from its server.
     */
    public void loadAD(int page, int channel, boolean isManualOperation) {
        if (!StandInAds.fill()) {
            StandInAds.post(() -> listener.onNoContentAD(StandInAds.NO_AD_CODE), 0);
            return;
        }
        StandInAds.post(() -> {
            List<ContentAdData> list = new ArrayList<>();
            for (int i = 0; i < ITEMS; i++) {
                list.add(ad("广告 " + (i + 1)));
            }
            listener.onContentADLoaded(list);
        }, 0);
    }

    private static NativeMediaADData ad(final String title) {
        return new NativeMediaADData() {
            public ContentAdType getType() { return ContentAdType.AD; }
            public String getTitle() { return title; }
            public String getDesc() { return ""; }
            public String getIconUrl() { return ""; }
            public String getImgUrl() { return ""; }
            public List<String> getImgList() { return Collections.emptyList(); }
            public double getAPPPrice() { return 0; }
            public int getProgress() { return 0; }
            public int getAPPScore() { return 0; }
            public int getAPPStatus() { return 0; }
            public int getAdPatternType() { return 1; }
            public long getDownloadCount() { return 0; }
        };
    }
}
