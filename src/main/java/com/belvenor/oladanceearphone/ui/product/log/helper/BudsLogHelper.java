/*
 * Keeps earbud logs as JSON files in a BudsLog folder under the app cache directory and registers
 * each file with BudsLogRecordManager, which tracks upload state by file name. save writes a new
 * file. The path getters turn not-yet-uploaded names into full paths for upload. The delete
 * methods mark the uploaded files, then remove from disk the files the record manager releases.
 * currentDeviceNewestLog reads back the latest file for the connected device.
 */
package com.belvenor.oladanceearphone.ui.product.log.helper;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.bluetooth.entity.BleSystemData;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.ui.product.log.model.BudsLog;

import java.util.ArrayList;
import java.util.List;

public class BudsLogHelper {
    private static final String TAG = "BudsLogHelper";



    private static final String LOG_PATH = "/BudsLog";

    private static String _getWholePath(String fileName) {
        return logFolderPath() + "/" + fileName;
    }

    /**
     * Uses the external app cache when the device reports a non-empty external storage path, and
     * the internal app cache otherwise. For example, an external cache dir yields that dir plus
     * "/BudsLog". The record file also lives in this folder.
     */
    public static String logFolderPath() {
        String parentDir;
        
        String externalPath = PathUtils.getExternalStoragePath();
        if (StringUtils.isEmpty(externalPath)) {
            parentDir = PathUtils.getInternalAppCachePath();
        } else {
            parentDir = PathUtils.getExternalAppCachePath();
        }
        
        return parentDir + LOG_PATH;
    }

    private static void _createPathIfNotExists() {
        String path = logFolderPath();
        FileUtils.createOrExistsDir(path);
    }

    /**
     * The record manager is told about the log only after the file is both created and written, so
     * a failed write leaves no record entry.
     */
    private static void _saveToLocal(BudsLog log) {
        final String path = _getWholePath(log.getFileName());
        boolean result = FileUtils.createOrExistsFile(path);
        if (!result) {
            XLog.tag(TAG).e("创建日志文件失败");
            return;
        }
        result = FileIOUtils.writeFileFromString(path, GsonUtils.toJson(log));
        if (!result) {
            XLog.tag(TAG).e("创建日志文件失败");
            return;
        }
        
        BudsLogRecordManager.shared().save(log);
    }

    private static void _delete(String fileName) {
        String path = _getWholePath(fileName);
        FileUtils.delete(path);
    }
    
    public static void save(BleSystemData systemData, String logContent) {
        _createPathIfNotExists();
        
        BudsLog log = new BudsLog(systemData, logContent);
        _saveToLocal(log);
    }

    /**
     * Returns an empty list rather than null when the device has no pending files. The manager
     * stores bare file names, so each one is joined to the log folder path.
     */
    public static List<String> getAllWaitUploadFilePaths(String mac) {
        List<String> list = new ArrayList<>();
        List<String> allFileName = BudsLogRecordManager.shared().allWaitUploadFileName(mac);
        if (CollectionUtils.isEmpty(allFileName)) {
            return list;
        }

        for (String fileName : allFileName) {
            list.add(_getWholePath(fileName));
        }
        return list;
    }

    public static List<String> getAllWaitUploadFilePaths() {
        List<String> list = new ArrayList<>();
        List<String> allFileName = BudsLogRecordManager.shared().allWaitUploadFileName();
        if (CollectionUtils.isEmpty(allFileName)) {
            return list;
        }

        for (String fileName : allFileName) {
            list.add(_getWholePath(fileName));
        }
        return list;
    }

    /**
     * Paths are reduced to file names because records are matched by name. Marking comes first so
     * that the just-uploaded files count as removable. The manager then returns the uploaded names
     * other than the newest, and only those files are deleted from disk.
     */
    public static void delete(String mac, List<String> filePaths) {
        List<String> fileNames = new ArrayList<>();
        for (String path : filePaths) {
            fileNames.add(FileUtils.getFileName(path));
        }
        BudsLogRecordManager.shared().markUploaded(mac, fileNames);
        List<String> deleteFileNames = BudsLogRecordManager.shared().removeAllWaitDeleteFileNames(mac);
        if (CollectionUtils.isEmpty(deleteFileNames)) {
            return;
        }
        
        for (String deleteFileName :deleteFileNames) {
            _delete(deleteFileName);
        }
    }

    /**
     * Works like the per-device delete, but marks and prunes the records of every device.
     */
    public static void delete(List<String> filePaths) {
        List<String> fileNames = new ArrayList<>();
        for (String path : filePaths) {
            fileNames.add(FileUtils.getFileName(path));
        }
        BudsLogRecordManager.shared().markUploaded(fileNames);
        List<String> deleteFileNames = BudsLogRecordManager.shared().removeAllWaitDeleteFileNames();
        if (CollectionUtils.isEmpty(deleteFileNames)) {
            return;
        }

        for (String deleteFileName :deleteFileNames) {
            _delete(deleteFileName);
        }
    }

    /**
     * Uses the connected device's id as the key into the records, then reads the newest file by
     * timestamp and parses it from JSON.
     */
    public static BudsLog currentDeviceNewestLog() {
        String mac = BluetoothInteractiveManager.shared().getDeviceData().getDeviceId();
        String fileName = BudsLogRecordManager.shared().newestFileName(mac);

        String logString = FileIOUtils.readFile2String(_getWholePath(fileName));

        final BudsLog budsLog = GsonUtils.fromJson(logString, BudsLog.class);
        return budsLog;
    }



}
