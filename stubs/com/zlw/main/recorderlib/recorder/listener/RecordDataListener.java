/* Stand-in for the zlw recorderlib audio recorder (not served here): only the members this app calls. */
package com.zlw.main.recorderlib.recorder.listener;

/**
 * Receives each block of recorded audio.
 */
public interface RecordDataListener {
    void onData(byte[] data);
}
