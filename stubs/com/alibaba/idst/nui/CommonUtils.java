/* Stand-in for the speech-recognition SDK com.alibaba.idst.nui (a cloud service, not served here): only the members this app calls. */
package com.alibaba.idst.nui;

import android.content.Context;

import java.io.File;

public class CommonUtils {

    /** The stand-in has no model files to copy: this makes its workspace and says whether it is there. */
    public static boolean copyAssetsData(Context context) {
        File workspace = new File(getModelPath(context));
        return workspace.isDirectory() || workspace.mkdirs();
    }

    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), "nui_workspace").getAbsolutePath();
    }
}
