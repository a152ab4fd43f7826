/*
 * Holds, per device key, a list of log file records in memory and mirrors the whole map as JSON in
 * record.data inside the log folder. The single instance loads that file once when first
 * requested. Every public instance method locks on the map, so reads and updates from different
 * threads do not interleave. New logs are appended by save and markUploaded flags files already
 * sent. The removal methods drop uploaded records except each device's newest, persist the result
 * and hand the dropped names back so BudsLogHelper can delete the files.
 */
package com.belvenor.oladanceearphone.ui.product.log.helper;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.ui.product.log.model.BudsLog;
import com.belvenor.oladanceearphone.ui.product.log.model.BudsLogRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BudsLogRecordManager {
    private static final String TAG = "BudsLogRecordManager";
    private static final String FILE_PATH = "/record.data";

    /**
     * Resolved on each call, so it follows whichever cache directory logFolderPath picks at that
     * moment.
     */
    private String actualFilePath() {
        return BudsLogHelper.logFolderPath() + FILE_PATH;
    }
    /**
     * Keyed by the value of BudsLog.getMac. The map itself is the lock for all shared state.
     */
    private final Map<String, List<BudsLogRecord>> _records = new HashMap<>();
    
    public static BudsLogRecordManager shared() {
        return SingletonInstance.INSTANCE;
    }

    private BudsLogRecordManager() {
        _loadBudsLogRecord();
    }

    private void _loadBudsLogRecord() {
        synchronized (_records) {
            // A null parse result, as when no record file has been written yet, leaves the map
            // empty.
            Map<String, List<BudsLogRecord>> cachedRecords = GsonUtils.fromJson(FileIOUtils.readFile2String(actualFilePath()),
                    GsonUtils.getMapType(String.class, GsonUtils.getListType(BudsLogRecord.class)));
            if (cachedRecords == null) {
                return;
            }
            _records.putAll(cachedRecords);
        }
    }
    
    /**
     * Rewrites the entire map each time. It takes no lock itself and is only called from inside
     * the synchronized blocks.
     */
    private void _saveToLocal() {
        String path = actualFilePath();
        boolean result = FileUtils.createOrExistsFile(path);
        if (!result) {
            XLog.tag(TAG).e("创建日志记录文件失败");
            return;
        }
        result = FileIOUtils.writeFileFromString(path, GsonUtils.toJson(_records));
        if (!result) {
            XLog.tag(TAG).e("创建日志记录文件失败");
            return;
        }
    }
    
    public void save(BudsLog log) {
        synchronized (_records) {
            String mac = log.getMac();
            // A device's first log starts a new list, and the change is written to disk at once.
            List<BudsLogRecord> list = _records.get(mac);
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(new BudsLogRecord(log));
            _records.put(mac, list);
            _saveToLocal();
        }
    }

    public String newestFileName(String mac) {
        synchronized (_records) {
            List<BudsLogRecord> list = _records.get(mac);
            if (list == null || list.size() == 0) {
                return null;
            }
            BudsLogRecord newestFile = null;
            // Linear scan for the largest timestamp. With equal timestamps the earlier record in
            // the list wins, because the comparison is strict.
            for (BudsLogRecord record :
                    list) {
                if (newestFile == null || record.getTimeStamp() > newestFile.getTimeStamp()) {
                    newestFile = record;
                }
            }
            return newestFile.getFileName();
        }
    }

    public List<String> removeAllWaitDeleteFileNames() {
        synchronized (_records) {
            List<String> deleteFileNames = new ArrayList<>();

            // Applies the per-device rule below to each device and collects all names into one
            // list. A device with a null or empty list makes the call return null before anything
            // is persisted.
            for (String mac : _records.keySet()) {
                List<BudsLogRecord> records =_records.get(mac);
                if (records == null || records.size() == 0) {
                    return null;
                }

                BudsLogRecord newest = records.get(0);
                for (BudsLogRecord record :
                        records) {
                    if (record.isUploaded()) {
                        deleteFileNames.add(record.getFileName());
                    }
                    if (record.getTimeStamp() > newest.getTimeStamp()) {
                        newest = record;
                    }
                }

                deleteFileNames.remove(newest.getFileName());

                for(Iterator<BudsLogRecord> iter = records.iterator(); iter.hasNext(); ) {
                    BudsLogRecord record = iter.next();
                    if (deleteFileNames.contains(record.getFileName())) {
                        iter.remove();
                    }
                }

                _records.put(mac, records);
            }
            
            _saveToLocal();

            return deleteFileNames;
        }
    }
    
    /**
     * Example: A(t=1, uploaded), B(t=3, uploaded) and C(t=2, not uploaded) collect [A, B]. B is
     * newest, so it is dropped from that list, and then A's record is removed. This leaves [B, C]
     * and returns [A]. Keeping the newest record lets newestFileName still find it.
     */
    public List<String> removeAllWaitDeleteFileNames(String mac) {
        synchronized (_records) {
            List<BudsLogRecord> records =_records.get(mac);
            if (records == null || records.size() == 0) {
                return null;
            }

            BudsLogRecord newest = records.get(0);
            List<String> deleteFileNames = new ArrayList<>();
            for (BudsLogRecord record :
                    records) {
                if (record.isUploaded()) {
                    deleteFileNames.add(record.getFileName());
                }
                if (record.getTimeStamp() > newest.getTimeStamp()) {
                    newest = record;
                }
            }
            
            deleteFileNames.remove(newest.getFileName());
            
            // The iterator's own remove is used because removing through the list during a
            // for-each loop would throw ConcurrentModificationException.
            for(Iterator<BudsLogRecord> iter = records.iterator(); iter.hasNext(); ) {
                BudsLogRecord record = iter.next();
                if (deleteFileNames.contains(record.getFileName())) {
                    iter.remove();
                }
            }
            
            _records.put(mac, records);
            
            _saveToLocal();
            
            return deleteFileNames;
        }
    }

    public List<String> allWaitUploadFileName() {
        synchronized (_records) {
            List<String> fileNames = new ArrayList<>();

            // Collects the names of records not yet uploaded across all devices. A device with a
            // null or empty list makes the whole call return null.
            for (List<BudsLogRecord> records : _records.values()) {
                if (records == null || records.size() == 0) {
                    return null;
                }

                for (BudsLogRecord record :
                        records) {
                    if (!record.isUploaded()) {
                        fileNames.add(record.getFileName());
                    }
                }
            }

            return fileNames;
        }
    }

    public List<String> allWaitUploadFileName(String mac) {
        synchronized (_records) {
            List<BudsLogRecord> records = _records.get(mac);
            if (records == null || records.size() == 0) {
                return null;
            }

            List<String> fileNames = new ArrayList<>();
            for (BudsLogRecord record :
                    records) {
                if (!record.isUploaded()) {
                    fileNames.add(record.getFileName());
                }
            }

            return fileNames;
        }
    }

    /**
     * Only flips flags in memory and does not write record.data. The flags reach disk on the next
     * save or removal, which BudsLogHelper.delete calls right after.
     */
    public void markUploaded(List<String> fileNames) {
        synchronized (_records) {
            for (String mac : _records.keySet()) {
                List<BudsLogRecord> records =_records.get(mac);
                if (records == null || records.size() == 0) {
                    return;
                }

                for (BudsLogRecord record :
                        records) {
                    if (fileNames.contains(record.getFileName())) {
                        record.setUploaded(true);
                    }
                }

                _records.put(mac, records);
            }
        }
    }

    /**
     * Works like the version above but for one device, and does nothing when that device has no
     * records.
     */
    public void markUploaded(String mac, List<String> fileNames) {
        synchronized (_records) {
            List<BudsLogRecord> records =_records.get(mac);
            if (records == null || records.size() == 0) {
                return;
            }

            for (BudsLogRecord record :
                    records) {
                if (fileNames.contains(record.getFileName())) {
                    record.setUploaded(true);
                }
            }

            _records.put(mac, records);
        }
    }

    /**
     * Holder class: the JVM initializes it on the first call to shared(), once and thread-safely,
     * which constructs the instance and loads the records.
     */
    private static class SingletonInstance {
        private static final BudsLogRecordManager INSTANCE = new BudsLogRecordManager();
    }
}
