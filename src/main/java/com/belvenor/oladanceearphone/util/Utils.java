package com.belvenor.oladanceearphone.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.elvishew.xlog.XLog;
import com.google.gson.JsonObject;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.permissionx.guolindev.PermissionMediator;
import com.permissionx.guolindev.PermissionX;
import com.sollaria.module_base.base_util.DialogKits;
import com.sollaria.module_base.base_util.TimeUtil;
import com.sollaria.module_base.event.BaseListnener;
import com.belvenor.oladanceearphone.BuildConfig;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.MyServer;
import com.belvenor.oladanceearphone.application.AppApplication;
import com.belvenor.oladanceearphone.application.MyConstants;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.entity.TWSStatus;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.databinding.DialogConfirmBinding;
import com.belvenor.oladanceearphone.databinding.DialogLogBinding;
import com.belvenor.oladanceearphone.listener.Listnener;
import com.belvenor.oladanceearphone.manager.DeviceManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * App-wide helpers: logging, toasts, DialogX dialogs, sizes, images, permissions and the
 * reconnection of the saved earbuds. Resources are read through AppApplication.app, so these work
 * after AppApplication.onCreate.
 */
public class Utils {

    /**
     * A cancelled update prompt ("version:millis") stays quiet for this long.
     */
    private static final long UPDATE_PROMPT_QUIET_MS = 24 * 60 * 60 * 1000L;

    /**
     * Earbud pictures by side (0 right, 1 left, 2 both) and by the colour byte the earbuds report;
     * an unknown colour shows colour 0.
     */
    private static final int[][] DEV_IMG = {
            {R.mipmap.ic_dev_r_0, R.mipmap.ic_dev_r_1},
            {R.mipmap.ic_dev_l_0, R.mipmap.ic_dev_l_1},
            {R.mipmap.ic_dev_0, R.mipmap.ic_dev_1}};
    private static final int[][] DEV_IMG_ANT = {
            {R.mipmap.ic_dev_ant_r_0, R.mipmap.ic_dev_ant_r_1},
            {R.mipmap.ic_dev_ant_l_0, R.mipmap.ic_dev_ant_l_1},
            {R.mipmap.ic_dev_ant_0, R.mipmap.ic_dev_ant_1}};
    private static final int[] DEV_IMG_RUNNER = {R.mipmap.ic_dev_runner_0, R.mipmap.ic_dev_runner_1};

    // ---------------------------------------------------------------- logging

    /**
     * A debuggable build: it shows the floating "D" button, keeps the LogE lines for it and sends
     * no update logs.
     */
    public static boolean debug() {
        return BuildConfig.DEBUG;
    }

    public static void LogE(String msg) {
        String text = String.valueOf(msg);
        XLog.e(text);
        if (debug()) {
            List<String> list = AppApplication.app.listLog;
            synchronized (list) {
                list.add(TimeUtils.getNowString() + " " + text);
            }
        }
    }

