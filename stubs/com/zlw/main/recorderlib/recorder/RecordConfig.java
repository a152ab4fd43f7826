/* Stand-in for the zlw recorderlib audio recorder (not served here): only the members this app calls. */
package com.zlw.main.recorderlib.recorder;

import android.media.AudioFormat;

/**
 * Recording settings, in android.media.AudioFormat terms.
 */
public class RecordConfig {

    public enum RecordFormat {
        WAV
    }

    private RecordFormat format = RecordFormat.WAV;
    private int sampleRate = 16000;
    private int encodingConfig = AudioFormat.ENCODING_PCM_16BIT;
    private int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private String recordDir;

    public void setFormat(RecordFormat format) {
        this.format = format;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setEncodingConfig(int encodingConfig) {
        this.encodingConfig = encodingConfig;
    }

    public void setChannelConfig(int channelConfig) {
        this.channelConfig = channelConfig;
    }

    public void setRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }
}
