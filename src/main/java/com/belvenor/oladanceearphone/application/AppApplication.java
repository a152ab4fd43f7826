/*
 * Serves as the process-wide Application: onCreate stores itself in the static app field, then
 * sets up logging, a crash-log folder, the local session, an RxJava error handler, the BLE and
 * classic Bluetooth clients, dialog and image libraries, a process lifecycle observer and the
 * saved language. The listAct list is shared state read as an activity stack whose last element
 * counts as the top, and isTopAct, isSearchActivity, string, stringArray and topAct all look at
 * that element. The static helpers reach instance state through app, so they need onCreate to have
 * run first.
 */
package com.belvenor.oladanceearphone.application;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.lifecycle.ProcessLifecycleOwner;

import cn.wandersnail.bluetooth.BTManager;

import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.clj.fastble.BleManager;
import com.elvishew.xlog.XLog;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.kongzue.dialogx.DialogX;
import com.sollaria.module_base.BaseApplication;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.manager.NetworkManager;
import com.belvenor.oladanceearphone.manager.SessionManager;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.ui.activity.MainActivity;
import com.belvenor.oladanceearphone.ui.activity.SearchBleAct;
import com.belvenor.oladanceearphone.ui.activity.device.deviceinfo.BleSetSupBtnAct;
import com.belvenor.oladanceearphone.ui.activity.device.deviceinfo.BleSetSupErrorBtnAct;
import com.belvenor.oladanceearphone.util.SpUtls;
import com.polidea.rxandroidble3.LogOptions;
import com.polidea.rxandroidble3.RxBleClient;
import com.polidea.rxandroidble3.exceptions.BleException;
import com.tencent.qcloud.tuicore.util.TencentKit;
import com.draletec.yutils.YUtils;

