// Stand-in for the iFlytek speech SDK (com.iflytek.cloud; speech service and microphone, a device):
// written for this project from its callers; not the library's code.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int mCode;
    private final String mDescription;

    public SpeechError(int code, String description) {
        super(description);
        mCode = code;
        mDescription = description;
    }

    public String getPlainDescription(boolean showCode) {
        return showCode ? mDescription + "(错误码:" + mCode + ")" : mDescription;
    }
}
