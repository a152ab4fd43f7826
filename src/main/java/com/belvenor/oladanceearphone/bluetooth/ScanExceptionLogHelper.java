/*
 * Writes one JSON file per reported exception into a log folder in the app cache, and lists or
 * deletes those files. saveToLocal hands its work to the IO thread pool. There it makes sure the
 * folder exists, builds a file name from account id, device id and the current time, and appends a
 * counter until the name is free. It then writes a bean holding the throwable, the action tag and
 * phone and app details. getWholePath and isFileExists scan the same folder, and deleteLocal
 * removes one path on the IO pool; every path comes from logFolderPath.
 */
package com.belvenor.oladanceearphone.bluetooth;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.bluetooth.entity.BleScanErrorBean;
import com.belvenor.oladanceearphone.manager.SessionManager;
import com.belvenor.oladanceearphone.util.DeviceIdUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class ScanExceptionLogHelper {
    private final static String TAG = "ScanExceptionLogHelper";
    private final static String LOG_PATH = "/Log/ScanExceptionLog";

    /**
     * True as soon as the folder listing has at least one existing entry.
     */
    public static boolean isFileExists() {
        List<String> wholePath = getWholePath();
        return !wholePath.isEmpty();
    }

    /**
     * Collects the path of each listed entry that still exists at the moment of the check; no name
     * or type filter is applied.
     */
    public static List<String> getWholePath() {
        List<String> pathList = new ArrayList<>();
        List<File> files = FileUtils.listFilesInDir(logFolderPath());
        for (File file : files) {
            if (file.exists()) {
                pathList.add(file.getPath());
            }
        }
        return pathList;
    }

    /**
     * Name pattern is <accountId>_<deviceId>_<now>_log.txt. Two calls within the same time-string
     * resolution give the same name, which is why saveToLocal adds a counter.
     */
    public static String getLogPath() {
        String deviceId = DeviceIdUtil.getDeviceIdIfNeed();
        String fileNamePrefix = SessionManager.shared().getAccountId() + "_" + deviceId;

        String filePath = logFolderPath() + File.separator + fileNamePrefix + "_" + TimeUtils.getNowString() + "_log.txt";
        return filePath;
    }

    /**
     * Uses the external app cache when the external storage path is non-empty, otherwise the
     * internal cache; both get LOG_PATH appended.
     */
    public static String logFolderPath() {
        if (!StringUtils.isEmpty(PathUtils.getExternalStoragePath())) {
            return PathUtils.getExternalAppCachePath() + LOG_PATH;
        } else {
            return PathUtils.getInternalAppCachePath() + LOG_PATH;
        }
    }

    /**
     * Must run before createNewFile, which throws IOException when the parent folder is missing.
     */
    private static void _createPathIfNotExists() {
        String dirPath = logFolderPath();
        FileUtils.createOrExistsDir(dirPath);
    }

    //记录日志
    public static void recordLog() {
    }

    /**
     * Tag values stored in the bean's action field to tell which operation failed.
     */
    public interface ACTION_TYPE {
        String BLE_SCAN = "BLE_SCAN";
        String SPP_CONN = "SPP_CONN";
        String OAT_UPDATE = "OAT_UPDATE";
        String Command_Exception = "Command_Exception";
    }

    /**
     * Returns at once and the caller never learns whether the file was written; the outer catch
     * only covers handing the task to the pool.
     */
    public static void saveToLocal(Throwable throwable, String action) {
        try {
            ThreadUtils.getIoPool().execute(new Runnable() {
                @Override
                public void run() {
                    _createPathIfNotExists();
                    //创建日志文件
                    String basePath = getLogPath();
                    String path = basePath;
                    boolean logFileExist = false;
                    try {
                        // Each retry is derived from the base name, not the previous try. For
                        // example ..._now_log.txt becomes ..._now_1_log.txt, then
                        // ..._now_2_log.txt, until createNewFile returns true and sets the flag.
                        for (int i = 1; !(logFileExist = new File(path).createNewFile()); i++) {
                            path = basePath.substring(0, basePath.length() - "_log.txt".length()) + "_" + i + "_log.txt";
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // An IOException inside the loop leaves the flag false, so the method logs and
                    // writes nothing.
                    if (!logFileExist) {
                        XLog.tag(TAG).e("创建扫描异常日志文件失败");
                        return;
                    }
                    BleScanErrorBean scanErrorBean = new BleScanErrorBean();
                    scanErrorBean.setAction(action);
                    // Records when the background task runs, which can be later than the call to
                    // saveToLocal.
                    long timeMills = System.currentTimeMillis();
                    String nowString = TimeUtils.millis2String(timeMills);
                    scanErrorBean.setCreateTime(nowString);
                    scanErrorBean.setThrowable(throwable);
                    scanErrorBean.setModel(Build.MODEL);
                    scanErrorBean.setBrand(RomUtils.getRomInfo().getName());
                    scanErrorBean.setSysVersion(Build.VERSION.RELEASE);
                    scanErrorBean.setVersion(AppUtils.getAppVersionName());

                    String jsonValue = GsonUtils.toJson(scanErrorBean);

                    RandomAccessFile raf = null;
                    try {
                        // The file was just created empty, so writing from offset 0 fills it;
                        // "rwd" makes each write reach storage synchronously.
                        raf = new RandomAccessFile(new File(path), "rwd");
                        raf.write(jsonValue.getBytes("utf-8"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (raf != null) {
                            try {
                                raf.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty paths are ignored; otherwise the delete runs later and its result is not
     * reported.
     */
    public static void deleteLocal(String logPath) {
        if (TextUtils.isEmpty(logPath)) {
            return;
        }
        ThreadUtils.getIoPool().execute(new Runnable() {
            @Override
            public void run() {

                XLog.tag(TAG).e("删除日志文件");
                File file = new File(logPath);
                if (file.exists()) {
                    file.delete();
                }
            }
        });
    }
}
