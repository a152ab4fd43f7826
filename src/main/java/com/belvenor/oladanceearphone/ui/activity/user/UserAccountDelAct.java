/*
 * Shows the account about to be cancelled and, after a confirmation dialog, asks the server to
 * disable the user. When the server call succeeds, the TencentKit user is cleared. Both callbacks
 * of that clear then run the same local logout: they post two LiveEventBus events, exit the
 * session, set two MMKV keys to 1 and finish every activity except the main one. If the server
 * call fails, an error dialog appears and the session is left untouched. Two other rows open the
 * privacy and user-agreement web pages through ThrottleFirstTools click handlers.
 */
package com.belvenor.oladanceearphone.ui.activity.user;

import android.os.Bundle;
import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollaria.module_base.config.LiveBusConfig;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.ApiResultCallback;
import com.belvenor.oladanceearphone.application.AppApplication;
import com.belvenor.oladanceearphone.databinding.ActUserAccountDelBinding;
import com.belvenor.oladanceearphone.listener.Listnener;
import com.belvenor.oladanceearphone.manager.SessionManager;
import com.belvenor.oladanceearphone.model.DummyModel;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.ui.activity.WebAct;
import com.belvenor.oladanceearphone.util.SpUtls;
import com.belvenor.oladanceearphone.util.ThrottleFirstTools;
import com.belvenor.oladanceearphone.util.Utils;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.util.TencentKit;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

public class UserAccountDelAct extends BaseActivity {

    ActUserAccountDelBinding mBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActUserAccountDelBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.accout_del));
        // The value stored under "KEY_ACCOUNT" is formatted into the del_id string so the user can
        // see which account will be removed.
        String key = SpUtls.get("KEY_ACCOUNT");
        pointSend("SollariaEarphone.MineCancellationVC");
        mBinding.tvAccount.setText(String.format(getString(R.string.del_id), key));

        // These rows use ThrottleFirstTools rather than a plain listener. The Consumer receives a
        // kotlin Unit for each click it accepts.
        ThrottleFirstTools.ClickEvent(this, mBinding.vgPri, new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                WebAct.startPri(mContext);
            }
        });

        ThrottleFirstTools.ClickEvent(this, mBinding.vgUser, new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                WebAct.startUser(mContext);
            }
        });

        // The delete button uses a plain listener. The confirmation dialog stands between the tap
        // and the server request.
        mBinding.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The array holds, in order, the dialog title, the message and the confirm label.
                // The request is made only from onResult.
                Utils.confirm(new String[]{
                        getString(R.string.warning),
                        getString(R.string.user_del_msg),
                        getString(R.string.ok)
                }, new Listnener() {
                    @Override
                    public void onResult() {
                        // disabledUser is called with an empty string argument.
                        startRxApiCall(getRxApiService().disabledUser(""), new ApiResultCallback<DummyModel>() {
                            @Override
                            public void onSuccess(final DummyModel model) {
                                // This is reached only after the server has accepted the request.
                                // The local logout below runs in both the success and error
                                // callbacks, so a failure to clear the chat user still logs the
                                // account out on this device.
                                TencentKit.get().clearUser(new TUICallback() {
                                    @Override
                                    public void onSuccess() {
                                        // The stream-stop event and the conversation-clear event
                                        // are both posted before the session is exited.
                                        LiveEventBus.get(LiveBusConfig.RTC.RTC_STOP_CONVERSATION_STREAM).post(1);
                                        LiveEventBus.get(LiveBusConfig.SERVICE.TIM_CONVERSATION_CLEAR).post(1);

                                        SessionManager.shared().exitAccount();
                                        // Both flags are reset to 1 so that whoever signs in next
                                        // starts from that value.
                                        MMKV.defaultMMKV().encode("talk_switch", 1);
                                        MMKV.defaultMMKV().encode("oneKeyMute", 1);
                                        // This closes every activity except the main one,
                                        // including this screen.
                                        AppApplication.finishAllWithoutMain();
                                    }

                                    @Override
                                    public void onError(int errorCode, String errorMessage) {
                                        LiveEventBus.get(LiveBusConfig.RTC.RTC_STOP_CONVERSATION_STREAM).post(1);
                                        LiveEventBus.get(LiveBusConfig.SERVICE.TIM_CONVERSATION_CLEAR).post(1);

                                        SessionManager.shared().exitAccount();
                                        MMKV.defaultMMKV().encode("talk_switch", 1);
                                        MMKV.defaultMMKV().encode("oneKeyMute", 1);
                                        AppApplication.finishAllWithoutMain();
                                    }
                                });

                            }

                            @Override
                            public void onFail(int httpCode, String apiCode) {
                                // Nothing local is cleared on failure, so the user stays signed in
                                // and can try again.
                                showApiErrorDialog(R.string.error_tip_account_cancellation_title);
                            }

                            @Override
                            public boolean showError() {
                                return false;
                            }
                        });
                    }
                }).show(mContext);
            }
        });
    }
}
