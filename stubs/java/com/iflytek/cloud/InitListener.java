// Stand-in for the iFlytek speech SDK (com.iflytek.cloud; speech service and microphone, a device):
// written for this project from its callers; not the library's code.
package com.iflytek.cloud;

public interface InitListener {
    /** code is ErrorCode.SUCCESS when the engine is ready. */
    void onInit(int code);
}
