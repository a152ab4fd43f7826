/*
 * Callback that receives the path of the MP3 file once the encoder's worker thread has finished.
 */
package com.belvenor.oladanceearphone.ui.activity.device.meeting.tools;

public interface Mp3EncodeListener {
    void onEnd(String mp3FilePath);
}
