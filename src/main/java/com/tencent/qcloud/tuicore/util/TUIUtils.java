/*
 * Static helpers for the chat UI. Chat screens are opened through TUICore by component name, with
 * chatId, chatName and chatType in a bundle; an offline-push launch is first checked against the
 * login status, then parsed into a bean whose action 1 opens the sender's chat. The QR builders
 * turn a small JSON payload into a black-and-white bitmap and pass it to addLogo, which centres a
 * scaled app icon on it. The remaining helpers format group names, chat titles and coordinates.
 */
package com.tencent.qcloud.tuicore.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.sollaria.module_base.BaseApplication;
import com.sollaria.module_base.manager.BaseSessionManager;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.R;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.interfaces.TUILoginConfig;
import com.tencent.qcloud.tuicore.push.HandleOfflinePushCallBack;
import com.tencent.qcloud.tuicore.push.OfflineMessageBean;
import com.tencent.qcloud.tuicore.push.OfflineMessageDispatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

public class TUIUtils {
    public static  final  String  TAG =TUIUtils.class.getSimpleName();
    public static void startActivity(String componentName, Bundle param) {
        TUICore.startActivity(componentName, param);
    }

    /**
     * Opens the one-to-one or group chat screen according to type; any other type builds the
     * bundle but starts nothing.
     */
    public static void startChat(String chatId, String chatName, int type) {
        Bundle param = new Bundle();
        param.putString("chatId", chatId);
        param.putString("chatName", chatName);
        param.putInt("chatType", type);
        if (type == V2TIMConversation.V2TIM_C2C) {
            TUIUtils.startActivity("TUIC2CChatActivity", param);
        } else if (type == V2TIMConversation.V2TIM_GROUP) {
            TUIUtils.startActivity("TUIGroupChatActivity", param);
        }
    }


    /**
     * Answers true when the language code of the current locale ends with zh; TUIBuild decides
     * whether the legacy single locale or the first entry of the locale list is read.
     */
    public static boolean isZh(Context context) {
        Locale locale = null;
        if (TUIBuild.getVersionInt() < 24) {
            locale = context.getResources().getConfiguration().locale; // 该方法7.0弃用
        } else {
            // If TUIBuild reports 24 or more but SDK_INT is lower, locale stays null and the
            // method returns false.
            if (Build.VERSION.SDK_INT >= 24) {
                locale = context.getResources().getConfiguration().getLocales().get(0); // 7.0+使用此方法
            }
        }
        if (locale != null) {
            String language = locale.getLanguage();
            return language.endsWith("zh");
        }
        return false;
    }

