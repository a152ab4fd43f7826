/*
 * Base class for app fragments. Once the view exists it runs a fixed setup sequence:
 * initViewBinding, then initData, then initUI. It also chooses horizontal slide animations, wraps
 * API calls in a network check, and routes Bluetooth command and network errors to alert dialogs
 * on the host activity. Alerts go through mActivity, which is set during attach, and they do
 * nothing while it is null. A single loading dialog reference is shared by the show and dismiss
 * methods.
 */
package com.belvenor.oladanceearphone.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elvishew.xlog.XLog;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.labo.kaji.fragmentanimations.MoveAnimation;
import com.leaf.library.StatusBarTools;
import com.sollaria.module_base.base_util.AppUtil;
import com.sollaria.module_base.event.OnPrivateEvent;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.ApiResultCallback;
import com.belvenor.oladanceearphone.api.MyServer;
import com.belvenor.oladanceearphone.api.RxApiHelper;
import com.belvenor.oladanceearphone.api.RxApiService;
import com.belvenor.oladanceearphone.bluetooth.exception.BluetoothCmdException;
import com.belvenor.oladanceearphone.bluetooth.exception.BluetoothCmdOperationFailedException;
import com.belvenor.oladanceearphone.bluetooth.exception.BluetoothCmdPrasingException;
import com.belvenor.oladanceearphone.bluetooth.exception.BluetoothCmdTimeoutException;
import com.belvenor.oladanceearphone.databinding.ViewLoginBinding;
import com.belvenor.oladanceearphone.manager.DeviceManager;
import com.belvenor.oladanceearphone.manager.NetworkManager;
import com.belvenor.oladanceearphone.model.ApiResp;
import com.belvenor.oladanceearphone.ui.activity.WebAct;
import com.belvenor.oladanceearphone.ui.activity.setting.LangAct;
import com.belvenor.oladanceearphone.ui.login.LoginActEmailNew;
import com.belvenor.oladanceearphone.ui.login.LoginActPhoneNew;
import com.belvenor.oladanceearphone.util.Constants;
import com.belvenor.oladanceearphone.util.DialogUtil;
import com.belvenor.oladanceearphone.util.Utils;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.operators.single.SingleToObservable;

import retrofit2.Response;

public abstract class BaseFragment extends Fragment implements LoadingDialogSupport {

    /**
     * True between onViewCreated and onDestroyView. Subclasses can check it before touching views
     * from asynchronous callbacks.
     */
    protected boolean isAllViewCreated = false;

    /**
     * Set in onAttach(Context). Network checks and API calls read it, so they need the fragment to
     * be attached.
     */
    protected Context mContext;
    /**
     * The loading dialog this fragment last showed. Showing a new one dismisses the previous one
     * first, and the reference is kept after dismissal.
     */
    protected CustomDialog mLoadingDialog;

    /**
     * Host activity, cast to BaseActivity on attach. The alert helpers silently skip while it is
     * null.
     */
    protected BaseActivity mActivity;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before the init hooks run, so they already see the view as created.
        isAllViewCreated = true;

