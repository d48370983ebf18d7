// Stand-in for the iFlytek speech SDK (com.iflytek.cloud; speech service and microphone, a device):
// written for this project from its callers; not the library's code.
package com.iflytek.cloud.ui;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

public interface RecognizerDialogListener {
    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);
}