    /**
     * Falls back to 0 when the package lookup fails; the value is the integer versionCode, not the
     * version name.
     */
    public static int getCurrentVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.iTag(TAG,"getCurrentVersionCode exception= " + e);
        }
        return versionCode;
    }

    /**
     * 处理离线推送
     *
     * @param intent 外部拉起，启动 App 的 Intent
     */
    public static void handleOfflinePush(Intent intent, HandleOfflinePushCallBack callBack) {
        Context context = TencentKit.get().getApplication();
        // A logged-out session stops here, reporting false, before the intent is parsed.
        int loginStatus = V2TIMManager.getInstance().getLoginStatus();
        if (loginStatus == V2TIMManager.V2TIM_STATUS_LOGOUT) {
            if (callBack != null) {
                callBack.onHandleOfflinePush(false);
            }
            return;
        }

        // A null bean means no offline message was found; the callback is then never called.
        OfflineMessageBean bean = OfflineMessageDispatcher.parseOfflineMessage(intent);
        if (bean != null) {
            if (callBack != null) {
                // The callback hears true before notifications are cleared and before the action
                // is checked, so it reports true even when no chat opens.
                callBack.onHandleOfflinePush(true);
            }
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                // cancelAll removes every notification this app has posted, not only the one that
                // was tapped.
                nm.cancelAll();
            }
            // action 1: open the chat with the sender
            if (bean.action == 1) {
                // Without a sender there is no chat to open.
                if (TextUtils.isEmpty(bean.sender)) {
                    return;
                }
                TUIUtils.startChat(bean.sender, bean.nickname, bean.chatType);
            }
        }
    }

    /**
     * Same flow as the Intent overload, except the bean is read from a container string.
     */
    public static void handleOfflinePush(String container, HandleOfflinePushCallBack callBack) {
        Context context = TencentKit.get().getApplication();
        int loginStatus = V2TIMManager.getInstance().getLoginStatus();
        if (loginStatus == V2TIMManager.V2TIM_STATUS_LOGOUT) {
            if (callBack != null) {
                callBack.onHandleOfflinePush(false);
            }
            return;
        }

        OfflineMessageBean bean = OfflineMessageDispatcher.getOfflineMessageBeanFromContainer(container);
        if (bean != null) {
            if (callBack != null) {
                callBack.onHandleOfflinePush(true);
            }
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.cancelAll();
            }
            if (bean.action == 1) {
                if (TextUtils.isEmpty(bean.sender)) {
                    return;
                }
                TUIUtils.startChat(bean.sender, bean.nickname, bean.chatType);
            }
        }
    }

    /**
     * Returns a new default config on each call.
     */
    public static TUILoginConfig getLoginConfig() {
        return new TUILoginConfig();
    }

    /**
     * Encodes the JSON payload {qrCodeType: person, scanID: account id} as a square QR code 232 dp
     * wide, overlays the logo, and returns null if any step throws.
     */
    public static Bitmap createMineQr(){
        try {
            // Concatenating with an empty string turns the account id into text.
            String userId  = ""+ BaseSessionManager.shared().getAccountId();
            Map<String, String> map = new HashMap<>();
            map.put("qrCodeType", "person");
            map.put("scanID", userId);
            //Set parameters for QR code creation
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // Quiet zone of 2 modules around the code.
            hints.put(EncodeHintType.MARGIN, "2");
            /*Generate BitMatrix objects for image data*/
            BitMatrix matrix = new MultiFormatWriter().encode(GsonUtils.toJson(map),
                    BarcodeFormat.QR_CODE, ScreenUtil.getPxByDp(232), ScreenUtil.getPxByDp(232), hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Pixels are stored row by row, so matrix cell (x, y) lands at y * width + x; in a
            // 600-pixel-wide matrix, cell (10, 2) sits at index 1210.
            int[] pixels = new int[width * height];
            // Run doubly nested loops to determine if each of the BitMatrix objects is true
            // If true, set pixels to black; false will be white
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = Color.BLACK;
                    } else {
                        pixels[y * width + x] = Color.WHITE;
                    }
                }
            }
            Bitmap qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            Resources res = TencentKit.get().getApplication().getResources();
            // If the drawable cannot be decoded, addLogo returns the bare QR bitmap.
            Bitmap logo = BitmapFactory.decodeResource(res, R.drawable.ic_qr);
            return addLogo(qrBitmap, logo);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same steps as createMineQr, with qrCodeType group and the given group id as scanID.
     */
    public static Bitmap createGroupQr(String groupId){
        try {
            Map<String, String> map = new HashMap<>();
            map.put("qrCodeType", "group");
            map.put("scanID", groupId);
            //Set parameters for QR code creation
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, "2");
            /*Generate BitMatrix objects for image data*/
            BitMatrix matrix = new MultiFormatWriter().encode(GsonUtils.toJson(map),
                    BarcodeFormat.QR_CODE, ScreenUtil.getPxByDp(232), ScreenUtil.getPxByDp(232), hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            // Run doubly nested loops to determine if each of the BitMatrix objects is true
            // If true, set pixels to black; false will be white
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = Color.BLACK;
                    } else {
                        pixels[y * width + x] = Color.WHITE;
                    }
                }
            }
            Bitmap qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            Resources res = TencentKit.get().getApplication().getResources();
            Bitmap logo = BitmapFactory.decodeResource(res, R.drawable.ic_qr);
            return addLogo(qrBitmap, logo);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Draws the QR bitmap onto a new bitmap of the same size, then the logo scaled about the
     * centre; a null or zero-sized QR gives null, and a null or zero-sized logo gives the QR
     * unchanged.
     */
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logo) {
        if (qrBitmap == null) return null;
        if (logo == null) return qrBitmap;
        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (qrBitmapWidth == 0 || qrBitmapHeight == 0) return null;
        if (logoWidth == 0 || logoHeight == 0) return qrBitmap;
        // Scale so the logo spans a sixth of the QR code width
        float scaleFactor = qrBitmapWidth * 1.0f / 6 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Scaling about the centre pivot keeps the logo, drawn centred in unscaled coordinates
            // below, centred after scaling.
            canvas.scale(scaleFactor, scaleFactor, qrBitmapWidth / 2, qrBitmapHeight / 2);
            canvas.drawBitmap(logo, (qrBitmapWidth - logoWidth) / 2, (qrBitmapHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            e.getStackTrace();
        }
        return bitmap;
    }

    /**
     * Lists each file and directory directly under the asset path as path plus separator plus
     * name, so "emoji" with "a.png" gives "emoji/a.png"; if listing throws, the list comes back
     * empty.
     */
    public static ArrayList<String> getAssetsList(String path) {
        ArrayList<String> mList = new ArrayList<>();
        try {
            Resources r = BaseApplication.getInstance().getResources();
            String[] fileNames = r.getAssets().list(path);// 获取assets目录下的所有文件及目录名
            for (String fileName : fileNames) {
                mList.add(path+File.separator+fileName);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return mList;
    }

    public static String getString(int resId) {
        return Utils.getApp().getString(resId) ;
    }
    public static int getColor(int resId) {
        return Utils.getApp().getColor(resId) ;
    }

    /**
     * Returns the text after the first '#': "a#b#c" gives "b", "plain" stays "plain", and "abc#"
     * stays "abc" because split drops trailing empty strings; null or empty input gives "".
     */
    public static String handlerGroupName(String originGroupName){
        if(TextUtils.isEmpty(originGroupName)){
            return "";
        }
        String name = originGroupName;
        String[] arr = originGroupName.split("#");
        if (arr.length > 1) {
            name = arr[1];
        }
        return name;
    }

    public static String getGroupNamePre(String gName,boolean isGroup){
        if(isGroup){
            gName = "@TGS#"+gName;
        }
        return gName;
    }

    /**
     * Cuts a long title to maxSize characters plus "..." and appends "(count)" when count is
     * positive; null or empty gives "".
     */
    public static String handlerChatName(String chatName,int count){
        if(TextUtils.isEmpty(chatName)){
            return "";
        }else{
            // size comes from TencentEmojiUtils.getIOSLength, and truncation needs both this
            // length and the plain char length to exceed maxSize.
            int size = TencentEmojiUtils.getIOSLength(chatName);
            int maxSize = 16;
            // The language comes from the TUI_MAIN service; de, fr, es, ja and it lower the limit
            // from 16 to 12.
            String lang =  (String) TUICore.callService("TUI_MAIN", "METHOD_LANG_NAME", new HashMap<>());
            if (TextUtils.equals(lang, "de")
                    ||TextUtils.equals(lang, "fr")
                    ||TextUtils.equals(lang, "es")||TextUtils.equals(lang, "ja")||TextUtils.equals(lang, "it")) {
                maxSize = 12;
            }
            // For a 20-character name with limit 16, subSize is 4, so the first 16 characters are
            // kept, followed by "..." and then "(3)" when count is 3.
            int subSize =  chatName.length() - maxSize;
            if(size > maxSize && subSize > 0){
                String temp = chatName.substring(0,chatName.length() - subSize) + "...";
                if(count > 0){
                    return temp + "(" + count + ")";
                }else{
                    return temp;
                }
            }else{
                if(count > 0){
                    return chatName + "(" + count + ")";
                }else{
                    return chatName;
                }
            }
        }
    }

    /**
     * Truncates to six decimals without rounding, so 31.2345678 gives 31.234567 and -33.8688197
     * gives -33.868819. Zero returns 0.0, and null throws on unboxing.
     */
    public static Double subStringLocation(Double latOrlon1){
        String finalResult = "";
        if (latOrlon1 != 0) {

            String lat1 = String.valueOf(latOrlon1);

            int p1 = lat1.indexOf(".");

            String lat1Int = lat1.substring(0, p1);// 获取整数部分

            String lat1Dec = lat1.substring(p1);// 获取小数部分

            // A '.' plus six digits is 7 characters, so longer fractions are cut off instead of
            // rounded.
            lat1Int += ((lat1Dec.length() >= 7) ? lat1Dec
                    .substring(0, 7) : lat1Dec);

            finalResult = lat1Int;

        } else {
            finalResult ="0.000000";
        }
        return  Double.valueOf(finalResult);
    }

}
