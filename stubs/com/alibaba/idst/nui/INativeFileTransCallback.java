/* Stand-in for the speech-recognition SDK com.alibaba.idst.nui (a cloud service, not served here): only the members this app calls. */
package com.alibaba.idst.nui;

/** What a file transcription task tells the app, on the recognizer's thread; taskId names the task. */
public interface INativeFileTransCallback {
    void onFileTransEventCallback(Constants.NuiEvent event, int resultCode, int arg2, AsrResult asrResult, String taskId);
}
