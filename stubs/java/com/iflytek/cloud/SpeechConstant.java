// Stand-in for the iFlytek speech SDK (com.iflytek.cloud; speech service and microphone, a device):
// written for this project from its callers; not the library's code.
package com.iflytek.cloud;

/** Parameter keys. */
public class SpeechConstant {
    public static final String APPID = "appid";
    public static final String VOICE_NAME = "voice_name";
    public static final String SPEED = "speed";
    public static final String VOLUME = "volume";
    public static final String ENGINE_TYPE = "engine_type";
    public static final String TTS_AUDIO_PATH = "tts_audio_path";
}
