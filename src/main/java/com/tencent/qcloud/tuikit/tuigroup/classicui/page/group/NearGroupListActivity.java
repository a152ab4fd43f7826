/*
 * Lists nearby groups returned by a server for the device's location, lets the user send a join
 * request from a row, and opens the group chat for rows marked as joined. onCreate builds the list
 * and calls initLocation, which checks the location service and permission before starting
 * location updates. Each accepted fix goes to recommendNearTeamList, which merges the response
 * into mList and then calls getJoinedGroupList. Each row's join status (0, 1 or 2) is mirrored in
 * MMKVKits under the group id, so event-bus messages, the IM joined list and later responses all
 * update the same value. A WeakHandler drives a once-a-second location recheck and a 10-second
 * no-fix warning.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.page.group;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.lzy.okgo.model.Response;
import com.sollaria.module_base.base_util.DialogKits;
import com.sollaria.module_base.base_util.ThrottleFirstUtils;
import com.sollaria.module_base.base_util.WeakHandler;
import com.sollaria.module_base.config.LiveBusConfig;
import com.sollaria.module_base.event.BaseListnener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.LocationUtils;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.manager.MMKVKits;
import com.tencent.qcloud.tuicore.okgo.OkGoTools;
import com.tencent.qcloud.tuicore.okgo.callback.JsonCallback;
import com.tencent.qcloud.tuicore.okgo.models.OkGoResponse;
import com.tencent.qcloud.tuicore.okgo.respone.NearGroupResp;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.TencentKit;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.classicui.view.NearGroupAdapter;
import com.tencent.qcloud.tuikit.tuigroup.databinding.ActNearGroupListBinding;
import com.tencent.qcloud.tuikit.tuigroup.presenter.GroupInfoPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近已组群列表
 * 组队-加入附近队伍
 */
public class NearGroupListActivity extends BaseLightActivity {

