/*
 * Shared base for the app's screens, and a home for the helpers they all reuse. Before any view
 * exists, it can apply a saved language choice. It then registers the screen with the app's
 * activity list and EventBus, and undoes both in onDestroy. The helpers cover loading dialogs and
 * toasts, network-gated API calls, mapping Bluetooth command errors to messages, and clearing the
 * session when a user-invalid event arrives. The self-update flow runs as a chain: reqCheckUpdate
 * feeds showUpdateDialog, which leads to either a store redirect or download, then installProcess,
 * the install-permission settings screen, and installApk. Status-bar styling and a draggable debug
 * button complete it.
 */
package com.belvenor.oladanceearphone.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elvishew.xlog.XLog;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.leaf.library.StatusBarTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.sollaria.module_base.config.LiveBusConfig;
import com.sollaria.module_base.event.LiveBusBuildEvent;
import com.sollaria.module_base.event.liveBus.UserInvalidBean;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.ApiResultCallback;
import com.belvenor.oladanceearphone.api.MyServer;
import com.belvenor.oladanceearphone.api.RxApiHelper;
import com.belvenor.oladanceearphone.api.RxApiService;
import com.belvenor.oladanceearphone.application.AppApplication;
import com.belvenor.oladanceearphone.bluetooth.ScanExceptionLogHelper;
import com.belvenor.oladanceearphone.bluetooth.entity.DeviceData;
import com.belvenor.oladanceearphone.bluetooth.exception.BluetoothCmdException;
import com.belvenor.oladanceearphone.bluetooth.exception.BluetoothCmdOperationFailedException;
import com.belvenor.oladanceearphone.bluetooth.exception.BluetoothCmdPrasingException;
import com.belvenor.oladanceearphone.bluetooth.exception.BluetoothCmdTimeoutException;
import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.bus.event.UserInvalidEvent;
import com.belvenor.oladanceearphone.databinding.DialogConfirmBinding;
import com.belvenor.oladanceearphone.databinding.DialogDownloadBinding;
import com.belvenor.oladanceearphone.databinding.DialogUpBinding;
import com.belvenor.oladanceearphone.listener.Listnener;
import com.belvenor.oladanceearphone.manager.NetworkManager;
import com.belvenor.oladanceearphone.manager.SessionManager;
import com.belvenor.oladanceearphone.model.ApiResp;
import com.belvenor.oladanceearphone.model.AppUpdateModel;
import com.belvenor.oladanceearphone.ui.login.LoginAct;
import com.belvenor.oladanceearphone.util.AppTool;
import com.belvenor.oladanceearphone.util.Constants;
import com.belvenor.oladanceearphone.util.DeviceIdUtil;
import com.belvenor.oladanceearphone.util.DialogUtil;
import com.belvenor.oladanceearphone.util.MD5Util;
import com.belvenor.oladanceearphone.util.SpUtls;
import com.belvenor.oladanceearphone.util.Utils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.operators.single.SingleToObservable;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class BaseActivity extends AppCompatActivity implements LoadingDialogSupport {
    /**
     * Assigned to this in onCreate, so it is null while attachBaseContext runs and before
     * onCreate.
     */
    protected BaseActivity mContext;
    protected CustomDialog mLoadingDialog;
    /**
     * Created in onCreate and disposed in onDestroy.
     */
    protected CompositeDisposable compositeDisposable;
    /**
     * The latest result from reqCheckUpdate. The update and download dialogs read this field, not
     * their own arguments, so it must be set before either dialog binds.
     */
    protected AppUpdateModel appUpdateModel;
    /**
     * Kept so showUpdateDialog can return early while an update prompt is still on screen.
     */
    CustomDialog dialogUp;
    /**
     * Holds either the download-progress dialog or the install-permission dialog. reqCheckUpdate
     * stops early while either one is showing.
     */
    CustomDialog dialogDownload;
    /**
     * Target file of the current APK download. It is set before the request starts so that cancel
     * and error handlers can delete a partial file.
     */
    protected String localPath;
    /**
     * Request code passed with the unknown-sources settings screen; the result comes back to
     * onActivityResult under this code.
     */
    protected final int REQUEST_CODE_INSTALL_SETTING_UNKNOW_APP = 10086;

    @Override
    protected void attachBaseContext(Context newBase) {
        // A stored value of 1 means the user picked a language in the app. Any other value keeps
        // the system locale and passes newBase on unchanged.
        int key = SpUtls.getIntByDefault("KEY_SET_LANG");
        if (key == 1) {
            int pos = SpUtls.getInt("KEY_LANG_POS");
            // The stored KEY_LANG_POS value indexes this ten-entry array, so it must lie in 0..9.
            // For example, position 2 selects English and position 9 selects Arabic.
            Locale[] locales = new Locale[]{Locale.SIMPLIFIED_CHINESE,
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
            Resources resources = newBase.getResources();
            if (resources == null) {
                return;
            }
            Configuration configuration = resources.getConfiguration();
            // Before API 24 a configuration holds one locale; from API 24 a LocaleList is
            // required.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                configuration.setLocale(locales[pos]);
            } else {
                LocaleList localeList = new LocaleList(locales[pos]);
                configuration.setLocales(localeList);
            }
            // The configured context wraps newBase, so every resource lookup in this activity
            // resolves strings for the chosen locale.
            Context context = newBase.createConfigurationContext(configuration);
            super.attachBaseContext(context);
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any subclass code in onCreate can add disposables to it.
        compositeDisposable = new CompositeDisposable();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  //竖屏
        mContext = this;
        // EventBus needs at least one @Subscribe method on the registered object;
        // onUserInvalidEvent is that method here.
        EventBus.getDefault().register(this);//绑定事件
        // The app-wide activity list backs topAct() and finishAllWithoutMain(), which
        // onUserInvalidEvent depends on.
        AppApplication.app.listAct.add(this);
        // Subclasses override isStatusBarLight to return false and skip the default white status
        // bar.
        if (isStatusBarLight()) {
            setStatusBarLightColor();
        }
        //显示debug
        initDebug();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in onCreate so that the app-wide list and EventBus keep no
        // reference to a destroyed activity.
        AppApplication.app.listAct.remove(this);
        if (EventBus.getDefault().isRegistered(this)) {
            //解绑事件
            EventBus.getDefault().unregister(this);
        }
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    @Override
    public void showLoadingDialog(String message) {
        // Dismisses any loading dialog already showing first, so repeated calls never stack two
        // loading dialogs.
        dismissLoadingDialog();
        mLoadingDialog = DialogUtil.showAppLoadingDialog();
    }

    @Override
    public void showLoadingSuccessDialog() {
        // The success, failed and error variants each just close the loading dialog; none of them
        // shows a result.
        dismissLoadingDialog();
    }

    @Override
    public void showLoadingFailedDialog() {
        dismissLoadingDialog();
    }

    @Override
    public void showLoadingErrorDialog() {
        dismissLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
    public void showAlertDialog(@StringRes int titleResId, @StringRes int contentResId) {
        String title = getString(titleResId);
        String content = getString(contentResId);
        // The two strings are passed as an array, title first and content second. The dialog can
        // be closed with back or an outside tap.
        Utils.confirm_1(new String[]{title, content}, new Listnener()).setCancelable(true).show(this);
    }

    protected final void showAlertDialogWithAutoDismiss(@StringRes int titleResId, @StringRes int contentResId) {
        // The content id has priority; -1 marks it as absent. Title 0 or -1 means there is no
        // title either, and then nothing is shown. For example,
        // (R.string.response_command_timeout, -1) toasts the title text, while (0, R.string.x)
        // toasts the content.
        if (-1 != contentResId) {
            String message = getString(contentResId);
            Utils.toast(message);
        } else if (0 != titleResId && -1 != titleResId) {
            Utils.toast(getString(titleResId));
        }
    }

    protected final void showApiErrorDialog(@StringRes int contentResId) {
        // Passes title 0, so only the content is toasted, and nothing appears when the content is
        // -1.
        showAlertDialogWithAutoDismiss(0, contentResId);
    }

    protected final void showApiErrorDialog(@StringRes int titleResId,
                                            @StringRes int contentResId) {
        showAlertDialogWithAutoDismiss(titleResId, contentResId);
    }

    protected RxApiService getRxApiService() {
        return MyServer.createRxService();
    }

    protected <T> void startRxApiCall(@NonNull Observable<Response<ApiResp<T>>> call, @NonNull ApiResultCallback<T> callback) {
        startRxApiCall(call, callback, true);
    }

    protected <T> void startRxApiCall(@NonNull Observable<Response<ApiResp<T>>> call, @NonNull ApiResultCallback<T> callback, boolean alertIfNetworkNotAvailable) {
        // The connectivity check comes before the request is built or sent. When offline, the
        // callback is never invoked at all.
        if (NetworkManager.isNetworkConnected(mContext)) {
            RxApiHelper.startApiCall(this, mContext, call, callback);
        } else {
            if (alertIfNetworkNotAvailable) {
                showAlertDialogWithAutoDismiss(R.string.network_unavailable, R.string.network_unavailable_content);
            }
        }
    }

    protected <T> SingleToObservable<Boolean> startRxApiCallObservable(@NonNull Observable<Response<ApiResp<T>>> call, @NonNull ApiResultCallback<T> callback) {
        return startRxApiCallObservable(call, callback, true);
    }

    protected <T> SingleToObservable<Boolean> startRxApiCallObservable(@NonNull Observable<Response<ApiResp<T>>> call, @NonNull ApiResultCallback<T> callback, boolean alertIfNetworkNotAvailable) {
        // Emits one Boolean saying whether the call was started: true when online, false when
        // offline.
        return new SingleToObservable<>(new Single<Boolean>() {
            @Override
            protected void subscribeActual(@NonNull SingleObserver<? super Boolean> observer) {
                // This Single has no cancellable work of its own, so an empty Disposable is handed
                // out. Disposing it does not stop the API call.
                observer.onSubscribe(Disposable.empty());
                if (NetworkManager.isNetworkConnected(mContext)) {
                    // The true result is emitted before the API call starts, so downstream code
                    // runs before any response arrives.
                    observer.onSuccess(true);
                    RxApiHelper.startApiCall(BaseActivity.this, mContext, call, callback);
                } else {
                    observer.onSuccess(false);
                    if (alertIfNetworkNotAvailable) {
                        showAlertDialogWithAutoDismiss(
                                R.string.network_unavailable, R.string.network_unavailable_content
                        );
                    }
                }
            }
        });
    }

    /**
     * status bar textcolor black<br>
     * status bar background color white<br>
     * titleView marginTop borderheight
     *
     * @param titleView
     */
    protected final void setStatusBarWhiteColor(View titleView) {
        ImmersionBar.with(this)
                .titleBar(titleView)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * status bar textcolor white<br>
     * status bar background color black<br>
     * titleView marginTop borderheight
     *
     * @param titleView
     */
    protected final void setStatusBarBlackColor(View titleView) {
        ImmersionBar.with(this)
                .titleBar(titleView)
                .statusBarColor(R.color.black)
                .statusBarDarkFont(false)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    protected final void processCommandException(final Throwable e) {
        // Passes an empty action, so an operation-failed error then shows no toast at all, because
        // the toast is used only when the action is null.
        processCommandException(e, () -> {
        });
    }

    protected final void processCommandException(final Throwable e, final Action action) {
        // Every throwable is logged and saved locally. Only BluetoothCmdException and its subtypes
        // produce a toast.
        if (e == null) return;

        XLog.e(e);
        ScanExceptionLogHelper.saveToLocal(e, "Command_Exception");
        // The subclass checks run before the generic branch; otherwise every command error would
        // get the generic message. Each branch passes -1 as content, so the title string is what
        // the toast shows.
        if (e instanceof BluetoothCmdException) {
            XLog.e("错误指令：" + ((BluetoothCmdException) e).getCommandTypeDesc());
            if (e instanceof BluetoothCmdTimeoutException) {
                showAlertDialogWithAutoDismiss(R.string.response_command_timeout, -1);
            } else if (e instanceof BluetoothCmdPrasingException) {
                showAlertDialogWithAutoDismiss(R.string.command_resolve_error, -1);
            } else if (e instanceof BluetoothCmdOperationFailedException) {
                // A caller-supplied action replaces the default toast. Exceptions thrown by the
                // action are printed and do not propagate.
                if (action == null) {
                    showAlertDialogWithAutoDismiss(R.string.error_tip_ble_setting_failed, -1);
                } else {
                    try {
                        action.run();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            } else {
                showAlertDialogWithAutoDismiss(R.string.error_tip_ble_operate_title, -1);
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInvalidEvent(UserInvalidEvent event) {
        XLog.d("onUserInvalidEvent::");
        // Skipped when the login screen is already on top, so the account is not cleared and
        // screens are not finished a second time.
        if (!(AppApplication.app.topAct() instanceof LoginAct)) {
            // Clears the session, then runs the subclass hook, stops the conversation stream,
            // broadcasts the user-invalid event, and finally closes every activity except the main
            // one.
            SessionManager.shared().clearAccountInfoToMain();
            doOnUserInvalid();
            LiveEventBus.get(LiveBusConfig.RTC.RTC_STOP_CONVERSATION_STREAM).post(1);
            UserInvalidBean userInvalidBean = LiveBusBuildEvent.get().buildUserInvalid(new HashMap<>());
            LiveEventBus.get(LiveBusConfig.USER.USER_INVALID).post(userInvalidBean);
            AppApplication.finishAllWithoutMain();
        }
    }

    public boolean isVisible() {
        // True in both STARTED and RESUMED states, meaning the screen is at least visible even if
        // it lacks focus.
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    /**
     * Empty hook that subclasses override to react to an invalidated session. It runs after the
     * account is cleared and before screens are finished.
     */
    public void doOnUserInvalid() {

    }

    public boolean isStatusBarLight() {
        return true;
    }

    public void pointSend(String visitKey) {
        AppUtils.getAppVersionName();
        JsonObject jsonObject = new JsonObject();
        // Device data may be missing when no earphone is known. Any exception here is swallowed,
        // and the log is sent without the device fields.
        try {
            DeviceData deviceData = BluetoothInteractiveManager.shared().getDeviceData();
            jsonObject.addProperty("deviceId", deviceData.getDeviceId());
            // modelId is added only while a device is connected; deviceId is added whenever device
            // data is readable.
            if (BluetoothInteractiveManager.shared().isConnected()) {
                jsonObject.addProperty("modelId", deviceData.getModelId());
            }
        } catch (Exception e) {
        }
        jsonObject.addProperty("macIp", DeviceIdUtil.getDeviceId(mContext));
        jsonObject.addProperty("temernalType", 2);
        jsonObject.addProperty("userId", SessionManager.shared().getAccountId());
        jsonObject.addProperty("visitKey", visitKey);// 专属code
        Utils.LogE("ponitSend:" + visitKey);
        RequestBody body = Utils.getBody(jsonObject);
        // Passes a null first argument and a callback that turns off both loading and error UI, so
        // the log upload is fire-and-forget.
        RxApiHelper.startApiCall(null, this,RxApiHelper.getRxApiService().saveLog(body), new ApiResultCallback<String>() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public boolean showError() {
                return false;
            }

            @Override
            public boolean showLoading() {
                return false;
            }
        });
    }

    public void reqCheckUpdate() {
        // A download or install-permission dialog already on screen suppresses a new check.
        if (dialogDownload != null && dialogDownload.isShow()) {
            return;
        }
        String version = AppUtils.getAppVersionName();
        RxApiHelper.startApiCall(null, this, RxApiHelper.getRxApiService().checkAppUpdate("Android", version), new ApiResultCallback<AppUpdateModel>() {
            @Override
            public void onSuccess(final AppUpdateModel appUpdateModel) {
                // Stored before the record check, so the dialogs bind to this response even when
                // no prompt follows.
                BaseActivity.this.appUpdateModel = appUpdateModel;
                // Utils.isUpdate compares the stored record with the server version. The cancel
                // button writes that record as "version:timestamp", so it can hold back the prompt
                // after the user declines.
                if (!Utils.isUpdate(SpUtls.get("UPDATE_APP_RECORDER"), appUpdateModel.getVersion())) {
                    return;
                }
                showUpdateDialog(appUpdateModel);
            }

            @Override
            public boolean showError() {
                return false;
            }

            @Override
            public boolean showLoading() {
                return false;
            }
        });
    }

    private void showUpdateDialog(final AppUpdateModel model) {
        if (dialogUp != null && dialogUp.isShow()) {
            return;
        }
        // Exits early when a prompt is already showing, when there is no model, or when the server
        // reports no update.
        if (model == null) {
            return;
        }
        if (!model.getCanUpdate()) {
            return;
        }
        dialogUp = Utils.centerDialog();
        dialogUp.setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_up) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                DialogUpBinding dialogUpBinding = DialogUpBinding.bind(v);
                // A forced update hides cancel, and setCancelable(false) blocks back and outside
                // taps, so download is the only way out.
                if (appUpdateModel.getForceUpdate() != null && appUpdateModel.getForceUpdate()) {
                    dialogUpBinding.tvCancel.setVisibility(View.GONE);
                } else {
                    dialogUpBinding.tvCancel.setVisibility(View.VISIBLE);
                }
                dialogUpBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if(null != appUpdateModel){
                            String version = appUpdateModel.getVersion(); //服务器版本
                            // Records the declined version together with the current time in
                            // milliseconds for later calls to reqCheckUpdate.
                            SpUtls.put("UPDATE_APP_RECORDER", version + ":"+ System.currentTimeMillis());
                        }
                    }
                });
                dialogUpBinding.tvDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Builds not distributed through Google Play download the APK directly.
                        // Play builds are sent to the store listing instead.
                        if (!AppTool.isGooglePlay()) {
                            download(appUpdateModel.getUrl());
                        } else {
                            openSystemBrowser(appUpdateModel.getUrl());
                        }
                    }
                });
                dialogUpBinding.tvVersion.setText(getString(R.string.version_cu) + " V" + AppUtils.getAppVersionName());
                if (!AppTool.isGooglePlay()) {
                    dialogUpBinding.tvVersionNew.setText(StringUtils.format(AppApplication.app.string(R.string.update_app_content), model.getVersion()));
                } else {
                    dialogUpBinding.tvVersionNew.setText(StringUtils.format(AppApplication.app.string(R.string.update_app_content), model.getVersion()));
                }
            }
        }).setCancelable(false).show(this);
    }

    private void openSystemBrowser(String url) {
        try {
            if (getPackageName() != null) {
                // First targets the Play Store app through a market URI for this package.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.android.vending");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } catch (Exception e) {
            // If the store app cannot be opened, falls back to opening the server-provided URL
            // with a generic view intent.
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    public void initBackTitle(String title) {
        initTitle(title);
        initBack();
    }

    public void initTitle(String title) {
        // Each of these title helpers does nothing when the layout lacks the expected id, so
        // screens without a title bar can call them safely.
        TextView tvTitle = findViewById(com.belvenor.oladanceearphone.R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void initBack() {
        View ivBack = findViewById(com.belvenor.oladanceearphone.R.id.iv_back);
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void initRight(String rightTitle, View.OnClickListener onClickListener) {
        TextView tvRight = findViewById(R.id.tv_title_right);
        if (tvRight != null) {
            // A null rightTitle keeps the text from the layout while still showing the view and
            // attaching the listener.
            tvRight.setVisibility(View.VISIBLE);
            if (rightTitle != null) {
                tvRight.setText(rightTitle);
            }
            tvRight.setOnClickListener(onClickListener);
        }
    }

    public void initRight(View.OnClickListener onClickListener) {
        initRight(null, onClickListener);
    }

    private TextView viewDebug;

    private void initDebug() {
        FrameLayout rootView = ((FrameLayout) getWindow().getDecorView());
        // The debug button appears only in debug mode. It is added straight to the decor view so
        // it floats above each screen's content.
        if (!Utils.debug()) {
            return;
        }
        viewDebug = new TextView(this);
        viewDebug.setText("D");
        viewDebug.setTextColor(Utils.color(com.belvenor.oladanceearphone.R.color.color_A3EA1B));
        viewDebug.setBackgroundResource(com.belvenor.oladanceearphone.R.drawable.bg_r20_b2);
        viewDebug.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Utils.size(com.belvenor.oladanceearphone.R.dimen.px_40), Utils.size(com.belvenor.oladanceearphone.R.dimen.px_40));
        viewDebug.setLayoutParams(layoutParams);

        rootView.addView(viewDebug);

        viewDebug.setTranslationX(0);
        // Vertical limits: topY is px_100 above the bottom edge, bottomY is px_100 below the top
        // edge, and right keeps the 40-unit button inside the screen width.
        int topY = Utils.height(this) - Utils.size(com.belvenor.oladanceearphone.R.dimen.px_100);
        int bottomY = Utils.size(com.belvenor.oladanceearphone.R.dimen.px_100);
        int right = Utils.width(this) - Utils.size(com.belvenor.oladanceearphone.R.dimen.px_40);
        viewDebug.setTranslationY(topY);
        viewDebug.setOnTouchListener(new View.OnTouchListener() {
            int dx;
            int dy;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 获取触摸点相对于屏幕的坐标
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Records where the touch started in screen coordinates so that ACTION_UP can
                    // tell a tap from a drag.
                    dx = (int) event.getRawX();
                    dy = (int) event.getRawY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    float x;
                    float y;
                    x = event.getRawX();
                    y = event.getRawY();
                    // Subtracting px_20, half the button's size, keeps the button centred under
                    // the finger.
                    x = x - Utils.size(com.belvenor.oladanceearphone.R.dimen.px_20);
                    y = y - Utils.size(com.belvenor.oladanceearphone.R.dimen.px_20);
                    // The min followed by max clamps y into [bottomY, topY]. For example, with a
                    // screen height of 2000 and px_100 of 100, a finger at y 1950 stops at 1900
                    // and one at y 30 stops at 100.
                    y = Math.min(topY, y);
                    y = Math.max(bottomY, y);
                    x = Math.max(0, Math.min(right, x));
                    viewDebug.setTranslationX(x);
                    viewDebug.setTranslationY(y);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    float rawX = event.getRawX();
                    float rawY = event.getRawY();

                    // 如果移动距离小于一定值，则仍视为点击事件
                    if (Math.abs(rawX - dx) < 10 && Math.abs(rawY - dy) < 10) {
                        BottomMenu.show(new String[]{"显示日志"}, new OnMenuItemClickListener<BottomMenu>() {
                            @Override
                            public boolean onClick(BottomMenu dialog, CharSequence text, int index) {
                                if ("切换服务器".equals(text)) {
                                    Utils.debugUrl(mContext);
                                } else if ("显示日志".equals(text)) {
                                    // Choosing the menu entry calls Utils.debugLog with this
                                    // activity.
                                    Utils.debugLog(mContext);
                                }
                                return false;
                            }
                        });
                    }
                }
                // Returning true consumes every touch, so gestures on the button never reach views
                // beneath it.
                return true;
            }
        });
    }

    public void download(final String url) {
        dialogDownload = Utils.centerDialog();
        dialogDownload.setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_download) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                final DialogDownloadBinding dialogUpBinding = DialogDownloadBinding.bind(v);
                // A forced update hides the cancel button, leaving the download to finish.
                if (appUpdateModel.getForceUpdate() != null && appUpdateModel.getForceUpdate()) {
                    dialogUpBinding.tvConfirm.setVisibility(View.GONE);
                }
                dialogUpBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling by the "download" tag stops the request, and the partial file
                        // at localPath is then deleted.
                        OkGo.getInstance().cancelTag("download");
                        File file = new File(localPath);
                        if(file.exists()){
                            file.delete();
                        }
                        dialog.dismiss();
                    }
                });
                // Downloads go to an update folder under the external cache directory, which is
                // created if missing.
                String diskPath = mContext.getExternalCacheDir().getPath() + File.separator + "update";
                File f = new File(diskPath);
                if (!f.exists()) {
                    f.mkdir();
                }
                // The file name is the MD5 of the URL, so the same URL always maps to the same
                // file and a repeat download overwrites or reuses it.
                String fileName = MD5Util.encryption(url) + ".apk";
                localPath = diskPath + File.separator + fileName;
                ((GetRequest) OkGo.get(url).tag("download")).execute(new FileCallback(diskPath, fileName) {

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<File> response) {
                        // Takes the path from the finished file, then hands it to installProcess
                        // and closes the progress dialog.
                        localPath = response.body().getPath();
                        installProcess(localPath);
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<File> response) {
                        super.onError(response);
                        // A failed download deletes whatever was written, so a broken APK is never
                        // offered for install.
                        File file = new File(localPath);
                        if(file.exists()){
                            file.delete();
                        }
                    }

                    @Override
                    public void onCacheSuccess(com.lzy.okgo.model.Response<File> response) {
                        super.onCacheSuccess(response);
                        localPath = response.body().getPath();
                        installProcess(localPath);
                        dialog.dismiss();
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // Percentage of bytes received. For example, 2,500,000 of 10,000,000 bytes
                        // gives 25.
                        int p = (int) (progress.currentSize * 100.f / progress.totalSize);
                        dialogUpBinding.previewView.setProgress(p);
                    }
                });
            }
        }).setCancelable(false).show(this);
    }

    public void installProcess(String localPath) {
        // Returns without action when the path is empty or the file is missing.
        if (TextUtils.isEmpty(localPath)) {
            return;
        }
        File file = new File(localPath);
        if (!file.exists()) {
            return;
        }
        // 本应用是否具有安装apk的权限，来获取未知应用
        if ((Build.VERSION.SDK_INT >= 26 && !getPackageManager().canRequestPackageInstalls())) {//适配8.0引导未知来源安装权限
            // Reusing dialogDownload means reqCheckUpdate also treats this permission dialog as a
            // busy state.
            dialogDownload = Utils.centerDialog();
            dialogDownload.setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_confirm) {
                @Override
                public void onBind(final CustomDialog dialog, View v) {
                    DialogConfirmBinding dialogConfirmBinding = DialogConfirmBinding.bind(v);
                    dialogConfirmBinding.tvTitle.setText(R.string.warning);
                    dialogConfirmBinding.tvMsg.setText(R.string.update_app_permission);
                    dialogConfirmBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Declining permission closes the current screen as well as the
                            // dialog.
                            finish();
                        }
                    });
                    dialogConfirmBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startInstallPermissionSettingActivity();
                        }
                    });
                }
            }).setCancelable(false).show(this);
        } else {
            installApk(file);
        }
    }

    public void checkInstallPermission(String localPath) {
        // Play builds never install APKs themselves, so this returns at once for them.
        if (AppTool.isGooglePlay()) {
            return;
        }
        if (TextUtils.isEmpty(localPath)) {
            return;
        }
        File file = new File(localPath);
        if (!file.exists()) {
            return;
        }
        // On API 26 and up, installs only if permission is already granted and otherwise does
        // nothing. Older versions install directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                installApk(file);
            }
        } else {
            installApk(file);
        }
    }

    public void startInstallPermissionSettingActivity() {
        Intent intent = new Intent();
        intent.setData(Uri.parse("package:" + getPackageName()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26 and up open this app's own unknown-sources toggle; older versions open
            // general security settings.
            intent.setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        } else {
            intent.setAction(Settings.ACTION_SECURITY_SETTINGS);
        }
        startActivityForResult(intent, REQUEST_CODE_INSTALL_SETTING_UNKNOW_APP);
    }

    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {//7.0
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        } else {
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.belvenor.oladanceearphone.provider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // The current screen is finished right after the installer is launched.
        finish();
    }

    public void setWindowStatusBarColor(Activity activity, int res_id) {
        // Constants.isStatus acts as a global switch; when it is false, every status-bar helper
        // below does nothing.
        if (!Constants.isStatus) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                // This flag has to be set for setStatusBarColor to take effect. The res_id
                // argument must be a color resource id, not a color value.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(res_id));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 白色状态栏 底白字黑
     */
    protected void setStatusBarLightColor() {
        if (!Constants.isStatus) {
            return;
        }
        // The boolean true selects light mode for white backgrounds, matching the white color
        // applied next.
        StatusBarTools.setLightStatusBar(this, true, false);
        setWindowStatusBarColor(this, R.color.white);//白色view
    }

    /**
     * 底F6 字黑
     */
    protected void setStatusBarLightF6Color() {
        if (!Constants.isStatus) {
            return;
        }
        StatusBarTools.setLightStatusBar(this, true, false);
        setWindowStatusBarColor(this, R.color.color_f6);
    }

    /**
     * 深色底 白字
     */
    protected void setStatusBlackBarColor() {
        if (!Constants.isStatus) {
            return;
        }
        // False selects non-light mode for the dark background color applied next.
        StatusBarTools.setLightStatusBar(this, false, false);
        setWindowStatusBarColor(this, R.color.color_29);
    }

    /**
     * 遮罩底色 白字
     */
    protected void setStatusBlack60BarColor() {
        if (!Constants.isStatus) {
            return;
        }
        StatusBarTools.setLightStatusBar(this, false, false);
        setWindowStatusBarColor(this, R.color.black80);
    }
    /**
     * 遮罩底色 白字
     */
    protected void setStatusBlack66BarColor() {
        if (!Constants.isStatus) {
            return;
        }
        StatusBarTools.setLightStatusBar(this, false, false);
        setWindowStatusBarColor(this, R.color.black40);
    }

    protected void setStatusBarColor(int color, boolean isWhiteBar) {
        if (!Constants.isStatus) {
            return;
        }
        // The color argument is passed on as a resource id, so callers supply an R.color id rather
        // than an ARGB value.
        StatusBarTools.setLightStatusBar(this, isWhiteBar, false);
        setWindowStatusBarColor(this, color);
    }
}
