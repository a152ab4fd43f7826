/*
 * Callback interface that receives a recording's updated duration value.
 */
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordDurationListener {
    void onDurationChange(long duration);
}
