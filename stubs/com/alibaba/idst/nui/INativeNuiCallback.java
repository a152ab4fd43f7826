/* Stand-in for the speech-recognition SDK com.alibaba.idst.nui (a cloud service, not served here): only the members this app calls. */
package com.alibaba.idst.nui;

/**
 * What a live dialog tells the app, on the recognizer's thread. onNuiNeedAudioData is how it
 * pulls audio: it fills buffer with up to len bytes of 16-bit PCM and returns the count (0 = none yet).
 */
public interface INativeNuiCallback {
    void onNuiEventCallback(Constants.NuiEvent event, int resultCode, int arg2, KwsResult kwsResult, AsrResult asrResult);

    int onNuiNeedAudioData(byte[] buffer, int len);

    void onNuiAudioStateChanged(Constants.AudioState state);

    void onNuiAudioRMSChanged(float vol);

    void onNuiVprEventCallback(Constants.NuiVprEvent event);
}
