// Stand-in for the iFlytek speech SDK (com.iflytek.cloud; speech service and microphone, a device):
// written for this project from its callers; not the library's code.
package com.iflytek.cloud;

import android.content.Context;

/**
 * The SDK's start: holds the "key=value,..." parameters it was created with (e.g. appid).
 */
public class SpeechUtility {
    private static SpeechUtility sUtility;
    public final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        sUtility = new SpeechUtility(params);
        return sUtility;
    }
}
