/*
 * Measures how long a push stream takes to start after a touch and, when the debug flag is "1",
 * appends each elapsed time as a line to one of three text files in the app cache. One shared
 * instance holds the timestamps: callers set startTime and startPushTime, may call setScoTime, and
 * then call saveToLocal with the push-success time, which also logs the intervals. Each save
 * schedules its write on the IO pool, and that task reads the fields when it runs, so a later
 * setter call can change what is written.
 */
package com.tencent.qcloud.tuicore.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class RtcLogHelper {

    private static final String LOG_PATH = "/Log/rtc";
    private static final String TAG = "RtcLogHelper";

    /**
     * Timestamps supplied by callers; each logged interval is the difference of two of them, taken
     * against startTime or startPushTime.
     */
    private long startTime ;
    private long pushTime ;
    private long scoTime ;
    private long totalTime ;
    private long startPushTime ;

    /**
     * The JVM's class-initialisation rules create the one instance exactly once, on the first
     * get() call.
     */
    private static class SingleHolder {
        public static final RtcLogHelper instance = new RtcLogHelper();

    }

    public static RtcLogHelper get() {
        return SingleHolder.instance;
    }

    /**
     * Only the exact string "1" enables file logging; null or any other value disables it.
     */
    public static boolean debugLogShow(String debugOpen){
        return TextUtils.equals("1", debugOpen);
    }

    /**
     * Type 1 selects the push file, 2 the SCO file, and any other value the total file.
     */
    public String getLogPath(int type) {
        if (type == 1)
            return logFolderPath() + File.separator + "rtc_push.txt";
        if (type == 2)
            return logFolderPath() + File.separator + "rtc_sco.txt";
        return logFolderPath() + File.separator + "rtc_total.txt";
    }


    public String logFolderPath() {
        // The external app cache is used whenever an external storage path is reported, otherwise
        // the internal cache.
        if (!StringUtils.isEmpty(PathUtils.getExternalStoragePath())) {
            return PathUtils.getExternalAppCachePath() + LOG_PATH;
        }
        return PathUtils.getInternalAppCachePath() + LOG_PATH;
    }



    private void _createPathIfNotExists() {
        FileUtils.createOrExistsDir(logFolderPath());
    }



    public void setScoTime(long scoTime) {
        this.scoTime = scoTime;
        // The SCO time is written right away, measured from startPushTime, so that should already
        // be set.
        saveScoTimeToLocal();
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStartPushTime(long startPushTime) {
        this.startPushTime = startPushTime;
    }

    public void saveToLocal(long pushTime,boolean showSco) {
        this.pushTime = pushTime;
        // totalTime equals pushTime and differs only in its start point: with startTime 1000,
        // startPushTime 1200, scoTime 1500 and pushTime 2000 the log shows total 1000, push 800,
        // SCO 300 and request 500.
        this.totalTime = pushTime;
        savePushTimeToLocal();
        saveTotalTimeToLocal();
        if (showSco)
            LogUtils.iTag(TAG,"触摸按钮事件:推流总的时间:"+(totalTime-startTime)+"  推流成功时间:"+(pushTime-startPushTime)+"  SCO花费时间:"+(scoTime-startPushTime)+"  推流请求时间:"+(pushTime-scoTime));
        else
            LogUtils.iTag(TAG,"触摸按钮事件:推流总的时间:"+(totalTime-startTime)+"  推流成功时间:"+(pushTime-startPushTime));
    }

    public void savePushTimeToLocal() {
        try {
            // The catch only covers scheduling; an exception inside the task happens later on the
            // pool thread.
            if(debugLogShow(TencentKit.get().getOpenShowLog())) {
                ThreadUtils.getIoPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        _createPathIfNotExists();
                        String logPath = getLogPath(1);
                        if (!FileUtils.createOrExistsFile(logPath)) return;
                        String content ="pushTime:"+(pushTime-startPushTime)+",startTime:"+startTime;
                        addTxtToFileWrite(logPath, content);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void saveTotalTimeToLocal() {
        try {
            if(debugLogShow(TencentKit.get().getOpenShowLog())) {
                ThreadUtils.getIoPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        _createPathIfNotExists();
                        String logPath = getLogPath(3);
                        if (!FileUtils.createOrExistsFile(logPath)) return;
                        String content ="totalTime:"+(totalTime-startTime)+",startTime:"+startTime;
                        addTxtToFileWrite(logPath, content);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void saveScoTimeToLocal() {
        try {
            if(debugLogShow(TencentKit.get().getOpenShowLog())) {
                ThreadUtils.getIoPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        _createPathIfNotExists();
                        String logPath = getLogPath(2);
                        if (!FileUtils.createOrExistsFile(logPath)) return;
                        String content ="scoTime:"+(scoTime-startPushTime)+",startTime:"+startTime;
                        addTxtToFileWrite(logPath, content);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Opens the file in append mode and writes a CRLF before each entry, so each record starts on
     * a new line and the file begins with an empty one; I/O errors are printed and the writer is
     * closed in finally.
     */
    private void addTxtToFileWrite(String fileName, String newStr) {
        FileWriter fw = null;
        try {
            File f = new File(fileName);
            fw = new FileWriter(f, true);
            fw.write("\r\n");
            fw.write(newStr);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
