/*
 * Opens the system share chooser to send feedback to a fixed support address, either with up to
 * five recent log files attached (send) or with a text body of app, phone and firmware details
 * (sendTextEmail). Each method first tries a plain text/plain share intent and, if starting it
 * throws, retries with a mailto data URI. Intents are started from the activity reported by
 * ActivityUtil, not from the passed context. Localised strings come from the application object
 * through getString.
 */
package com.belvenor.oladanceearphone.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.application.AppApplication;
import com.belvenor.oladanceearphone.manager.DeviceManager;
import com.draletec.yutils.ActivityUtil;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class SendFeedbackEmailHelper {
    /**
     * Each array holds a mail app package name followed by its compose activity class.
     */
    private static final String[] NORMAL_PHONE = new String[]{"com.android.email",
            "com.android.email.activity.MessageCompose"};
    private static final String[] MIUI_PHONE = new String[]{"com.android.email",
            "com.kingsoft.mail.compose.ComposeActivity"};
    private static final String[] SAMSUNG_PHONE = new String[]{"com.samsung.android.email.provider",
            "com.samsung.android.email.composer.activity.MessageCompose"};
    /**
     * Recipient list placed in EXTRA_EMAIL by every intent built here.
     */
    private static final String[] EmailReceiver;



    static {
            EmailReceiver =new String[] {"support@feedback.example"};

    }



    public static void send(Context context) {
        String logFolderPath = "";
        // Same cache choice as OtaLogHelper.logFolderPath, but one level up at /Log/, so the ota
        // subfolder is covered by the recursive listing below.
        if (!StringUtils.isEmpty(PathUtils.getExternalStoragePath())) {
            logFolderPath = PathUtils.getExternalAppCachePath() + "/Log/";
        } else {
            logFolderPath = PathUtils.getInternalAppCachePath() + "/Log/";
        }
        // The filter keeps only files, and the true flag makes the listing descend into
        // subfolders, so the ota log competes with other logs for the five slots.
        List<File> files = FileUtils.listFilesInDirWithFilter(logFolderPath, new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return !pathname.isDirectory();
            }
        }, true, new Comparator<File>() {
            // Orders by last-modified descending, newest first, so the cap of five keeps the five
            // newest files.
            @Override
            public int compare(File o1, File o2) {
                if (o1.lastModified() > o2.lastModified()) {
                    return -1;
                } else if (o1.lastModified() < o2.lastModified()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            // The authority must match the one the app's FileProvider declares, and the file must
            // lie under a path it exposes, or getUriForFile throws.
            Uri logUri = FileProvider.getUriForFile(context,
                    "com.belvenor.oladanceearphone.provider",
                    file);
            uris.add(logUri);
            // With an empty folder the intent is still sent, carrying an empty attachment list.
            if (uris.size() == 5) {
                break;
            }
        }

        try {
            // ACTION_SEND_MULTIPLE is used so EXTRA_STREAM can carry a list of URIs.
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putExtra(Intent.EXTRA_EMAIL, EmailReceiver);
            intent.setType("text/plain");

            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

            ActivityUtil.getCurrentActivity().startActivity(Intent.createChooser(intent,  "Support"));
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback if the first start throws: the same extras, but with a mailto data URI
            // added to the type; a failure here is not caught and reaches the caller.
            Intent i = new Intent(Intent.ACTION_SEND_MULTIPLE);
            i.putExtra(Intent.EXTRA_EMAIL,EmailReceiver);
            i.setDataAndType(Uri.parse("mailto:"), "text/plain");
            i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            ActivityUtil.getCurrentActivity().startActivity(Intent.createChooser(i,  "Support"));
        }
    }

    public static void sendTextEmail(Context context) {
        // Resolved before the try block so both attempts share the localised chooser title.
        String chooserTitle = getString(R.string.user_feedback);
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, EmailReceiver);
            intent.setType("text/plain");

            String extraContent = buildExtraContent(context);
            intent.putExtra(Intent.EXTRA_TEXT, extraContent);

            ActivityUtil.getCurrentActivity().startActivity(Intent.createChooser(intent, chooserTitle));
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, EmailReceiver);
            intent.setDataAndType(Uri.parse("mailto:"), "text/plain");
            String extraContent = buildExtraContent(context);
            intent.putExtra(Intent.EXTRA_TEXT, extraContent);

            ActivityUtil.getCurrentActivity().startActivity(Intent.createChooser(intent, chooserTitle));
        }
    }

    /**
     * Gathers app version, ROM name, phone model, Android SDK, locale and the current device's
     * software version from DeviceManager, logs them, and formats each through a localised format
     * string below a blank area for the user's message.
     */
    private static String buildExtraContent(Context context) {
        int versionCode = AppUtils.getAppVersionCode();
        String versionName = AppUtils.getAppVersionName();
        String deviceName = RomUtils.getRomInfo().getName();
        String deviceModel = DeviceUtils.getModel();
        String sdkVersionName = DeviceUtils.getSDKVersionName();
        int sdkVersionCode = DeviceUtils.getSDKVersionCode();
        Locale local = LanguageUtils.getContextLanguage(context);
        String softwareVersion = DeviceManager.shared().getCurrentDeviceData().getSoftwareVersion();

        XLog.d("versionCode :" + versionCode);
        XLog.d("versionName :" + versionName);
        XLog.d("deviceModel :" + deviceModel);
        XLog.d("sdkVersionName :" + sdkVersionName);
        XLog.d("sdkVersionCode :" + sdkVersionCode);
        XLog.d("local :" + local.getCountry()+"::"+local.getLanguage());
        XLog.d(RomUtils.getRomInfo().toString());

        StringBuilder extraContent = new StringBuilder();

        // A colon line and six blank lines leave room for the user to type above the separator.
        extraContent.append(":").append("\n");
        extraContent.append("\n");
        extraContent.append("\n");
        extraContent.append("\n");
        extraContent.append("\n");
        extraContent.append("\n");
        extraContent.append("\n");
        // Thirty dashes separate the user's text from the generated details.
        for (int i = 0; i < 30; i++) {
            extraContent.append("-");
        }
        extraContent.append("\n").append("\n");
        // Entries follow in fixed order: app version name and code, ROM name, model, SDK name and
        // code, locale, then firmware version.
        extraContent.append(StringUtils.format(getString(R.string.info_app_version_name_format), versionName));
        extraContent.append(StringUtils.format(getString(R.string.info_app_version_code_format), versionCode));
        extraContent.append(StringUtils.format(getString(R.string.info_device_name_format), deviceName));
        extraContent.append(StringUtils.format(getString(R.string.info_device_model_format), deviceModel));
        extraContent.append(StringUtils.format(getString(R.string.info_sdk_version_name_format), sdkVersionName));
        extraContent.append(StringUtils.format(getString(R.string.info_sdk_version_code_format), sdkVersionCode));
        extraContent.append(StringUtils.format(getString(R.string.info_local_format), local.toString()));
        extraContent.append(StringUtils.format(getString(R.string.info_firmware_version_format), softwareVersion));

        return extraContent.toString();
    }

    /**
     * Reads resources through the application object, so these helpers don't depend on the passed
     * context.
     */
    private static String getString(int id) {
        return AppApplication.app.string(id);
    }


    /**
     * 获取手机厂商
     *
     * @return 手机厂商
     */
    private static String getDeviceBrand() {
        XLog.d("--获取手机厂商--:" + Build.BRAND);
        return Build.BRAND;
    }
}