        // Binding runs first so initData and initUI can use bound views, and data is prepared
        // before the UI is configured.
        initViewBinding(view);
        initData();
        initUI();
    }

    protected abstract void initViewBinding(View view);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected void initData() {
    }

    protected void initUI() {
    }

    /**
     * Read by onCreateAnimation as the open-operation state. It is cleared by the first entering
     * animation that sees it true, while exit animations leave it set.
     */
    protected boolean mIsOpenChildrenOperation = false;

    /**
     * Subclasses return true to replace the default transition with the slide from
     * getFragmentAnimation.
     */
    protected boolean useParentAnimation() {
        return false;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (!useParentAnimation()) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }

        // The animation uses the flag's value from before it is reset
        boolean openOperation = mIsOpenChildrenOperation;
        if (openOperation && enter) {
            mIsOpenChildrenOperation = false;
        }
        return getFragmentAnimation(openOperation, enter);
    }

    /**
     * Maps open/close and enter/exit to a 400 ms move. Opening enters RIGHT and exits LEFT, while
     * closing enters LEFT and exits RIGHT. For example, open=true with enter=false gives LEFT.
     */
    public Animation getFragmentAnimation(boolean openOperation, boolean enter) {
        int direction;
        if (openOperation) {
            direction = enter ? MoveAnimation.RIGHT : MoveAnimation.LEFT;
        } else {
            direction = enter ? MoveAnimation.LEFT : MoveAnimation.RIGHT;
        }
        return MoveAnimation.create(direction, enter, 400);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cleared so late callbacks can tell the views are gone before touching them.
        isAllViewCreated = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast throws ClassCastException if the host is not a BaseActivity, so every hosting
        // activity must extend it.
        this.mActivity = (BaseActivity) getLifecycleActivity();
    }

    /**
     * The activity used for mActivity. It returns getActivity() by default, which is null while
     * the fragment is detached.
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Shows the network-unavailable alert when offline.
     */
    protected <T> boolean startRxApiCall(Observable<Response<ApiResp<T>>> responseObservable, ApiResultCallback<T> callback) {
        return startRxApiCall(responseObservable, callback, true);
    }

    protected RxApiService getRxApiService() {
        return MyServer.createRxService();
    }

    /**
     * Returns true only when the request was started. Offline, the callback gets onFail(-1, "")
     * synchronously and false is returned either way. The flag only decides whether the user also
     * sees the network-unavailable alert.
     */
    protected <T> boolean startRxApiCall(Observable<Response<ApiResp<T>>> responseObservable, ApiResultCallback<T> callback, boolean showNetworkNotAvailableDialog) {
        if (NetworkManager.isNetworkConnected(mContext)) {
            RxApiHelper.startApiCall(this, mContext, responseObservable, callback);
            return true;
        } else {
            // Called before any dialog and whether or not the alert is shown, so callers can
            // always reset their UI state.
            callback.onFail(-1, "");
            if (!showNetworkNotAvailableDialog) {
                return false;
            }
            showAlertDialogWithAutoDismiss(R.string.network_unavailable, R.string.network_unavailable_content);
            return false;
        }
    }

    /**
     * Shows the network-unavailable alert when offline.
     */
    protected <T> SingleToObservable<Boolean> startRxApiCallObservable(Observable<Response<ApiResp<T>>> responseObservable, ApiResultCallback<T> callback) {
        return startRxApiCallObservable(responseObservable, callback, true);
    }

    /**
     * Defers the network check until subscription and emits whether the network was connected.
     * Unlike startRxApiCall, the callback receives no onFail when offline; only the emitted false
     * reports that.
     */
    protected <T> SingleToObservable<Boolean> startRxApiCallObservable(Observable<Response<ApiResp<T>>> call, ApiResultCallback<T> callback, boolean showNetworkDialog) {
        return new SingleToObservable<>(new Single<Boolean>() {
            @Override
            protected void subscribeActual(@NonNull SingleObserver<? super Boolean> observer) {
                // Hands the observer a no-op disposable, so disposing the subscription does not
                // cancel the API call started below.
                observer.onSubscribe(Disposable.empty());
                if (NetworkManager.isNetworkConnected(mContext)) {
                    // Success is emitted before the request starts, so subscribers react to
                    // connectivity, not to the API result.
                    observer.onSuccess(true);
                    RxApiHelper.startApiCall(BaseFragment.this, mContext, call, callback);
                } else {
                    observer.onSuccess(false);
                    if (!showNetworkDialog) {
                        return;
                    }
                    showAlertDialogWithAutoDismiss(R.string.network_unavailable, R.string.network_unavailable_content);
                }
            }

        });


    }

    @Override
    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    @Override
    public void showLoadingDialog(String message) {
        // Dismisses any earlier dialog first, so at most one loading dialog from this fragment
        // stays on screen.
        dismissLoadingDialog();
        XLog.d("show Loading");
        mLoadingDialog = DialogUtil.showAppLoadingDialog();
    }

    /**
     * The success, failure and error variants all only dismiss the loading dialog; none of them
     * shows a result dialog of its own.
     */
    @Override
    public void showLoadingSuccessDialog() {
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
        // Null until the first showLoadingDialog call. Because the field keeps the old dialog,
        // repeated calls dismiss the same dialog again.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Returns true and shows an alert when the current device is in single-bud mode, so callers
     * can return early and skip the operation.
     */
    protected final boolean _isSingleBudsAndShowAlertIfTrue() {
        if (DeviceManager.shared().getCurrentDeviceData().isSingleBuds()) {
            XLog.e("单耳模式禁止操作");
            _showSingleBudsOperateAlert();
            return true;
        }
        return false;
    }

    protected final void _showSingleBudsOperateAlert() {
        showBleOperateAlertWithAutoDismiss(R.string.error_tip_ble_operate_title, R.string.error_tip_single_buds_operate);
    }

    protected final void showBleOperateAlertWithAutoDismiss(int title, int message) {
        showAlertDialogWithAutoDismiss(title, message);
    }

    /**
     * Both alert helpers are no-ops while mActivity is null, for example before attach.
     */
    protected final void showAlertDialog(int title, int message) {
        if (mActivity != null) {
            mActivity.showAlertDialog(title, message);
        }
    }

    protected final void showAlertDialogWithAutoDismiss(int title, int message) {
        if (mActivity != null) {
            mActivity.showAlertDialogWithAutoDismiss(title, message);
        }
    }

    /**
     * Uses the shared API tip title with the given message resource.
     */
    protected final void showApiErrorDialog(int message) {
        showAlertDialogWithAutoDismiss(R.string.api_tip_title, message);
    }

    protected final void showApiErrorDialog(int title, int message) {
        showAlertDialogWithAutoDismiss(title, message);
    }

    /**
     * Builds the ImmersionBar configuration without applying it; callers must chain further
     * settings and finish with init().
     */
    private ImmersionBar setStatusBarColor(View titleBar, int colorResId, boolean isDarkFont) {
        return ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarColor(colorResId)
                .statusBarDarkFont(isDarkFont);
    }

    protected final void setStatusBarBlackColor(View titleBar) {
    }

    protected final void setStatusBarWhiteColor(View titleBar) {
    }

    protected final void setStatusBarBackgroundWhiteColor(View titleBar) {
    }

    /**
     * Adds resize keyboard mode, so the window resizes instead of being pushed up when the soft
     * keyboard opens, then applies the settings with init().
     */
    protected final void setStatusBarBlackColorFixKeyboard(View titleBar, int colorResId, boolean isDarkFont) {
        //顶部状态栏沉浸，解决键盘顶顶起问题
        setStatusBarColor(titleBar, colorResId, isDarkFont)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    /**
     * Passes an empty, non-null action, which replaces the default setting-failed alert, so
     * operation failures are only logged.
     */
    protected final void processCommandException(Throwable e) {
        processCommandException(e, () -> {
        });
    }

    /**
     * Logs any throwable, but only BluetoothCmdException subtypes raise an alert; other errors are
     * logged silently. Null input is ignored.
     */
    protected final void processCommandException(Throwable e, Action operateFailedAction) {
        if (e == null) {
            return;
        }

        XLog.e(e);

        if (e instanceof BluetoothCmdException) {
            XLog.e("错误指令：" + ((BluetoothCmdException) e).getCommandTypeDesc());
            // Specific subtypes are tested first, and any other command exception falls through to
            // the generic operate-error title.
            if (e instanceof BluetoothCmdTimeoutException) {
                showAlertDialogWithAutoDismiss(R.string.response_command_timeout, -1);
            } else if (e instanceof BluetoothCmdPrasingException) {
                showAlertDialogWithAutoDismiss(R.string.command_resolve_error, -1);
            } else if (e instanceof BluetoothCmdOperationFailedException) {
                // A null action shows the default setting-failed alert. A non-null action replaces
                // it, and anything it throws is logged, not rethrown.
                if (operateFailedAction == null) {
                    showBleOperateAlertWithAutoDismiss(R.string.error_tip_ble_setting_failed, -1);
                } else {
                    try {
                        operateFailedAction.run();
                    } catch (Throwable throwable) {
                        XLog.e(throwable);
                    }
                }

            } else {
                showAlertDialogWithAutoDismiss(R.string.error_tip_ble_operate_title, -1);
            }
        }
    }

    /**
     * Logs only non-null throwables.
     */
    protected final void logException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        XLog.e(throwable);
    }

    /**
     * Wires the shared login view. The agreement links open web pages, and the agree state lives
     * in ivAgree's enabled flag, inverted: enabled means not yet agreed.
     */
    protected void initLogin(ViewLoginBinding viewLogin) {
        AppUtil.showPrivate(mContext, viewLogin.tvAgreeUser, new OnPrivateEvent() {
            @Override
            public void toUser() {
                WebAct.startUser(mActivity);
            }

            @Override
            public void toPrivate() {
                WebAct.startPri(mActivity);
            }
        });
        // Starts in the not-agreed state: enabled, with the unchecked image.
        viewLogin.ivAgree.setEnabled(true);
        viewLogin.ivAgree.setImageResource(R.mipmap.ic_choose_no_base);
        // Each tap flips the state. Disabling ivAgree records agreement and shows the checked
        // image.
        viewLogin.rlAgree.setOnClickListener(view -> {
            if (viewLogin.ivAgree.isEnabled()) {
                viewLogin.ivAgree.setEnabled(false);
                viewLogin.ivAgree.setImageResource(R.mipmap.ic_choose_base);
            } else {
                viewLogin.ivAgree.setEnabled(true);
                viewLogin.ivAgree.setImageResource(R.mipmap.ic_choose_no_base);
            }
        });
        viewLogin.tvLoginEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Email login opens only once ivAgree is disabled, meaning the user agreed;
                // otherwise a toast asks for agreement.
                if (!viewLogin.ivAgree.isEnabled()) {
                    LoginActEmailNew.start(mActivity);
                } else {
                    Utils.toastLogin(getString(R.string.agree_user));
                }
            }
        });
        viewLogin.tvLoginPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Phone login follows the same agreement gate as email login.
                if (!viewLogin.ivAgree.isEnabled()) {
                    LoginActPhoneNew.start(mActivity);
                } else {
                    Utils.toastLogin(getString(R.string.agree_user));
                }
            }
        });

        //德语使用单独的免责声明布局
        if (TextUtils.equals(LangAct.getLangName(), "de")) {
            viewLogin.tvAgreeUser.setTextSize(11);

            viewLogin.llCommontDe.setVisibility(View.VISIBLE);
            viewLogin.llCommont.setVisibility(View.GONE);
        } else {
            viewLogin.tvAgreeUser.setTextSize(11f);

            viewLogin.llCommontDe.setVisibility(View.GONE);
            viewLogin.llCommont.setVisibility(View.VISIBLE);
        }
    }

    /**
     * android 5.0及以上
     *
     * @param activity 窗体
     * @param id       颜色资源id
     */
    public void setWindowStatusBarColor(Activity activity, int id) {
        // Exceptions from window access or colour lookup are caught and printed, so a bad colour
        // id does not crash the caller.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                // Window.setStatusBarColor takes effect only when the window draws the system bar
                // backgrounds itself.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(id));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 状态栏白色背景，深色字体
     */
    protected void setStatusBarLightColor() {
        // Each of the three status bar helpers returns immediately unless Constants.isStatus is
        // true.
        if (!Constants.isStatus) return;
        StatusBarTools.setLightStatusBar(mActivity, true, false);// 设置亮色状态栏，状态栏文字加深色
        setWindowStatusBarColor(mActivity, R.color.white);
    }

    /**
     * 状态栏应用背景色，深色字体
     */
    protected void setStatusBarLightECColor() {
        if (!Constants.isStatus) return;
        StatusBarTools.setLightStatusBar(mActivity, true, false);// 设置亮色状态栏，状态栏文字加深色
        setWindowStatusBarColor(mActivity, R.color.app_background);
    }

    /**
     * 设置状态栏背景色及字体明暗
     */
    protected void setStatusBarColor(int resource, boolean isDark) {
        if (!Constants.isStatus) return;
        // isDark selects dark status-bar text, as the light variants above do by passing true.
        StatusBarTools.setLightStatusBar(mActivity, isDark, false);
        setWindowStatusBarColor(mActivity, resource);
    }
}
