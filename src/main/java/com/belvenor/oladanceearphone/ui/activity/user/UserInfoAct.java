/*
 * Shows the signed-in user's profile and links to the screens that edit it and to the account
 * actions. onCreate wires each row to a click handler and then fills the views from a JSON profile
 * cached under a per-account key. onResume then asks the API for the profile; a non-null reply
 * replaces mUser and redraws through updateUser. mUser is the state every handler reads, so the
 * values passed to edit screens come from whichever profile was loaded last. Logout and the log
 * screen are both refused while TencentKit.isMainTalk() is true.
 */
package com.belvenor.oladanceearphone.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollaria.module_base.config.LiveBusConfig;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.api.ApiResultCallback;
import com.belvenor.oladanceearphone.application.AppApplication;
import com.belvenor.oladanceearphone.databinding.ActUserBinding;
import com.belvenor.oladanceearphone.listener.Listnener;
import com.belvenor.oladanceearphone.manager.SessionManager;
import com.belvenor.oladanceearphone.model.UserProfile;
import com.belvenor.oladanceearphone.ui.BaseActivity;
import com.belvenor.oladanceearphone.ui.activity.setting.AboutAct;
import com.belvenor.oladanceearphone.ui.activity.setting.LangAct;
import com.belvenor.oladanceearphone.ui.activity.setting.LogZipActivity;
import com.belvenor.oladanceearphone.util.SpUtls;
import com.belvenor.oladanceearphone.util.ThrottleFirstTools;
import com.belvenor.oladanceearphone.util.Utils;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.manager.MMKVKits;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.TencentKit;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

public class UserInfoAct extends BaseActivity {

