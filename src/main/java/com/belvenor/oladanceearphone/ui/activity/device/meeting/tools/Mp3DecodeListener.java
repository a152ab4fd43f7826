/*
 * Callback that receives each chunk of decoded audio bytes, and it is called on the decoder's
 * worker thread.
 */
package com.belvenor.oladanceearphone.ui.activity.device.meeting.tools;

public interface Mp3DecodeListener {
    void onData(byte[] data);
}
