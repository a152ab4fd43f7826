/*
 * Packs the log files written by LogUtils into one zip in the public Downloads folder, then
 * deletes the files it packed. getLogFiles picks the files in the log directory whose names are
 * the log prefix followed by a yyyy_MM_dd date, and zipFile writes each of them into one shared
 * stream, walking into directories. The zip is named from the log prefix and the current date, so
 * a later call on the same day replaces the earlier zip. zip returns the zip's path, or "" if any
 * step throws.
 */
package com.belvenor.oladanceearphone.util;

import android.os.Environment;

import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    private static SimpleDateFormat simpleDateFormat;

    /**
     * 用于将Android Log文件中的日志进行Zip压缩保存
     * @return zip文件路径
     */
    public static String zip() {
        try {
            // The first 10 characters of the formatted time are the yyyy_MM_dd part of the
            // pattern.
            String format = getSdf().format(new Date()).substring(0, 10);
            String zipPath = Environment.getExternalStoragePublicDirectory
                    (Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            LogUtils.i("压缩文件路径:" + zipPath + File.separator
                    + LogUtils.getConfig().getFilePrefix() + "_" + format + ".zip");
            File zipFile = new File(zipPath + File.separator
                    + LogUtils.getConfig().getFilePrefix() + "_" + format + ".zip");
            // The same day's zip is deleted and recreated, so only the latest one is kept.
            if (zipFile.exists()) {
                zipFile.delete();
            }
            zipFile.createNewFile();
            List<File> logFiles = getLogFiles();
            // With no matching logs, the empty file just created stays in place and its path is
            // still returned.
            if (!logFiles.isEmpty()) {
                FileOutputStream fileOutputStream = new FileOutputStream(zipFile);
                ZipOutputStream zipOutputStream = new ZipOutputStream(fileOutputStream);
                try {
                    for (File logFile : logFiles) {
                        LogUtils.i("压缩文件路径:" + logFile.getAbsolutePath());
                        zipFile(logFile, logFile.getName(), zipOutputStream);
                    }
                } finally {
                    // Closing the zip stream writes the archive's central directory and also
                    // closes the file stream under it.
                    zipOutputStream.close();
                }
                // 删除源文件
                for (File logFile : logFiles) {
                    if (logFile.exists()) {
                        logFile.delete();
                    }
                }
            }

            return zipFile.getAbsolutePath();


        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 方法作用，将文件进行压缩
     * @param inputFile 被压缩的文件
     * @param fileName 名称
     * @param zipOutputSteam 输出流
     */
    private static void zipFile(File inputFile, String fileName, ZipOutputStream zipOutputSteam) throws IOException {
        // Hidden files and hidden directories are left out entirely.
        if(inputFile.isHidden()){
            return;
        }
        if (inputFile.isDirectory()) {
            File[] files = inputFile.listFiles();
            for (File file : files) {
                // Entry names are built as parent/child, so a directory's layout is kept inside
                // the zip.
                zipFile(file, fileName + "/" + file.getName(), zipOutputSteam);
            }
        } else {
            FileInputStream inputStream = new FileInputStream(inputFile);
            try {
                zipOutputSteam.putNextEntry(new ZipEntry(fileName));
                int len = 0;
                byte[] buffer = new byte[1024];
                // read returns -1 at end of file; a read of zero bytes writes nothing.
                while ((len = inputStream.read(buffer)) >= 0) {
                    zipOutputSteam.write(buffer, 0, len);
                }
            } finally {
                inputStream.close();
            }
        }
    }


    private static SimpleDateFormat getSdf() {
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd HH:mm:ss.SSS ", Locale.getDefault());
        }
        return simpleDateFormat;
    }

    //记录文件名字是否匹配
    private static boolean isMatchLogFileName(String fileName) {
        // The prefix is placed into the regex as written. A name must be that prefix, an
        // underscore, a yyyy_MM_dd date, an underscore, then anything.
        return fileName.matches("^" + LogUtils.getConfig().getFilePrefix() + "_[0-9]{4}_[0-9]{2}_[0-9]{2}_.*$");
    }

    /**
     * 获得存储在本地的日志文件列表
     */
    private static List<File> getLogFiles() {
        File[] files = new File(LogUtils.getConfig().getDir()).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return isMatchLogFileName(name);
            }
        });
        // listFiles returns null when the directory is missing or unreadable, and that case gives
        // an empty list.
        if (files != null && files.length > 0) {//存在日志文件，则返回
            return Arrays.asList(files);
        }
        return new ArrayList<>();
    }
}