    private ActNearGroupListBinding mBinding;
    private NearGroupAdapter mNearGroupAdapter;
    /**
     * Rows backing the adapter; every lookup by group id in the callbacks below walks this list in
     * order and stops at the first match.
     */
    private List<NearGroupResp> mList = new ArrayList<>();
    /**
     * Dialog asking the user to switch on the location service; it is checked so it is not stacked
     * on each recheck, and dismissed once updates start.
     */
    private CustomDialog mCustomDialog;
    /**
     * Set once location updates have been started, so the once-a-second recheck does not restart
     * them; cleared when the service is found off so they start again when it comes back.
     */
    private boolean isInitLocation;
    /**
     * Keeps the permission dialog from reopening on each recheck until the user answers it;
     * cleared by both outcomes of locationCheckPerm.
     */
    private boolean isShowLocation;
    private CustomDialog locationCustomDialog;
    /**
     * Last received fix; stays null until the first update, and message 1 only warns while it is
     * null.
     */
    private Location mLocation;
    /**
     * Time in milliseconds of the last server request; starts at 0, so the first fix always passes
     * the 3000 ms gap check.
     */
    private long mCurrentTime;
    private GroupInfoPresenter mGroupInfoPresenter;
    // 1: 定位超时提示; 2: 周期性检查定位
    private WeakHandler weakHandler = new WeakHandler(msg -> {
        switch (msg.what) {
            case 1:
                // Message 1 is posted 10000 ms after updates start and removed by the first fix,
                // so this toast appears only if no fix came in that time.
                if (mLocation == null) {
                    ToastUtil.toastShortMessage(getString(R.string.quick_group_creation_toast_locating));
                }
                break;
            case 2:
                if (isVisiable) {
                    initLocation();
                }
                // Message 2 reposts itself each 1000 ms, so after initEvent first posts it the
                // recheck loops until onDestroy clears weakHandler to null and the chain stops
                // here.
                if (this.weakHandler != null) {
                    this.weakHandler.sendEmptyMessageDelayed(2, 1000);
                }
                break;
        }
        return false;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActNearGroupListBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setStatusBarLightColor();
        mGroupInfoPresenter = new GroupInfoPresenter();
        mNearGroupAdapter = new NearGroupAdapter(mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mBinding.rvAlbum.setLayoutManager(layoutManager);
        mBinding.rvAlbum.setAdapter(mNearGroupAdapter);
        mNearGroupAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                if (view.getId() == R.id.agree) {
                    // Statuses 1 and 2 mean a join request already succeeded or the user is
                    // already a member, so a second request is not sent.
                    if (mList.get(i).getJoinStatus() == 1 || mList.get(i).getJoinStatus() == 2) {
                        return;
                    }
                    final NearGroupResp item = mList.get(i);
                    mGroupInfoPresenter.joinGroup(item.getGroupId(), "", new IUIKitCallback<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            super.onSuccess(data);
                            // Storing 1 lets a later server response or screen reload show the row
                            // as requested, since both read status from MMKVKits.
                            MMKVKits.saveJoinGroupStatus(item.getGroupId(), 1);
                            item.setJoinStatus(1);// 必须在 mNearGroupAdapter.notifyItemChanged（i） 之前
                            // The position is looked up again because rows may have been removed
                            // by a dismissed event while the join request was pending, making i
                            // stale; a removed row gives -1 and is skipped.
                            int index = mList.indexOf(item);
                            if (index >= 0) {
                                mNearGroupAdapter.notifyItemChanged(index);
                            }
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                            super.onError(module, errCode, errMsg);
                            ToastUtil.toastShortMessage(errMsg);
                        }
                    });
                }
            }
        });
        mNearGroupAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Only a stored status of 2 opens the chat; rows at 0 or 1 do nothing on tap.
                if (MMKVKits.getJoinGroupStatus(mList.get(i).getGroupId()) == 2) {
                    // While a call is in progress the chat is not opened and a toast is shown
                    // instead.
                    if (TencentKit.get().isMainTalk()) {
                        ToastUtil.toastShortMessage(TUIUtils.getString(com.tencent.qcloud.tuicore.R.string.tim_rtc_talking));
                        return;
                    }
                    // Drops rapid repeat taps so the chat screen is not started twice.
                    if (!ThrottleFirstUtils.isThrottleFirst()) return;
                    String chatName = mList.get(i).getName();
                    String chatId = mList.get(i).getGroupId();
                    Bundle bundle = new Bundle();
                    bundle.putString("chatId", chatId);
                    bundle.putString("chatName", chatName);
                    // 聊天类型
                    bundle.putInt("chatType", V2TIMConversation.V2TIM_GROUP);
                    bundle.putString("CHAT_CREATE", "0");
                    TUICore.startActivity("TUIGroupChatActivity", bundle);
                }
            }
        });
        mBinding.groupTitleBar.setTitle(TUIUtils.getString(R.string.quick_group_join_title), ITitleBarLayout.Position.MIDDLE);
        mBinding.groupTitleBar.setBackgroundColor(TUIUtils.getColor(R.color.white));
        mBinding.groupTitleBar.getRightGroup().setVisibility(View.GONE);
        mBinding.groupTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // First location check; the repeating recheck started in initEvent calls it again later.
        initLocation();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // 群通知 事件
        LiveEventBus.get(LiveBusConfig.GROUP.GROUP_EVENT_TIP_JOINED, String.class).observe(this, s -> {
            for (int i = 0; i < mList.size(); i++) {
                NearGroupResp bean = mList.get(i);
                if (TextUtils.equals(bean.getGroupId(), s)) {
                    bean.setJoinStatus(2);
                    MMKVKits.saveJoinGroupStatus(s, 2);
                    mNearGroupAdapter.notifyItemChanged(i);
                    break;
                }
            }
        });
        // 群被踢出 事件
        LiveEventBus.get(LiveBusConfig.GROUP.GROUP_EVENT_TIP_KICKED, String.class).observe(this, s -> {
            for (int i = 0; i < mList.size(); i++) {
                NearGroupResp bean = mList.get(i);
                if (TextUtils.equals(bean.getGroupId(), s)) {
                    bean.setJoinStatus(0);
                    MMKVKits.saveJoinGroupStatus(s, 0);
                    mNearGroupAdapter.notifyItemChanged(i);
                    break;
                }
            }
        });
        // 群被解散 事件
        LiveEventBus.get(LiveBusConfig.GROUP.GROUP_EVENT_TIP_DISMISSED, String.class).observe(this, s -> {
            for (int i = 0; i < mList.size(); i++) {
                NearGroupResp bean = mList.get(i);
                if (TextUtils.equals(bean.getGroupId(), s)) {
                    // The row is removed through the adapter only; its stored status is left
                    // unchanged.
                    mNearGroupAdapter.remove(bean);
                    break;
                }
            }
        });
        if (weakHandler != null) {
            // The first recheck is delayed by 5000 ms; after that message 2 repeats every 1000 ms.
            weakHandler.sendEmptyMessageDelayed(2, 5000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates so the listener set in initLocation gets no more fixes after the
        // screen is gone.
        LocationUtils.get().release();
        if (weakHandler != null) {
            weakHandler.removeMessages(1);
            weakHandler.removeMessages(2);
            weakHandler.removeCallbacksAndMessages(null);
            // Clearing the field is what ends the self-reposting message 2 and keeps the location
            // callbacks from posting again.
            weakHandler = null;
        }
    }

    /**
     * 推荐附近队伍列表
     */
    private void recommendNearTeamList(Location location) {
        OkGoTools.recommendNearTeamList(location, new JsonCallback<OkGoResponse<List<NearGroupResp>>>() {
            @Override
            public void onSuccess(Response<OkGoResponse<List<NearGroupResp>>> response) {
                if (response != null && response.body() != null && response.body().data != null) {
                    // First successful response: each group takes its stored status when that is
                    // nonzero, then the whole response fills the list.
                    if (mList.isEmpty()) {
                        for (NearGroupResp bean : response.body().data) {
                            int joinStatus = MMKVKits.getJoinGroupStatus(bean.getGroupId());
                            if (joinStatus != 0) {
                                bean.setJoinStatus(joinStatus);
                            }
                        }
                        mList.addAll(response.body().data);
                        mNearGroupAdapter.replaceData(response.body().data);
                        // Membership known to the IM SDK is applied after the server list,
                        // overriding stored statuses with 2 where the user is in the group.
                        getJoinedGroupList();
                    } else {
                        // Later responses are merged by group id: a group already shown only
                        // refreshes its status from storage, and a new group is appended with its
                        // stored status; rows missing from the new response stay in place.
                        List<NearGroupResp> mTempList = new ArrayList<>();
                        // 是否存在
                        for (NearGroupResp bean : response.body().data) {
                            boolean isHas = false;
                            for (int i = 0; i < mList.size(); i++) {
                                NearGroupResp group = mList.get(i);
                                if (TextUtils.equals(group.getGroupId(), bean.getGroupId())) {
                                    isHas = true;
                                    int joinStatus1 = group.getJoinStatus();
                                    int joinStatus2 = MMKVKits.getJoinGroupStatus(bean.getGroupId());
                                    // Example: a row showing 1 whose stored value became 2 through
                                    // a joined event is set to 2 and redrawn; equal values cause
                                    // no redraw.
                                    if (joinStatus1 != joinStatus2) {
                                        group.setJoinStatus(joinStatus2);
                                        mNearGroupAdapter.notifyItemChanged(i);
                                    }
                                    break;
                                }
                            }
                            if (!isHas) {
                                int joinStatus = MMKVKits.getJoinGroupStatus(bean.getGroupId());
                                if (joinStatus != 0) {
                                    bean.setJoinStatus(joinStatus);
                                }
                                mTempList.add(bean);
                            }
                        }
                        if (!mTempList.isEmpty()) {
                            mNearGroupAdapter.addData(mTempList);
                        }
                        getJoinedGroupList();
                    }
                }
            }
        });
    }

    /**
     * 获取已经加入的群列表
     */
    private void getJoinedGroupList() {
        // Asks the IM SDK for the groups the user belongs to and marks each matching row as
        // joined; groups not in mList are ignored.
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                if (v2TIMGroupInfos != null && !v2TIMGroupInfos.isEmpty()) {
                    for (V2TIMGroupInfo group : v2TIMGroupInfos) {
                        // Every joined group is compared against every row, so the work grows with
                        // both list sizes.
                        for (int i = 0; i < mList.size(); i++) {
                            NearGroupResp bean = mList.get(i);
                            if (TextUtils.equals(bean.getGroupId(), group.getGroupID())) {
                                int joinGroupStatus = MMKVKits.getJoinGroupStatus(group.getGroupID());
                                // Rows whose status or stored value is not yet 2 are forced to 2.
                                // A row and store that are both already 2 are left as they are.
                                if (bean.getJoinStatus() != 2 || joinGroupStatus != 2) {
                                    bean.setJoinStatus(2);
                                    MMKVKits.saveJoinGroupStatus(bean.getGroupId(), 2);
                                    mNearGroupAdapter.notifyItemChanged(i);
                                }
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {

            }

        });
    }

    /**
     * 定位
     */
    private void initLocation() {
        // Location service off: ask the user to switch it on instead of requesting updates.
        if (!LocationUtils.get().isLocServiceEnable(this)) {
            // Returning here keeps the once-a-second recheck from stacking a new dialog over one
            // already shown.
            if (mCustomDialog != null && mCustomDialog.isShow()) {
                return;
            }
            // Reset so that once the service is back on, the permission branch below starts
            // updates again.
            isInitLocation = false;
            // The recheck can run while the activity is closing, so no dialog is shown then.
            if (isFinishing()) {
                return;
            }
            mCustomDialog = DialogKits.confirm(new String[]{getString(R.string.no_loca_title), getString(R.string.no_loca_msg)}, new BaseListnener(true) {

                @Override
                public void onResult(Object data) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        // Opens the system location settings page; if no activity handles it, the
                        // general settings page is tried and a toast is shown if that also fails.
                        mActivity.startActivityForResult(intent, 102);
                    } catch (ActivityNotFoundException ex) {
                        intent.setAction(Settings.ACTION_SETTINGS);
                        try {
                            mActivity.startActivityForResult(intent, 102);
                        } catch (Exception e) {
                            ToastUtil.toastShortMessage(getString(R.string.no_loca_title));
                        }
                    }
                }

                @Override
                public void onCancel() {
                    // Declining to enable location closes the screen, since the list needs a
                    // position.
                    finish();
                }
            }).show(mActivity);
        } else {
            // The listener is set on every call, including each once-a-second recheck.
            LocationUtils.get().setUpdateLocation(new LocationUtils.UpdateLocation() {
                @Override
                public void onLocationChanged(Location location) {
                    if (location == null) return;
                    mLocation = location;
                    // Any fix cancels the pending no-fix warning.
                    if (weakHandler != null) {
                        weakHandler.removeMessages(1);
                    }
                    long currentTime = System.currentTimeMillis();
                    // At most one server request per 3000 ms; example: fixes at 1000, 2500 and
                    // 4200 ms after a request at 1000 ms send only the first and the last.
                    if ((currentTime - mCurrentTime) > 3000) {
                        mCurrentTime = currentTime;
                        recommendNearTeamList(location);
                    }
                }
            });
            if (LocationUtils.get().getPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (!isInitLocation) {
                    // Permission granted and updates not yet started: close any service dialog,
                    // reset the location helper and start updates once.
                    if (mCustomDialog != null && mCustomDialog.isShow()) {
                        mCustomDialog.dismiss();
                    }
                    // Releasing before starting avoids a second running update session when
                    // updates restart after the service was switched back on.
                    LocationUtils.get().release();
                    LocationUtils.get().starLocation(this);
                    isInitLocation = true;
                    if (weakHandler != null) {
                        // Arms the no-fix warning handled by message 1 in the handler.
                        weakHandler.sendEmptyMessageDelayed(1, 10000);
                    }
                }
            } else {
                // Permission missing: show the explanation dialog only once until the user answers
                // it.
                if (locationCustomDialog != null && locationCustomDialog.isShow()) {
                    return;
                }
                if (isShowLocation) return;
                isShowLocation = true;
                locationCustomDialog = DialogKits.confirm(new String[]{
                        getString(R.string.quick_group_creation_dialog_location_title),
                        getString(R.string.quick_group_creation_dialog_location_text),
                        getString(R.string.ok),
                        getString(R.string.cancel)
                }, new BaseListnener(true) {

                    @Override
                    public void onResult(int data) {
                        super.onResult(data);
                        // A result of 1 is the confirm choice and goes on to the permission
                        // request; any other result closes the screen.
                        if (data == 1) {
                            locationCheckPerm();
                        } else {
                            finish();
                        }
                    }
                }).show(mActivity);
            }
        }
    }

    /**
     * 检测并拉取地图授权
     */
    private void locationCheckPerm() {
        // Requests location permission through the helper; on grant it starts updates as
        // initLocation does, and on denial a toast is shown and the dialog may return on a later
        // recheck.
        LocationUtils.get().locationCheckPerm(this, new LocationUtils.locationPermission() {
            @Override
            public void onResult() {
                // The isInitLocation check keeps a grant arriving after updates already started
                // from starting them twice.
                if (!isInitLocation) {
                    if (mCustomDialog != null && mCustomDialog.isShow()) {
                        mCustomDialog.dismiss();
                    }
                    LocationUtils.get().release();
                    LocationUtils.get().starLocation(NearGroupListActivity.this.mActivity);
                    isInitLocation = true;
                    // Clearing the flag allows the permission dialog to show again if permission
                    // is later lost.
                    isShowLocation = false;
                    if (weakHandler != null) {
                        weakHandler.sendEmptyMessageDelayed(1, 10000);
                    }
                }
            }

            @Override
            public void onCancel() {
                // After a denial the next once-a-second recheck shows the permission dialog again,
                // since the flag is clear and permission is still missing.
                isShowLocation = false;
                ToastUtil.toastShortMessage(TUIUtils.getString(R.string.ble_pm_no_tip));
            }
        }, true);
    }
}
