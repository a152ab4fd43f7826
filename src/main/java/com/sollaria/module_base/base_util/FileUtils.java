package com.sollaria.module_base.base_util;

import com.sollaria.module_base.BaseApplication;

import java.io.File;

/**
 * The app's own storage folders, created on first use: the root in the app's external files
 * folder (internal when there is none) and the "record" folder under it.
 */
public class FileUtils {

    public static String createAndroidRootDir() {
        File dir = BaseApplication.getInstance().getExternalFilesDir(null);
        if (dir == null) {
            dir = BaseApplication.getInstance().getFilesDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String createRecordeDir() {
        File dir = new File(createAndroidRootDir(), "record");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Path of a new audio recording in the record folder, named by the current time.
     */
    public static String createRecordeFile() {
        return createRecordeDir() + File.separator + System.currentTimeMillis() + ".aac";
    }
}