    ActUserBinding mBinding;
    /**
     * Starts as an empty profile so handlers have an object to read before the cache or the API
     * supplies one; in this class it is only ever replaced whole, never changed field by field.
     */
    UserProfile mUser = new UserProfile();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActUserBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initBackTitle(getString(R.string.user_info));
        pointSend("SollariaEarphone.DSMineInfoVC");
        // Each handler reads mUser when the click happens, not when it is registered, so it sees
        // whatever profile the cache or the latest fetch put there.
        ThrottleFirstTools.ClickEvent(this, mBinding.vgName, new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                UserEditNameAct.start(mContext, mUser.getDisplayName());
            }
        });
        ThrottleFirstTools.ClickEvent(this, mBinding.vgAbout, new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                UserEditAboutAct.start(mContext, mUser.getSign());
            }
        });

        ThrottleFirstTools.ClickEvent(this, mBinding.vgSex, new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                // The sex editor receives the gender enum's value rather than the enum itself.
                UserEditSexAct.start(mContext, mUser.getGenderEnum().getValue());
            }
        });
        ThrottleFirstTools.ClickEvent(this, mBinding.vgCity, new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                startActivity(new Intent(mContext, UserCityAct.class));
            }
        });
        ThrottleFirstTools.ClickEvent(this, mBinding.vgBir, new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                startActivity(new Intent(mContext, UserBirAct.class));
            }
        });
        ThrottleFirstTools.ClickEvent(this, mBinding.vgAccount, new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                startActivity(new Intent(mContext, UserAccountSetAct.class));
            }
        });
        ThrottleFirstTools.ClickEvent(this, mBinding.vgSupp, new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                startActivity(new Intent(mContext, AboutAct.class));
            }
        });

        ThrottleFirstTools.ClickEvent(this, mBinding.vgLang, new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                startActivity(new Intent(mContext, LangAct.class));
            }
        });



        ThrottleFirstTools.ClickEvent(this, mBinding.llViewHead, new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                // The current avatar URL and display name go to the avatar viewer, which can
                // upload a replacement.
                UserViewHeadAct.start(mContext,mUser.getAvatarUrl(),mUser.getDisplayName());
            }
        });


        ThrottleFirstTools.ClickEvent(this, mBinding.tvLogout, new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {

                // An active talk blocks logout with a toast instead of the confirmation dialog.
                if (TencentKit.get().isMainTalk()) {
                    ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_rtc_talking));
                }else {
                    Utils.confirm(new String[]{getString(R.string.logout), getString(R.string.logout_confirm_title)}, new Listnener() {
                        @Override
                        public void onResult() {
                            // onSuccess and onError run the same four steps, so the local logout,
                            // closing every screen but the main one, goes ahead whether or not
                            // clearing the chat user succeeded.
                            TencentKit.get().clearUser(new TUICallback() {
                                @Override
                                public void onSuccess() {
                                    LiveEventBus.get(LiveBusConfig.RTC.RTC_STOP_CONVERSATION_STREAM).post(1);
                                    LiveEventBus.get(LiveBusConfig.SERVICE.TIM_CONVERSATION_CLEAR).post(1);
                                    SessionManager.shared().exitAccount();
                                    AppApplication.finishAllWithoutMain();
                                }

                                @Override
                                public void onError(int code, String error) {
                                    LiveEventBus.get(LiveBusConfig.RTC.RTC_STOP_CONVERSATION_STREAM).post(1);
                                    LiveEventBus.get(LiveBusConfig.SERVICE.TIM_CONVERSATION_CLEAR).post(1);
                                    SessionManager.shared().exitAccount();
                                    AppApplication.finishAllWithoutMain();
                                }
                            });
                        }
                    }).show(mContext);
                }


            }
        });

        ThrottleFirstTools.ClickEvent(this, mBinding.vgLog, new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                // The same active-talk check as logout guards the log-zip screen.
                if (TencentKit.get().isMainTalk()) {
                    ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_rtc_talking));
                } else {
                    startActivity(new Intent(mContext, LogZipActivity.class));
                }
            }
        });


        // Tapping the phone row more than 10 times reveals the log entry
        mBinding.vgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mLogCount is an instance field, so the count restarts whenever this screen is
                // created again; the 11th tap is the first to pass the check, and every later tap
                // repeats both steps.
                mLogCount++;
                if (mLogCount > 10) {
                    mBinding.vgLog.setVisibility(View.VISIBLE);
                    // Persisting the flag lets the visibility check below show the log row on
                    // later visits without more tapping.
                    MMKVKits.showFileLog(1);
                }
            }
        });

        // Any stored value other than 1 keeps the log row hidden.
        if (MMKVKits.getshowFileLog() == 1) {
            mBinding.vgLog.setVisibility(View.VISIBLE);
        } else {
            mBinding.vgLog.setVisibility(View.GONE);
        }


        // The key joins a fixed prefix with the account id, so account "42" reads "KEY_USERT42"
        // and accounts never share a cache; nothing in this class writes that key.
        String cache = SpUtls.get("KEY_USERT" + SessionManager.shared().getAccountId());
        if (!TextUtils.isEmpty(cache)) {
            UserProfile temp = new Gson().fromJson(cache, UserProfile.class);
            // A null parse result leaves the empty default profile and skips the redraw.
            if (temp != null) {
                mUser = temp;
                updateUser();
            }
        }
    }

    private int mLogCount;

    /**
     * Copies every displayed field from mUser into the views; both the cache load and the API
     * reply call it, so it must handle a partly filled profile.
     */
    private void updateUser() {
        mBinding.tvName.setText(mUser.getDisplayName());
        mBinding.tvAbout.setText(mUser.getSign());
        // Any gender other than MALE or FEMALE, including an unset one, shows the "unknown" label.
        String sex;
        if (mUser.getGenderEnum() == UserProfile.GenderEnum.MALE)
            sex = getString(R.string.account_profile_gender_male);
        else if (mUser.getGenderEnum() == UserProfile.GenderEnum.FEMALE)
            sex = getString(R.string.account_profile_gender_female);
        else
            sex = getString(R.string.account_profile_gender_unknown);
        mBinding.tvSex.setText(sex);
        String account = mUser.getAccount();
        // The single account string fills either the email row or the phone row; the other row
        // shows "--".
        if (Utils.isEmail(account)) {
            mBinding.tvEmail.setText(account);
            mBinding.tvPhone.setText("--");
        } else {
            mBinding.tvPhone.setText(account);
            mBinding.tvEmail.setText("--");
        }

        Utils.imgR(mBinding.ivHead, mUser.getAvatarUrl(), Utils.size(R.dimen.px_20));

        // birthShowMark picks the birthday row's form: 1 shows the stored date, 2 relabels the row
        // as age and shows Utils.age(birthday), and any other value falls back to the date or an
        // empty text.
        if (mUser.birthShowMark == 1) {
            mBinding.tvBirth.setText(getString(R.string.user_bir));
            mBinding.tvBir.setText(mUser.birthday);
        } else if (mUser.birthShowMark == 2) {
            // The full-width colon "：" is stripped from the age label before it is shown as the
            // row title.
            mBinding.tvBirth.setText(getString(R.string.age).replace("：", ""));
            mBinding.tvBir.setText(Utils.age(mUser.birthday));
        } else {
            mBinding.tvBirth.setText(getString(R.string.user_bir));
            if (!TextUtils.isEmpty(mUser.birthday)) {
                mBinding.tvBir.setText(mUser.birthday);
            } else {

                // Setting an empty string explicitly clears any value left from an earlier draw.
                mBinding.tvBir.setText("");
            }
        }
        mBinding.tvCity.setText(mUser.region);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume, not only in onCreate, reloads the profile after the user comes
        // back from one of the edit screens opened above.
        startRxApiCall(getRxApiService().getMyProfile(""), new ApiResultCallback<UserProfile>() {
            @Override
            public void onSuccess(UserProfile info) {
                // A null reply keeps the cached or previous profile on screen.
                if (info == null)
                    return;
                mUser = info;
                updateUser();
            }

            // Failures are ignored here, so the screen keeps showing whatever was loaded before.
            @Override
            public void onFail(int code, String message) {

            }

            @Override
            public boolean showError() {
                return false;
            }
        });
    }
}
