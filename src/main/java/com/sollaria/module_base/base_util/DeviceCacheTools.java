/*
 * Stores one text payload in a devices.json file under the app cache folder and reads it back.
 * savePush overwrites the file on a background IO thread, while getDeviceInfo reads it on the
 * caller's thread. A read made right after a save may therefore see the old content or none at
 * all. Both methods find the file through logFolderPath and getLogPath, and one shared instance is
 * reached through get().
 */
package com.sollaria.module_base.base_util;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DeviceCacheTools {

    /**
     * 文件夹名字
     */
    private static final String LOG_PATH = "/device/";

     /**
      * Holder idiom: the JVM creates the instance lazily, once, on the first call to get().
      */
     private static class SingleHolder {
        public static final DeviceCacheTools instance = new DeviceCacheTools();
    }

    public static DeviceCacheTools get() {
        return SingleHolder.instance;
    }

    public String logFolderPath() {
        String path;
        // When an external storage path is reported, the external app cache is used; otherwise the
        // folder sits in the internal app cache.
        if (!StringUtils.isEmpty(PathUtils.getExternalStoragePath())) {
            path = PathUtils.getExternalAppCachePath() + LOG_PATH;
        } else {
            path = PathUtils.getInternalAppCachePath() + LOG_PATH;
        }
        return path;
    }

    public String getLogPath() {
        return logFolderPath() + File.separator + "devices.json";
    }

    public String getDeviceInfo(){
        String filePath = getLogPath();
        File file = new File(filePath);
        if(file.exists()){
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(file));
                StringBuilder builder = new StringBuilder();
                String line="";
                // readLine drops line breaks, so a multi-line file comes back joined into one
                // line; a missing file and a read error both give an empty string.
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                reader.close();
                return builder.toString();
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }


    private void _createPathIfNotExists() {
        FileUtils.createOrExistsDir(logFolderPath());
    }

    public void savePush(String push) {
        LogUtils.i("保存设备："+push);
        try {
            // The write runs on the IO pool, so this method returns before the file is written,
            // and the catch only covers a failure to submit the task.
            ThreadUtils.getIoPool().execute(new Runnable() {
                @Override
                public void run() {
                    _createPathIfNotExists();
                    String filePath = getLogPath();
                    // If the file cannot be created, the save is dropped without any report to the
                    // caller.
                    if (!FileUtils.createOrExistsFile(filePath)) return;
                    // 写入信息
                    addTxtToFileWrite(filePath, push);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Writes message as the whole content of the file, so each save replaces the previous payload.
     */
    private void addTxtToFileWrite(String filePath, String message) {
        FileWriter filerWriter = null;
        try {
            //这里需要注意参数，false代表是覆盖原有的内容，true代表是向原有的文件后追加内容
            filerWriter = new FileWriter(new File(filePath), false);
            filerWriter.write(message);
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if (filerWriter != null)
                try {
                    filerWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }
}
