// Stand-in for the iFlytek speech SDK (com.iflytek.cloud; speech service and microphone, a device):
// written for this project from its callers; not the library's code.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** Nothing was said. */
    public static final int MSP_ERROR_NO_DATA = 10118;
}
