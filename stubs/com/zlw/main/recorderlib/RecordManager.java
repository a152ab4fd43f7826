/* Stand-in for the zlw recorderlib audio recorder (not served here): only the members this app calls. */
package com.zlw.main.recorderlib;

import android.app.Application;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;

/**
 * The recorder's settings: format, audio parameters, the folder recordings go to and the
 * listener for recorded data.
 */
public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();

    private final RecordConfig recordConfig = new RecordConfig();
    private Application application;
    private RecordDataListener recordDataListener;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, boolean showLog) {
        this.application = application;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        recordConfig.setFormat(format);
    }

    public RecordConfig getRecordConfig() {
        return recordConfig;
    }

    public void changeRecordDir(String recordDir) {
        recordConfig.setRecordDir(recordDir);
    }

    /**
     * null stops handing recorded data on.
     */
    public void setRecordDataListener(RecordDataListener listener) {
        this.recordDataListener = listener;
    }
}