import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppApplication extends BaseApplication {
    private static final String TAG = "AppApplication";
    /**
     * Read as a stack: index 0 is the oldest entry and the last index is the top activity; this
     * class only reads it and never adds or removes entries.
     */
    public List<BaseActivity> listAct = new ArrayList<BaseActivity>();
    public List<String> listLog = new ArrayList<String>();
    /**
     * Set at the very start of onCreate; every static helper here dereferences it, so calling one
     * before then throws NullPointerException.
     */
    public static AppApplication app;

    /**
     * Compares by identity with the last entry; needs a non-empty list, since an empty one makes
     * get(-1) throw IndexOutOfBoundsException.
     */
    public static boolean isTopAct(Activity a) {
        List<BaseActivity> list = app.listAct;
        if (list.get(list.size() - 1) == a) {
            return true;
        }
        return false;
    }

    /**
     * 结束所有会话
     */
    public static void finishAll() {
        List<BaseActivity> list = app.listAct;
        LogUtils.i("结束会话:" + list.size());
        // Calls finish() on each entry in index order without changing the list here; the size is
        // re-read on every pass.
        for (int i = 0; i < list.size(); i++) {
            BaseActivity act = list.get(i);
            act.finish();
        }
    }

    /**
     * 结束除主页外的所有会话
     */
    public static void finishAllWithoutMain() {
        List<BaseActivity> list = app.listAct;
        LogUtils.i("结束会话:" + list.size());
        for (int i = 0; i < list.size(); i++) {
            // MainActivity instances are skipped, so they survive while every other entry gets
            // finish().
            if (!(list.get(i) instanceof MainActivity)) {
                BaseActivity act = list.get(i);
                act.finish();
            }
        }
    }

    /**
     * 是否需要显示扫描或者绑定，升级引导页
     */
    public static boolean isSearchActivity() {
        if (app.listAct.isEmpty()) {
            return false;
        } else {
            // Only the top entry is checked: true when it is SearchBleAct, BleSetSupErrorBtnAct or
            // BleSetSupBtnAct, and false otherwise or when the list is empty.
            if (app.listAct.get(app.listAct.size() - 1) instanceof SearchBleAct) {
                return true;
            } else if (app.listAct.get(app.listAct.size() - 1) instanceof BleSetSupErrorBtnAct) {
                return true;
            } else if (app.listAct.get(app.listAct.size() - 1) instanceof BleSetSupBtnAct) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Filled by setupRxBle during onCreate, as btManager is by setupBtManager; both stay null
     * until then.
     */
    public RxBleClient rxBleClient;
    public BTManager btManager;

    public static RxBleClient getRxBleClient(final Context context) {
        // Casts the application context, so the context's application must be an AppApplication or
        // this throws ClassCastException.
        AppApplication application = (AppApplication) context.getApplicationContext();
        return application.rxBleClient;
    }

    public static RxBleClient getRxBleClient() {
        return app.rxBleClient;
    }

    public static BTManager getBTManager(final Context context) {
        AppApplication application = (AppApplication) context.getApplicationContext();
        return application.btManager;
    }

    private static String getCurrentProcessNameByFile() {
        try {
            // /proc/<pid>/cmdline holds the NUL-separated command line; trim() strips the trailing
            // NUL padding because those characters fall below U+0020.
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
            return "com.belvenor.oladanceearphone";
        }
    }

    /**
     * True for the main package process or when the name can't be read; a process such as
     * "com.belvenor.oladanceearphone:remote" gives false.
     */
    public static boolean isMainProcess() {
        String mainProcessName = "com.belvenor.oladanceearphone";
        String currentProcessName = getCurrentProcessNameByFile();
        if (!TextUtils.isEmpty(currentProcessName)) {
            return mainProcessName.equals(currentProcessName) ? true : false;
        }
        //如果无法检测进程名，则返回true，避免初始化动作失效
        return true;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so the static helpers in this class work during the rest
        // of startup.
        app = this;
        // XLog is set up before setupRxJavaErrorHandler, whose handler logs through XLog.
        XLogUtil.initLogger();
        YUtils.init(this);
        String log = "";
        //崩溃日志
        if (!StringUtils.isEmpty(PathUtils.getExternalStoragePath())) {
            log = PathUtils.getExternalAppCachePath() + "/Log/crash";
        } else {
            log = PathUtils.getInternalAppCachePath() + "/Log/crash";
        }
        FileUtils.createOrExistsDir(log);
        CrashUtils.init(log);
        isMainProcess();
        //加载本地认证信息
        SessionManager.shared().reloadLocalAuthInfo();
        //错误处理
        setupRxJavaErrorHandler();
        //BLE
        setupRxBle();
        //BT
        setupBtManager();
        //弹窗
        DialogX.init(this);
        //图片加载框架
        BigImageViewer.initialize(GlideImageLoader.with(this));
        //系统监听
        BluetoothInteractiveManager.shared().init(this);
        BleManager.getInstance().init(this);
        NetworkManager.shared().init();
        //前后台
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ApplicationLifecycleObserver());
        //初始化工具类
        Utils.init(this);
        setAppLanguage();
        TencentKit.get().setOpenShowLog("0");
    }

    public void setAppLanguage() {
        // A saved language is applied only when KEY_SET_LANG is 1; otherwise the system locale
        // stays in effect.
        if (SpUtls.getIntByDefault("KEY_SET_LANG") == 1) {
            int pos = SpUtls.getInt("KEY_LANG_POS");
            Locale[] locales =
                    {
                            Locale.SIMPLIFIED_CHINESE,
                            Locale.TAIWAN,
                            Locale.ENGLISH,
                            Locale.JAPAN,
                            Locale.GERMANY,
                            Locale.FRENCH,
                            new Locale("es"),
                            Locale.ITALY,
                            Locale.KOREA,
                            new Locale("ar")

                    };
            Resources resources = getResources();        //获得res资源对象
            Configuration config = resources.getConfiguration();        //获得设置对象
            DisplayMetrics dm = resources.getDisplayMetrics();            //获得屏幕参数：主要是分辨率，像素等。
            // KEY_LANG_POS indexes the ten locales above, 0 to 9; for example 2 picks
            // Locale.ENGLISH and 9 Arabic, and any position outside that range throws
            // ArrayIndexOutOfBoundsException.
            config.setLocale(locales[pos]);
            resources.updateConfiguration(config, dm);
        }
    }

    private void setupBtManager() {
        // initialize runs before the singleton is cached in btManager, which getBTManager(context)
        // returns.
        BTManager.getInstance().initialize(this);
        BTManager.isDebugMode = true;
        btManager = BTManager.getInstance();
    }

    private void setupRxBle() {
        rxBleClient = RxBleClient.create(this);
        // Every library log line is forwarded to LogUtils under the library's own tag, with a
        // fixed prefix added.
        RxBleClient.updateLogOptions(new LogOptions.Builder()
                .setLogLevel(4)
                .setMacAddressLogSetting(2)
                .setUuidsLogSetting(2)
                .setShouldLogAttributeValues(true)
                .setShouldLogScannedPeripherals(true)
                .setLogger(new LogOptions.Logger() {
                    @Override
                    public void log(int level, String tag, String msg) {
                        LogUtils.iTag(tag, "搜索设备：" + msg);
                    }
                })
                .build()
        );
    }

    private void setupRxJavaErrorHandler() {
        // RxJava passes here errors that no subscriber can receive, such as ones raised after
        // disposal; this handler only logs and never rethrows, so none of them reach the thread's
        // uncaught-exception handler.
        RxJavaPlugins.setErrorHandler( e -> {
            // An UndeliverableException wrapping a BleException is logged as suppressed; anything
            // else is logged as unexpected, and both cases return normally.
            if (e instanceof UndeliverableException
                    && e.getCause() instanceof BleException) {
                XLog.e("Suppressed UndeliverableException: ", e);
                return; // ignore BleExceptions
            }
            XLog.e("Unexpected Throwable in RxJavaPlugins error handler: "+" ", e);
        });
    }

    public String string(int res) {
        try {
            List<BaseActivity> list = this.listAct;
            // Resolves the resource through the top activity; any exception, including one from an
            // empty list, yields an empty string.
            return list.get((list.size() - 1)).getString(res);
        } catch (Exception e) {
            return "";
        }
    }

    public String[] stringArray(int res) {
        try {
            List<BaseActivity> list = this.listAct;
            // Same lookup as string(), but a failure yields null rather than an empty array, so
            // callers must check for null.
            return list.get((list.size() - 1)).getResources().getStringArray(res);
        } catch (Exception e) {
            return null;
        }
    }

    public Activity topAct() {
        List<BaseActivity> list = this.listAct;
        // Throws IndexOutOfBoundsException on an empty list, unlike string() and stringArray().
        return list.get(list.size() - 1);
    }
}
