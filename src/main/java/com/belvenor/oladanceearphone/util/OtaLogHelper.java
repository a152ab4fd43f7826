/*
 * Appends one-line OTA result records to a per-account, per-device text file in the app cache.
 * saveToLocal hands the work to a background IO pool, which ensures the log folder exists,
 * resolves the file path from getLogPath, creates the file if needed and appends a line ending in
 * the current time. logFolderPath picks external or internal cache, and getLogPath joins it with
 * the account id and device id, so both must be readable from the worker thread.
 */
package com.belvenor.oladanceearphone.util;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.manager.SessionManager;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class OtaLogHelper {


    private static final String TAG = "OtaLogHelper";
    private static final String LOG_PATH = "/Log/ota";


    /**
     * Builds e.g. <folder>/42_abc_log.txt for account 42 and device abc; a null account id appears
     * as the text null.
     */
    public static String getLogPath() {

        String deviceId = DeviceIdUtil.getDeviceIdIfNeed();
        Long accountId = SessionManager.shared().getAccountId();

        // 选择Log文件夹
        String pathName = logFolderPath() + File.separator +
                accountId + "_" + deviceId + "_" +  "log" + ".txt";


        return pathName;
    }

    public static String logFolderPath() {
        // 选择Log文件夹

        String pathName;
        // External cache is used whenever an external storage path is reported, otherwise the
        // internal cache, both with /Log/ota appended.
        if (!StringUtils.isEmpty(PathUtils.getExternalStoragePath())) {
            pathName = PathUtils.getExternalAppCachePath() + LOG_PATH;
        } else {
            pathName = PathUtils.getInternalAppCachePath() + LOG_PATH;
        }
        return pathName;
    }

    private static void _createPathIfNotExists() {
        String pathName = logFolderPath();
        FileUtils.createOrExistsDir(pathName);
    }
    /**
     * Returns at once; the record is written later on an IO pool thread, so calls made close
     * together may reach the file in any order.
     */
    public static  void  saveToLocal(String  action,int number,boolean  isSuc){
        try {
            ThreadUtils.getIoPool().execute(new Runnable() {
                @Override
                public void run() {
                    _createPathIfNotExists();

                    // 在Log文件夹里创建日志文件
                    String pathName = getLogPath();
                    if (!FileUtils.createOrExistsFile(pathName)) {
                        XLog.tag(TAG).e("创建扫描异常日志文件失败");
                        return;
                    }
                    // 待写入的日志内容
                    StringBuilder content = new StringBuilder();
                   // Both branches build the same line except the prefix, Ok_N for success and
                   // No_N for failure, e.g. Ok_N:3  Message:OAT_UPDATE  time:<now>.
                   if (isSuc) {
                       content.append("Ok_N:"+number);
                       content.append("  Message:"+action);
                       content.append("  time:");
                       content.append(TimeUtil.getNowDatetime());
                       content.append("\n");
                   }else{
                       content.append("No_N:"+number);
                       content.append("  Message:"+action);
                       content.append("  time:");
                       content.append(TimeUtil.getNowDatetime());
                       content.append("\n");

                   }


                    String msg = content.toString();

                    RandomAccessFile raf = null;
                    try {
                        // Mode rwd writes file content to storage synchronously on each write.
                        raf = new RandomAccessFile(new File(pathName), "rwd");
                        // 追加到文件末尾
                        raf.seek(raf.length());
                        raf.write(msg.getBytes("utf-8"));
                        raf.close();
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
     * Constant action names for log records.
     */
    public interface ACTION_TYPE {
        String OAT_UPDATE = "OAT_UPDATE";
    }
}
