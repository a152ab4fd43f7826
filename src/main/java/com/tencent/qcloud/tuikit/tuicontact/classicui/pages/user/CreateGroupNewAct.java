/*
 * Screen that collects a group name and introduction and creates the group on the server. mBinding
 * is inflated in initView and read by initTitle and initEvent, so initView has to run before them.
 * A tap on the right title button goes through a 1500 ms throttle and the isCreateRequest flag. It
 * then calls judgeNameIsRepeat, which calls createGroupChat only if the server accepts the name;
 * createGroupChat validates input, sends CreateTeamReq, and on success posts
 * CREATE_GROUP_FROM_CHAT, opens the new chat and finishes. When the "FAST_GROUP_TYPE" extra is 1,
 * the group also needs a location: initFastGroup prompts for location service and permission and
 * starts LocationUtils, whose callback fills mLocation, while weakHandler re-runs initFastGroup
 * every second.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages.user;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.jakewharton.rxbinding4.view.RxView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.lzy.okgo.model.Response;
import com.sollaria.module_base.base_util.DialogKits;
import com.sollaria.module_base.base_util.WeakHandler;
import com.sollaria.module_base.config.LiveBusConfig;
import com.sollaria.module_base.event.BaseListnener;
import com.rxjava.rxlife.RxLife;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuicore.LocationUtils;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.manager.LiveEventManager;
import com.tencent.qcloud.tuicore.okgo.OkGoTools;
import com.tencent.qcloud.tuicore.okgo.callback.JsonCallback;
import com.tencent.qcloud.tuicore.okgo.models.OkGoResponse;
import com.tencent.qcloud.tuicore.okgo.models.SimpleResponse;
import com.tencent.qcloud.tuicore.okgo.request.CreateTeamReq;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.TencentEmojiUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.classicui.util.ContactStartChatUtils;
import com.tencent.qcloud.tuikit.tuicontact.databinding.CreateGroupLayoutNewBinding;
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;
import com.tencent.qcloud.tuikit.tuicontact.util.TUIContactLog;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class CreateGroupNewAct extends BaseLightActivity {

    private static String TAG = CreateGroupNewAct.class.getSimpleName();

    private CreateGroupLayoutNewBinding mBinding;
    private String groupName;
    /**
     * Sent as the request type and passed on when the chat screen is opened.
     */
    private String groupType = "Public";
    private ContactPresenter presenter;

    /**
     * Replaced by the "groupMemberIdList" extra and sent as the request's member list; the name
     * list from "groupMemberNameList" only goes to the chat screen.
     */
    private ArrayList<String> mGroupMembers = new ArrayList<>();
    private ArrayList<String> mGroupNameMembers = new ArrayList<>();
    /**
     * True from the button tap until the request finishes or is rejected; every failure path must
     * reset it, or the button stays dead.
     */
    private boolean isCreateRequest;
    /**
     * Read from the "FAST_GROUP_TYPE" extra; only 1 turns on the location flow.
     */
    private int fastGroupType = 0;//1 fast 0 other
    private int joinTypeIndex;

    private Location mLocation;
    /**
     * Set once location updates have been started and cleared when the location service is found
     * off, so updates restart once it is back on.
     */
    private boolean isInitLocation;//是否初始化过地址
    private CustomDialog mCustomDialog;
    /**
     * Stops the permission dialog from being rebuilt each second while it is pending; cleared when
     * the permission flow ends.
     */
    private boolean isShowLocation;
    private CustomDialog locationCustomDialog;

    @Override
    protected void initView() {
        super.initView();
        setStatusBarLightColor();
        mBinding = CreateGroupLayoutNewBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // Builds the name label as grey text followed by a red " *" marking the field as required.
        String str = "<font color='#B2B2B2'>" + TUIUtils.getString(R.string.team_nickname) + "</font>"
                + "<font color='#FC5F5F'>" + " *" + "</font>";

        mBinding.tvGroupNickTip.setText(Html.fromHtml(str));
        LiveEventManager.pointSend("SollariaEarphone.DSGroupImproveVC");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the fast-group flow starts location updates, so only it releases them.
        if (fastGroupType == 1) {
            //停止位置请求
            LocationUtils.get().release();
        }
        // Clearing messages and nulling the handler ends the repeating message-2 loop, because the
        // callback re-posts only while weakHandler is non-null.
        if (weakHandler != null) {
            weakHandler.removeMessages(1);
            weakHandler.removeMessages(2);
            weakHandler.removeCallbacksAndMessages(null);
            weakHandler = null;
        }
    }

    protected void initDataInfo() {
        super.initDataInfo();
        presenter = new ContactPresenter();
        Intent intent = getIntent();
        // An early return keeps fastGroupType at 0, so initFastGroup never runs and the location
        // row stays as laid out.
        if (intent == null) {
            TUIContactLog.e(TAG, "intent is null");
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            TUIContactLog.e(TAG, "bundle is null");
            return;
        }
        mGroupMembers = (ArrayList<String>) bundle.getSerializable("groupMemberIdList");
        mGroupNameMembers = (ArrayList<String>) bundle.getSerializable("groupMemberNameList");
        // Falls back to 2 when the extra is absent.
        joinTypeIndex = bundle.getInt("joinTypeIndex", 2);
        fastGroupType = bundle.getInt("FAST_GROUP_TYPE", 0);

        initFastGroup();

        // First re-check after 5000 ms; after that, message 2 re-posts itself every 1000 ms.
        if (weakHandler != null && fastGroupType == 1) {
            weakHandler.sendEmptyMessageDelayed(2, 5000);
        }
    }

    protected void initTitle() {
        super.initTitle();
        mBinding.createGroupBar.setBackgroundColor(Utils.getApp().getColor(R.color.white));
        mBinding.createGroupBar.setTitle(Utils.getApp().getString(R.string.tim_create_group), ITitleBarLayout.Position.MIDDLE);
        mBinding.createGroupBar.setTitle(Utils.getApp().getString(R.string.finish_done), ITitleBarLayout.Position.RIGHT);
        mBinding.createGroupBar.getRightTitle().setTextColor(getColor(R.color.color_b2b2b2));
        mBinding.createGroupBar.getRightIcon().setVisibility(View.GONE);
        // The button stays disabled until the name watcher in initEvent sees text.
        mBinding.createGroupBar.getRightGroup().setEnabled(false);
        mBinding.createGroupBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // throttleFirst drops repeat taps within 1500 ms, and RxLife ties the subscription to this
        // activity. isCreateRequest also blocks a second tap while a slow request is still running
        // past the throttle window.
        RxView.clicks(mBinding.createGroupBar.getRightGroup()).throttleFirst(1500, TimeUnit.MILLISECONDS)
                .to(RxLife.to(this)).subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        if (!isCreateRequest) {
                            isCreateRequest = true;
                            showLoadDialog();
                            judgeNameIsRepeat();
                        }
                    }
                });
    }

    protected void initEvent() {
        super.initEvent();

        mBinding.edtIntro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Updates the counter for the introduction against a 240 limit, the same limit
                // createGroupChat enforces.
                TencentEmojiUtils.showContentLen(s.toString(), mBinding.tvCount, 240);
            }
        });

        mBinding.edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter against a 30 limit, matching the name check in createGroupChat.
                TencentEmojiUtils.showContentLen(s.toString(), mBinding.tvNameCount, 30);

                // Tests the raw text, so a name of only spaces still enables the button;
                // createGroupChat catches that after trimming.
                if (TextUtils.isEmpty(s.toString())) {
                    mBinding.createGroupBar.getRightGroup().setEnabled(false);
                    mBinding.createGroupBar.getRightTitle().setTextColor(getColor(R.color.color_b2b2b2));
                } else {
                    mBinding.createGroupBar.getRightGroup().setEnabled(true);
                    mBinding.createGroupBar.getRightTitle().setTextColor(getColor(R.color.color_292929));
                }
            }
        });
    }

    /**
     * Runs only after the name check returns code 0, with the loading dialog still up. Every
     * rejection below dismisses it and clears isCreateRequest so the user can tap again.
     */
    private void createGroupChat() {
        groupName = mBinding.edtName.getText().toString();
        if (TextUtils.isEmpty(groupName)) {
            ToastUtil.toastShortMessage(Utils.getApp().getString(R.string.tim_contact_group_nick_tip));
            isCreateRequest = false;
            dismissLoadDialog();
            return;
        }
        // Example: "   " passes the empty check above, trims to "", and is rejected with the field
        // cleared.
        groupName = groupName.trim();
        if (TextUtils.isEmpty(groupName)) {
            ToastUtil.toastShortMessage(Utils.getApp().getString(R.string.tim_contact_group_nick_tip));
            isCreateRequest = false;
            dismissLoadDialog();
            mBinding.edtName.setText("");
            return;
        }
        // Length is measured with TencentEmojiUtils.getIOSLength, not String.length(); a result
        // above 30 is refused.
        if (TencentEmojiUtils.getIOSLength(groupName) > 30) {
            ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_input_len));
            isCreateRequest = false;
            dismissLoadDialog();
            return;
        }
        // The introduction is optional and is length-checked only when present.
        if (!TextUtils.isEmpty(mBinding.edtIntro.getText().toString())) {
            if (TencentEmojiUtils.getIOSLength(mBinding.edtIntro.getText().toString()) > 240) {
                ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_input_len));
                isCreateRequest = false;
                dismissLoadDialog();
                return;
            }
        }

        // Fixed options for every group: joining by application needs approval, invitations join
        // freely, the owner is the logged-in user, and the limit is 500 members.
        CreateTeamReq createTeamReq = new CreateTeamReq();
        createTeamReq.setApplyJoinOption("NeedPermission");
        createTeamReq.setInviteJoinOption("FreeAccess");
        createTeamReq.setOwner_Account(TUILogin.getUserId());
        createTeamReq.setType(groupType);
        createTeamReq.setName(groupName);
        createTeamReq.setMaxMemberNum(500);
        createTeamReq.setMemberList(mGroupMembers);
        createTeamReq.setIntroduction(mBinding.edtIntro.getText().toString());

        if (fastGroupType == 1) {//创建快速群
            // Without a fix yet, the user has to tap again later. If permission is missing,
            // initFastGroup is re-run to prompt for it; otherwise a toast says locating is still
            // in progress.
            if (mLocation == null) {
                isCreateRequest = false;
                dismissLoadDialog();
                if (!LocationUtils.get().getPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    initFastGroup();
                    return;
                }
                ToastUtil.toastShortMessage(TUIUtils.getString(R.string.quick_group_creation_toast_locating));
                return;
            }

            if (mLocation != null) {
                // Coordinates are passed through TUIUtils.subStringLocation before being set on
                // the request.
                createTeamReq.setLat(TUIUtils.subStringLocation(mLocation.getLatitude()));
                createTeamReq.setLon(TUIUtils.subStringLocation(mLocation.getLongitude()));
            }
        }

        OkGoTools.createTeam(createTeamReq, new JsonCallback<OkGoResponse<String>>() {

            @Override
            public void onSuccess(Response<OkGoResponse<String>> response) {
                dismissLoadDialog();
                isCreateRequest = false;
                // A null body ends the request silently, with no toast and no navigation.
                if (response.body() != null) {
                    if (response.body().code == 0) {
                        LiveEventBus.get(LiveBusConfig.USER.CREATE_GROUP_FROM_CHAT).post(1);
                        if (fastGroupType == 1) {
                            // The response data string is the first argument to the chat launcher;
                            // fast groups go to their own launcher.
                            ContactStartChatUtils.startFastGroupActivity(response.body().data, mGroupNameMembers, V2TIMConversation.V2TIM_GROUP, groupName, groupType);
                        } else {
                            ContactStartChatUtils.startGroupActivity(response.body().data, mGroupNameMembers, V2TIMConversation.V2TIM_GROUP, groupName, groupType);
                        }
                        finish();
                    } else {
                        // A non-zero code keeps the screen open and shows the converted server
                        // message.
                        ToastUtil.toastShortMessage(ErrorMessageConverter.convertIMError(response.body().code, response.body().msg));
                    }
                }

            }

            @Override
            public void onError(Response<OkGoResponse<String>> response) {
                super.onError(response);
                isCreateRequest = false;
                dismissLoadDialog();
                // Guards both response and body, since an error may carry neither.
                if (response != null && response.body() != null) {
                    ToastUtil.toastShortMessage(ErrorMessageConverter.convertIMError(response.body().code, response.body().msg));
                }
            }
        });
    }

    /**
     * Sends the trimmed name with the current user id. Code 0 means the name is usable and the
     * flow goes on to createGroupChat, keeping the dialog up. Any other code shows the repeat-name
     * hint and resets the request state.
     */
    private void judgeNameIsRepeat() {
        OkGoTools.judgeNameIsRepeatByUser(mBinding.edtName.getText().toString().trim(), TUILogin.getUserId(), new JsonCallback<SimpleResponse>() {

            @Override
            public void onSuccess(Response<SimpleResponse> response) {
                if (response.body() == null) {
                    isCreateRequest = false;
                    dismissLoadDialog();
                    return;
                }
                if (response.body().code == 0) {//正常
                    createGroupChat();
                    // Hides any hint left from an earlier rejected name.
                    mBinding.tvRepeatName.setVisibility(View.GONE);
                } else {
                    dismissLoadDialog();
                    isCreateRequest = false;
                    mBinding.tvRepeatName.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response<SimpleResponse> response) {
                super.onError(response);
                dismissLoadDialog();
                isCreateRequest = false;
            }


        });
    }


    /**
     * Called from initDataInfo, from createGroupChat, and every second by weakHandler while the
     * screen is visible, so each branch guards against repeating its work. With the service off,
     * it shows a settings dialog unless one is already showing. With the service on, it registers
     * the location callback, then either starts updates once if permission is granted or shows a
     * permission dialog once.
     */
    private void initFastGroup() {
        if (fastGroupType == 1) {//快速创建群
            mBinding.llLocation.setVisibility(View.VISIBLE);

            if (!LocationUtils.get().isLocServiceEnable(this)) {
                if (mCustomDialog != null && mCustomDialog.isShow()) {
                    return;
                }
                if (isFinishing()) {
                    return;
                }
                // Lets location start again through the enabled branch once the user turns the
                // service back on.
                isInitLocation = false;
                mCustomDialog = DialogKits.confirm(new String[]{getString(R.string.no_loca_title), getString(R.string.no_loca_msg)}, new BaseListnener(true) {
                    @Override
                    public void onResult(Object o) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            // Request code 102 opens the location settings screen. If no activity
                            // handles that action, the general settings screen is tried, and a
                            // toast is shown if that fails as well.
                            mActivity.startActivityForResult(intent, 102);
                        } catch (ActivityNotFoundException e) {
                            intent.setAction(Settings.ACTION_SETTINGS);
                            try {
                                mActivity.startActivityForResult(intent, 102);
                            } catch (Exception e1) {
                                ToastUtil.toastShortMessage(getString(R.string.no_loca_title));
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling the no-location dialog leaves the screen, since a fast group
                        // cannot be made without location.
                        finish();
                    }
                });

                mCustomDialog.show(mActivity);
            } else {
                LocationUtils.get().setUpdateLocation(new LocationUtils.UpdateLocation() {
                    @Override
                    public void onLocationChanged(Location location) {
                        // Keeps only the latest fix; createGroupChat reads it when the request is
                        // built.
                        mLocation = location;
                    }
                });
                if (LocationUtils.get().getPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (!isInitLocation) {
                        // Closes a leftover settings dialog now that location is usable.
                        if (mCustomDialog != null && mCustomDialog.isShow()) {
                            mCustomDialog.dismiss();
                        }
                        LocationUtils.get().release();
                        LocationUtils.get().starLocation(this);
                        isInitLocation = true;
                        if (weakHandler != null) {
                            weakHandler.sendEmptyMessageDelayed(1, 10000);
                        }
                    }
                    return;
                }
                // Parsed as (dialog showing) || isShowLocation, so either condition skips
                // rebuilding the dialog.
                if (locationCustomDialog != null && locationCustomDialog.isShow() || isShowLocation) {
                    return;
                }
                isShowLocation = true;
                locationCustomDialog = DialogKits.confirm(new String[]{
                        getString(R.string.quick_group_creation_dialog_location_title), getString(R.string.quick_group_creation_dialog_location_text),
                        getString(R.string.ok), getString(R.string.cancel)
                }, new BaseListnener(true) {
                    @Override
                    public void onResult(int which) {
                        super.onResult(which);
                        // Button index 1 goes on to the permission request; any other choice
                        // finishes the screen.
                        if (which == 1) {
                            locationCheckPerm();
                        } else {
                            finish();
                        }
                    }
                });

                locationCustomDialog.show(mActivity);
            }
        } else {
            mBinding.llLocation.setVisibility(View.GONE);
        }
    }


    /**
     * onResult repeats the granted branch of initFastGroup, guarded by the same isInitLocation
     * flag. onCancel clears isShowLocation, so the next one-second handler tick calls
     * initFastGroup again and the permission dialog reappears.
     */
    private void locationCheckPerm() {
        LocationUtils.get().locationCheckPerm(this, new LocationUtils.locationPermission() {
            @Override
            public void onResult() {
                if (!isInitLocation) {
                    if (mCustomDialog != null && mCustomDialog.isShow()) {
                        mCustomDialog.dismiss();
                    }
                    isShowLocation = false;
                    LocationUtils.get().release();
                    LocationUtils.get().starLocation(mActivity);
                    isInitLocation = true;
                    if (weakHandler != null) {
                        weakHandler.sendEmptyMessageDelayed(1, 10000);
                    }
                }
            }

            @Override
            public void onCancel() {
                isShowLocation = false;
                ToastUtil.toastShortMessage(TUIUtils.getString(R.string.quick_group_creation_dialog_location_text));
            }
        }, true);
    }

    /**
     * Created as a field initializer, so it already exists when initDataInfo schedules the first
     * message. Message 2 re-runs initFastGroup only while isVisiable is true, but re-posts itself
     * every 1000 ms regardless until onDestroy nulls the handler. Message 1 takes no action here.
     */
    private WeakHandler weakHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    break;
                case 2:
                    if(isVisiable){
                        initFastGroup();
                    }
                    if (weakHandler != null) {
                        weakHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                    break;

            }
            return false;
        }
    });


}