    /**
     * Shows the LogE lines kept in AppApplication.listLog.
     */
    public static void debugLog(Context context) {
        List<String> lines;
        synchronized (AppApplication.app.listLog) {
            lines = new ArrayList<>(AppApplication.app.listLog);
        }
        centerDialog().setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_log) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                DialogLogBinding binding = DialogLogBinding.bind(v);
                binding.tvLog.setText(TextUtils.join("\n", lines));
                binding.tvLog.setOnClickListener(view -> dialog.dismiss());
            }
        }).show((Activity) context);
    }

    /**
     * The server follows the build's ENVIRONMENT and can't be switched at run time; this shows
     * which one is in use.
     */
    public static void debugUrl(Context context) {
        Toast.makeText(context, MyServer.adminWebUrl(), Toast.LENGTH_LONG).show();
    }

    // ---------------------------------------------------------------- toasts and dialogs

    public static void toast(String msg) {
        ToastUtil.showTextToast(AppApplication.app, msg, Toast.LENGTH_SHORT);
    }

    public static void toast(int res) {
        toast(AppApplication.app.string(res));
    }

    public static void toastLogin(String msg) {
        ToastUtil.showTextToastLogin(AppApplication.app, msg, Toast.LENGTH_SHORT);
    }

    public static CustomDialog centerDialog() {
        return DialogKits.centerDialog();
    }

    public static CustomDialog bottomDialog() {
        return DialogKits.bottomDialog();
    }

    /**
     * texts: title, message (hidden when empty), optional confirm and cancel labels. Cancel
     * always closes and reports onCancel then onResult(0); confirm closes only when
     * listener.dismissOnConfirm, and reports onResult(dialog), onResult() and onResult(1). Built,
     * not shown.
     */
    public static CustomDialog confirm(String[] texts, final Listnener listener) {
        CustomDialog content = centerDialog();
        content.setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_confirm) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                DialogConfirmBinding binding = DialogConfirmBinding.bind(v);
                binding.tvTitle.setText(texts[0]);
                binding.tvMsg.setText(texts[1]);
                if (TextUtils.isEmpty(texts[1])) {
                    binding.tvMsg.setVisibility(View.GONE);
                }
                if (texts.length > 2) {
                    binding.tvConfirm.setText(texts[2]);
                }
                if (texts.length > 3) {
                    binding.tvCancel.setText(texts[3]);
                }
                binding.tvCancel.setOnClickListener(view -> {
                    dialog.dismiss();
                    listener.onCancel();
                    listener.onResult(0);
                });
                binding.tvConfirm.setOnClickListener(view -> {
                    if (listener.dismissOnConfirm) {
                        dialog.dismiss();
                    }
                    listener.onResult(dialog);
                    listener.onResult();
                    listener.onResult(1);
                });
            }
        }).setCancelable(false);
        return content;
    }

    /**
     * One-button notice: title, message and an optional button label. The button closes it and
     * reports onResult(dialog) then onResult().
     */
    public static CustomDialog confirm_1(String[] texts, final Listnener listener) {
        return DialogKits.confirm_1(texts, new BaseListnener(listener.dismissOnConfirm) {
            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onResult(Object value) {
                listener.onResult(value);
            }

            @Override
            public void onResult() {
                listener.onResult();
            }

            @Override
            public void onResult(int code) {
                listener.onResult(code);
            }
        });
    }

    /**
     * Shows content as a drop-down under the anchor's end edge; a tap outside closes it.
     */
    public static PopupWindow showTopPpw(Context context, View anchor, View content) {
        PopupWindow ppw = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ppw.setBackgroundDrawable(new ColorDrawable(0));
        ppw.setOutsideTouchable(true);
        ppw.showAsDropDown(anchor, 0, 0, Gravity.END);
        return ppw;
    }

    /**
     * Title, message, confirm and cancel labels of the delete-device confirmation.
     */
    public static String[] delDevStr(Context context) {
        return new String[]{context.getString(R.string.delete_device),
                context.getString(R.string.delete_device_tip),
                context.getString(R.string.delete), context.getString(R.string.cancel)};
    }

    // ---------------------------------------------------------------- sizes and images

    public static int width(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int height(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * A dimension resource in whole pixels.
     */
    public static int size(int dimenRes) {
        return AppApplication.app.getResources().getDimensionPixelSize(dimenRes);
    }

    public static int spToPx(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }

    public static int statusHeight(Context context) {
        return BarUtils.getStatusBarHeight();
    }

    public static int color(int colorRes) {
        return ContextCompat.getColor(AppApplication.app, colorRes);
    }

    /**
     * path is a local file path or a URL.
     */
    public static void img(ImageView iv, String path) {
        Glide.with(iv).load(path).into(iv);
    }

    /**
     * Centre-cropped with corners of radius px.
     */
    public static void imgR(ImageView iv, String path, int radius) {
        Glide.with(iv).load(path).transform(new CenterCrop(), new RoundedCorners(radius)).into(iv);
    }

    /**
     * Without a picture the text view shows the name's first character in its place.
     */
    public static void setHead(String path, String name, ImageView iv, TextView tv, int radius) {
        if (TextUtils.isEmpty(path)) {
            showHeadText(name, iv, tv);
        } else {
            tv.setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);
            imgR(iv, path, radius);
        }
    }

    /**
     * Round avatar; as setHead otherwise.
     */
    public static void setHeadRound(String url, String name, ImageView iv, TextView tv) {
        if (TextUtils.isEmpty(url)) {
            showHeadText(name, iv, tv);
        } else {
            tv.setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);
            Glide.with(iv).load(url).transform(new CircleCrop()).into(iv);
        }
    }

    private static void showHeadText(String name, ImageView iv, TextView tv) {
        iv.setImageDrawable(null);
        tv.setVisibility(View.VISIBLE);
        tv.setText(TextUtils.isEmpty(name) ? "" : name.substring(0, name.offsetByCodePoints(0, 1)));
    }

    /**
     * One line that scrolls while it doesn't fit.
     */
    public static void marquee(TextView tv) {
        tv.setSingleLine(true);
        tv.setEllipsize(TruncateAt.MARQUEE);
        tv.setMarqueeRepeatLimit(-1);
        tv.setHorizontallyScrolling(true);
        tv.setSelected(true);
    }

    /**
     * side: 0 right bud, 1 left bud, 2 both.
     */
    public static int devImg(int side, int color) {
        return pick(DEV_IMG[side], color);
    }

    public static int devImgAnt(int side, int color) {
        return pick(DEV_IMG_ANT[side], color);
    }

    public static int devImgRunner(int color) {
        return pick(DEV_IMG_RUNNER, color);
    }

    private static int pick(int[] images, int color) {
        return images[color >= 0 && color < images.length ? color : 0];
    }

    // ---------------------------------------------------------------- Bluetooth and permissions

    private static String[] blePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_FINE_LOCATION};
        }
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    public static void bleCheckPerm(FragmentActivity activity, Listnener listener, boolean toSetting) {
        bleCheckPerm(PermissionX.init(activity), listener, toSetting);
    }

    public static void bleCheckPerm(Fragment fragment, Listnener listener, boolean toSetting) {
        bleCheckPerm(PermissionX.init(fragment), listener, toSetting);
    }

    /**
     * All granted gives onResult(), anything refused onCancel(). With toSetting, permissions
     * refused for good lead to a prompt that opens the app's settings.
     */
    private static void bleCheckPerm(PermissionMediator mediator, Listnener listener, boolean toSetting) {
        mediator.permissions(blePermissions())
                .onForwardToSettings((scope, deniedList) -> {
                    if (toSetting) {
                        Context ctx = AppApplication.app;
                        scope.showForwardToSettingsDialog(deniedList, ctx.getString(R.string.ble_pm_no_tip),
                                ctx.getString(R.string.ok), ctx.getString(R.string.cancel));
                    }
                })
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        listener.onResult();
                    } else {
                        listener.onCancel();
                    }
                });
    }

    public static boolean isCheckLocationPerm(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isLocServiceEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && LocationManagerCompat.isLocationEnabled(lm);
    }

    /**
     * Opens the system Bluetooth settings; the result comes back under requestCode.
     */
    public static void goBleSetting(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS), requestCode);
    }

    /**
     * Starts a connection to every saved device that isn't connected.
     */
    public static void connetAll(Context context) {
        BluetoothInteractiveManager manager = BluetoothInteractiveManager.shared();
        for (DeviceData deviceData : DeviceManager.shared().getConnectedDevices()) {
            if (!manager.isConnect(deviceData.getDeviceId())) {
                manager.connectDevice(deviceData);
            }
        }
    }

    /**
     * As connetAll, but the connections start one scan period apart so the scans don't overlap.
     */
    public static void connectOneByOne(Context context) {
        Handler handler = new Handler(Looper.getMainLooper());
        long delay = 0;
        for (DeviceData deviceData : DeviceManager.shared().getConnectedDevices()) {
            handler.postDelayed(() -> {
                BluetoothInteractiveManager manager = BluetoothInteractiveManager.shared();
                if (!manager.isConnect(deviceData.getDeviceId())) {
                    manager.connectDevice(deviceData);
                }
            }, delay);
            delay += MyConstants.BLE_SCAN_TIMEOUT_SECONDS * 1000L;
        }
    }

    public static void finishToMain() {
        AppApplication.finishAllWithoutMain();
    }

    /**
     * The current earbuds are known to run on one bud (left only or right only).
     */
    public static boolean checkSingle() {
        DeviceData deviceData = DeviceManager.shared().getCurrentDeviceData();
        if (deviceData == null) {
            return false;
        }
        int tws = deviceData.getTwsStatus();
        return tws == TWSStatus.LEFT_EAR || tws == TWSStatus.RIGHT_EAR;
    }

    /**
     * The current earbuds are not reported as both buds (an unknown state counts as single).
     */
    public static boolean isSingleBuds() {
        DeviceData deviceData = DeviceManager.shared().getCurrentDeviceData();
        return deviceData != null && deviceData.isSingleBuds();
    }

    // ---------------------------------------------------------------- misc

    /**
     * saved is "version:millis", written when an update prompt is cancelled. The prompt shows
     * again for another version, or for the same one a day after the cancel.
     */
    public static boolean isUpdate(String saved, String version) {
        if (TextUtils.isEmpty(saved)) {
            return true;
        }
        int i = saved.lastIndexOf(':');
        if (i < 0 || !TextUtils.equals(saved.substring(0, i), version)) {
            return true;
        }
        try {
            return System.currentTimeMillis() - Long.parseLong(saved.substring(i + 1)) > UPDATE_PROMPT_QUIET_MS;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && RegexUtils.isEmail(text);
    }

    public static String age(String birthday) {
        return TimeUtil.age(birthday);
    }

    public static String bir(String birthday) {
        return TimeUtil.bir(birthday);
    }

    /**
     * "1990-3-7" becomes "1990-03-07".
     */
    public static String date(String date) {
        String[] parts = date.split("-");
        if (parts.length != 3) {
            return date;
        }
        return String.format(java.util.Locale.ROOT, "%s-%02d-%02d", parts[0],
                Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    /**
     * Number of Chinese characters in text.
     */
    public static int cnCount(String text) {
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '\u4e00' && c <= '\u9fa5') {
                count++;
            }
        }
        return count;
    }

    /**
     * Unsigned big-endian value of the bytes.
     */
    public static int bytes2Int(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /**
     * A float in the earbuds' byte order.
     */
    public static float bytes2Float(byte[] bytes) {
        return ByteConvertUtil.getFloat(bytes);
    }

    public static RequestBody getBody(JsonObject json) {
        return RequestBody.create(json.toString(), MediaType.get("application/json; charset=utf-8"));
    }
}
