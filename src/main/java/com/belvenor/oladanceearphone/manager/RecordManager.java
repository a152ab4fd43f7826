/*
 * Singleton holding an in-memory queue of files, each paired with a duration. addRecord appends,
 * and getWaitSendRecord returns the live list, so callers that remove entries change the queue
 * itself. Nothing is saved.
 */
package com.belvenor.oladanceearphone.manager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecordManager {
    private List<RecordFile> mWaitSendRecord = new ArrayList<>();

    private RecordManager() {

    }

    private static class SingletonInstance {
        private static final RecordManager INSTANCE = new RecordManager();
    }

    public static RecordManager shared() {
        return SingletonInstance.INSTANCE;
    }

    public void addRecord(File file, long duration) {
        mWaitSendRecord.add(new RecordFile(file, duration));
    }

    public List<RecordFile> getWaitSendRecord() {
        return mWaitSendRecord;
    }

    /**
     * Being a non-static inner class, each RecordFile keeps a reference to the manager; the
     * duration passed in is stored as length.
     */
    public class RecordFile {
        File file;
        long length;

        public RecordFile(File file, long duration) {
            this.file = file;
            this.length = duration;
        }

        public File getFile() {
            return file;
        }

        public long getLength() {
            return length;
        }
    }
}
