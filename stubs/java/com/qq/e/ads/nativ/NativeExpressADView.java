// Stand-in for the GDT ad SDK (com.qq.e): written for this project from its callers; not the library's code.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.StandInAds;

/**
 * One express ad: a view holding the plain ad. A tap gives onADClicked.
 */
public class NativeExpressADView extends FrameLayout {

    /** What the ad shows. */
    public interface AdData {
        String getTitle();

        String getDesc();
    }

    private final NativeExpressAD.NativeExpressADListener listener;
    private final AdData boundData;
    private ADSize adSize;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener, final String title) {
        super(context);
        this.listener = listener;
        this.boundData = new AdData() {
            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return "";
            }
        };
        addView(StandInAds.adView(context, 200), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> listener.onADClicked(this));
    }

    public AdData getBoundData() {
        return boundData;
    }

    public void render() {
        StandInAds.post(() -> {
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        }, 0);
    }

    public void setAdSize(ADSize adSize) {
        this.adSize = adSize;
    }
}
