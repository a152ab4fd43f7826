/*
 * Shows the profile of the user whose id arrives in the "friendId" extra, and lets the viewer
 * start a chat or send a friend request, and remark, delete or report that user from a title-bar
 * menu. On every onResume, getUserInfo fetches the profile. Its success callback stores
 * mUserInfoData, then calls isFriends and getImageWall and fills the header, name, sign, birthday
 * and region views. isFriends asks ContactPresenter whether userId is a friend, sets the isFriends
 * flag and the button text, and only then calls setMenu, so the menu contents depend on that check
 * finishing. The bottom button and the right title-bar icon do nothing while the data they need is
 * still null.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.sollaria.module_base.base_util.DialogKits;
import com.sollaria.module_base.base_util.ThrottleFirstUtils;
import com.sollaria.module_base.base_util.TimeUtil;
import com.sollaria.module_base.config.LiveBusConfig;
import com.sollaria.module_base.databinding.BaseDialogConfirmBinding;
import com.sollaria.module_base.rxjava.RxCommon;
import com.sollaria.module_base.rxjava.RxJavaTools;
import com.ruffian.library.widget.RTextView;
import com.tencent.imsdk.v2.V2TIMFriendCheckResult;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.bean.ImageUrlBean;
import com.tencent.qcloud.tuicore.component.SimpleAdapter;
import com.tencent.qcloud.tuicore.component.action.PopActionClickListener;
import com.tencent.qcloud.tuicore.component.action.PopMenuAction;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.manager.LiveEventManager;
import com.tencent.qcloud.tuicore.okgo.OkGoTools;
import com.tencent.qcloud.tuicore.okgo.respone.UserDetailData;
import com.tencent.qcloud.tuicore.okgo.respone.UserFriendsInfoResp;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.TencentKit;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.classicui.util.ContactStartChatUtils;
import com.tencent.qcloud.tuikit.tuicontact.databinding.ContactFriendsDetailActBinding;
import com.tencent.qcloud.tuikit.tuicontact.menu.MenuContactPop;
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//好友详情
public class FriendsDetailAct extends BaseLightActivity {

    private ContactFriendsDetailActBinding mBinding;
    /**
     * Banner images from the last fetch. They are cleared and refilled on each fetch, and read by
     * the page-change and page-click callbacks and by updateBar to size the segment bar.
     */
    private List<ImageUrlBean> listImg = new ArrayList<ImageUrlBean>();
    private String userId;
    /**
     * Written only by the friend check in isFriends and false until it succeeds. A failed check
     * leaves it unchanged, so the button and menu keep their last known state.
     */
    private boolean isFriends;
    private SimpleAdapter simpleAdapter;
    private BannerViewPager<ImageUrlBean> mViewPager;
    /**
     * Rebuilt on every friend-check result. It stays null until the first result, which keeps the
     * right title-bar click a no-op.
     */
    private MenuContactPop mMenuPop;
    /**
     * Profile from the last successful fetch, and null before it. The click handlers test it
     * because the fetch is asynchronous.
     */
    private UserDetailData mUserInfoData;
    private ContactPresenter mContactPresenter;

    @Override
    protected void initView() {
        super.initView();
        mBinding = ContactFriendsDetailActBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setStatusBarLightColor();
        mContactPresenter = new ContactPresenter();
        // getExtras() returns null when the intent carries no extras, so any caller must put a
        // "friendId" string in the launching intent.
        userId = getIntent().getExtras().getString("friendId");
        LiveEventManager.pointSend("SollariaEarphone.DSFreindInfoVC");
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mBinding.addFriendTitlebar.setBackgroundColor(Utils.getApp().getColor(R.color.white));
        mBinding.addFriendTitlebar.setTitle(getString(R.string.home_more), ITitleBarLayout.Position.RIGHT);
        mBinding.addFriendTitlebar.setRightIcon(R.drawable.title_bar_more_menu_light);

        mBinding.addFriendTitlebar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Toggles the menu, but only after both the profile fetch and the friend check have
        // produced mUserInfoData and mMenuPop.
        mBinding.addFriendTitlebar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenuPop == null || mUserInfoData == null) {
                    return;
                }
                if (mMenuPop.isShowing()) {
                    mMenuPop.hide();
                } else {
                    mMenuPop.show(SizeUtils.dp2px(0));
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mBinding.tvAddFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserInfoData == null) {
                    return;
                }
                // When ThrottleFirstUtils reports a repeated tap, the tap is ignored, so one press
                // cannot open two chat or add-friend screens.
                if(!ThrottleFirstUtils.isThrottleFirst()) {
                    return;
                }
                if (isFriends) {
                    // While TencentKit.get().isMainTalk() is true, a toast is shown and no chat is
                    // opened.
                    if (TencentKit.get().isMainTalk()) {
                        ToastUtil.toastShortMessage(TUIUtils.getString(com.tencent.qcloud.tuicore.R.string.tim_rtc_talking));
                        return;
                    }
                    // Both branches post 1 on the CREATE_GROUP_FROM_CHAT channel before leaving
                    // this page.
                    LiveEventBus.get(LiveBusConfig.USER.CREATE_GROUP_FROM_CHAT).post(1);
                    // The chat title prefers the remark over the nickname, the same rule used for
                    // tvName below.
                    if (!TextUtils.isEmpty(mUserInfoData.getRemark())) {
                        ContactStartChatUtils.startChatActivity(userId, 1, mUserInfoData.getRemark(), mUserInfoData.getImageUrl());
                    } else {
                        ContactStartChatUtils.startChatActivity(userId, 1, mUserInfoData.getNick(), mUserInfoData.getImageUrl());
                    }
                    // Closes this page after opening the chat, so it is not left under the chat
                    // screen in the back stack.
                    finish();
                } else {
                    Bundle param = new Bundle();
                    // Prefixing with "" turns the user id into a string whatever its type. Note
                    // that the sign text, not the remark, goes under the "friendRemark" key.
                    param.putString("friendId", "" + mUserInfoData.getUserId());
                    param.putString("friendRemark", mUserInfoData.getSign());
                    param.putString("FRIEND_AVATAR", mUserInfoData.getImageUrl());
                    param.putString("FRIEND_NICK", mUserInfoData.getNick());
                    TUICore.startActivity("AddNewFriendsAct",param);
                    LiveEventBus.get(LiveBusConfig.USER.CREATE_GROUP_FROM_CHAT).post(1);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume, not once at creation, reloads the profile, the friend state
        // and the menu each time the page returns to the front.
        getUserInfo();
    }

    private void getUserInfo() {
        // RxCommon is bound to the activity's mCompositeDisposable. handler performs the
        // synchronous lookup, and its response or error is routed to success or failure.
        RxJavaTools.createObservable(new RxCommon<UserFriendsInfoResp>(mCompositeDisposable) {
            @Override
            public UserFriendsInfoResp handler() {
                return OkGoTools.searchUserInfoSync(userId);
            }

            @Override
            public void failure(Throwable e) {
                ToastUtil.toastShortMessage(TUIUtils.getString(R.string.api_tip_title));
            }

            @Override
            public void success(UserFriendsInfoResp resp) {
                // A response code of -1 is treated as a failed lookup: the user sees a toast and
                // the page closes.
                if (resp.code == -1) {
                    ToastUtil.toastShortMessage(TUIUtils.getString(R.string.api_tip_title));
                    finish();
                    return;
                }
                // Everything below touches views, so a result that arrives after the activity is
                // destroyed is dropped.
                if (isDestroyed()) {
                    return;
                }
                // mUserInfoData must be assigned first, because isFriends (through setMenu) and
                // getImageWall both read it.
                mUserInfoData = resp.data;
                isFriends();
                getImageWall();
                updateUIGender(mUserInfoData);
                setHead(mUserInfoData.getImageUrl(), mUserInfoData.getNick(), mBinding.ivHead, mBinding.tvHead);
                if (!TextUtils.isEmpty(mUserInfoData.getRemark())) {
                    mBinding.tvName.setText(mUserInfoData.getRemark());
                } else {
                    mBinding.tvName.setText(mUserInfoData.getNick());
                }
                if (!TextUtils.isEmpty(mUserInfoData.getSign())) {
                    mBinding.tvSign.setVisibility(View.VISIBLE);
                    mBinding.tvSign.setText(mUserInfoData.getSign());
                } else {
                    mBinding.tvSign.setVisibility(View.GONE);
                }
                // The ID label shows the id taken from the intent, not the id in the response.
                mBinding.tvId.setText("ID：" + userId);

                //0不显示1生日2年龄
                if (mUserInfoData.getBirthShowMark() != 0) {
                    mBinding.tvBir.setVisibility(View.VISIBLE);
                    if (mUserInfoData.getBirthShowMark() == 1) {
                        // Birthday and age are both derived from getBirthday(): mark 1 formats it
                        // with TimeUtil.bir, and any other non-zero mark formats it with
                        // TimeUtil.age.
                        mBinding.tvBir.setText(getString(R.string.bir) + TimeUtil.bir(mUserInfoData.getBirthday()));
                    } else {
                        mBinding.tvBir.setText(getString(R.string.age) + TimeUtil.age(mUserInfoData.getBirthday()));
                    }
                } else {
                    mBinding.tvBir.setVisibility(View.GONE);
                }
                // When the region is hidden, the text is cleared but the view stays visible.
                if (mUserInfoData.getRegionShowMark()) {
                    mBinding.tvCity.setText(getString(R.string.user_city) + "：" + mUserInfoData.getRegion());
                } else {
                    mBinding.tvCity.setText("");
                }
            }
        });
    }

    private void updateUIGender(UserDetailData data) {
        // Chooses the gender icon. UNKNOWN clears the image with resource 0.
        switch (data.getGenderEnum()) {
            case UNKNOWN:
                mBinding.ivSex.setImageResource(0);
                break;
            case MALE:
                mBinding.ivSex.setImageResource(R.drawable.ic_sex_man);
                break;
            case FEMALE:
                mBinding.ivSex.setImageResource(R.drawable.ic_sex_wuman);
                break;
        }
        //隐藏性别
        if (!data.isSexShowMark()) {
            mBinding.ivSex.setImageResource(0);
        }
    }

    private void getImageWall() {
        // The list is cleared before refilling, so repeated resumes do not stack duplicate images.
        // addAll throws if getImageList() returns null.
        listImg.clear();
        listImg.addAll(mUserInfoData.getImageList());
        // The carousel is set up only when there is at least one image. With none, it is left
        // untouched and vgImgNo is shown instead.
        if (!listImg.isEmpty()) {
            mViewPager = mBinding.vgImg;
            simpleAdapter = new SimpleAdapter();
            // The carousel loops without autoplay, has 4dp gaps, shows 30dp of each neighbouring
            // page and hides its built-in indicator, because llBar serves as the indicator.
            mViewPager.setCanLoop(true);
            mViewPager.setAutoPlay(false);
            mViewPager.setPageMargin(SizeUtils.dp2px(4));
            mViewPager.setRevealWidth(SizeUtils.dp2px(30));
            mViewPager.setIndicatorVisibility(View.GONE);
            mViewPager.setPageStyle(2);
            mViewPager.setAdapter(simpleAdapter);
            // 设置数据
            mViewPager.create(listImg);
            // Builds the segment bar for the new list before the page-change callback starts
            // updating it.
            updateBar();
            mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    for (int i = 0; i < listImg.size(); i++) {
                        if (mBinding.llBar.getChildAt(i) != null) {
                            if (i == position) {
                                mBinding.llBar.getChildAt(i).setAlpha(1);
                            } else {
                                mBinding.llBar.getChildAt(i).setAlpha(0);
                            }
                        }
                    }
                }
            });
            mViewPager.setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                @Override
                public void onPageClick(View clickedView, int position) {
                    // All URLs are collected in list order, so BigImgAct can open the full list at
                    // the clicked position.
                    ArrayList<String> dataList = new ArrayList<>();
                    for (int i = 0; i < listImg.size(); i++) {
                        dataList.add(listImg.get(i).getUrl());
                    }
                    TUICore.startActivityIntent("BigImgAct", dataList, position);
                }
            });
        }
        // INVISIBLE, unlike GONE, keeps the placeholder's layout space when images exist.
        mBinding.vgImgNo.setVisibility(listImg.size() == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateBar() {
        // Old segments are removed first, because this runs again on every fetch.
        mBinding.llBar.removeAllViews();
        // Zero or one image needs no position indicator, so the bar is hidden.
        if (listImg.size() == 0 || listImg.size() == 1) {
            mBinding.llBar.setVisibility(View.GONE);
            return;
        }
        mBinding.llBar.setVisibility(View.VISIBLE);
        for (int i = 0; i < listImg.size(); i++) {
            View view = new View(mContext);
            // Width 0 with weight 1 splits the bar evenly: with 4 images, each 3dp-high segment
            // takes a quarter of the width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, SizeUtils.dp2px(3));
            params.weight = 1;
            view.setLayoutParams(params);
            view.setBackgroundResource(R.drawable.base_bg_r20_29);
            // The initial opacity matches the carousel's current item, so the bar is right before
            // any page change fires.
            if (mBinding.vgImg.getCurrentItem() == i) {
                view.setAlpha(1);
            } else {
                view.setAlpha(0);
            }
            mBinding.llBar.addView(view);
        }
    }

    private void setHead(String url, String name, ImageView img, RTextView head) {
        // The image is loaded only for a non-empty URL other than the fixed URL compared here.
        // Otherwise a text avatar is shown: the first UTF-16 char of the name ("Alice" gives "A"),
        // or blank for an empty name.
        if (!TextUtils.equals("https://files.example/system/hole.png", url) && !TextUtils.isEmpty(url)) {
            head.setVisibility(View.GONE);
            GlideEngine.loadImage(img, url);
        } else {
            img.setImageResource(0);
            head.setVisibility(View.VISIBLE);
            head.setText(TextUtils.isEmpty(name) ? "" : name.substring(0, 1));
        }
    }

    private void isFriends() {
        // checkFriend takes a list, so the single id is wrapped in a one-element list.
        List<String> list = new ArrayList<>();
        list.add(userId);
        mContactPresenter.checkFriend(list, new IUIKitCallback<V2TIMFriendCheckResult>() {
            @Override
            public void onSuccess(V2TIMFriendCheckResult data) {
                super.onSuccess(data);
                int resultCode = data.getResultType();
                // 1: in my friend list, 3: friends both ways
                if (resultCode == 1 || resultCode == 3) {
                    // Any result type other than 1 or 3 counts as not a friend and shows the
                    // add-friend text.
                    mBinding.tvAddFriends.setText(TUIUtils.getString(R.string.add_friends_btn_chat));
                    isFriends = true;
                } else {
                    mBinding.tvAddFriends.setText(TUIUtils.getString(R.string.add_friends_btn_name));
                    isFriends = false;
                }
                // On the viewer's own profile the button is made INVISIBLE, so it keeps its space
                // but cannot be seen.
                if (TextUtils.equals(userId, TUILogin.getUserId())) {
                    mBinding.tvAddFriends.setVisibility(View.INVISIBLE);
                } else {
                    mBinding.tvAddFriends.setVisibility(View.VISIBLE);
                }
                // setMenu runs after isFriends is updated, so the remark and delete entries match
                // the result.
                setMenu();
            }

            @Override
            public void onError(String module, int code, String desc) {
                super.onError(module, code, desc);
                // Both error overloads lead to the same handling.
                onCheckFriendFailed();
            }

            @Override
            public void onError(int code, String desc, V2TIMFriendCheckResult data) {
                super.onError(code, desc, data);
                onCheckFriendFailed();
            }
        });
    }

    /**
     * After a failed check the button is hidden, and the menu is rebuilt from the previous
     * isFriends value. On a first load that value is false, so only the report entry appears.
     */
    private void onCheckFriendFailed() {
        if (isDestroyed()) {
            return;
        }
        ToastUtil.toastShortMessage(TUIUtils.getString(R.string.api_tip_title));
        mBinding.tvAddFriends.setVisibility(View.INVISIBLE);
        setMenu();
    }

    private void setMenu() {
        // A new popup anchored to the right title-bar icon is made on each call, replacing the
        // previous one.
        mMenuPop = new MenuContactPop(mActivity, mBinding.addFriendTitlebar.getRightIcon());
        PopActionClickListener listener = new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                PopMenuAction action = (PopMenuAction) data;
                // Actions are told apart by comparing their names with the same string resources
                // used when building them below, so those names and these comparisons must stay in
                // step.
                if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.tim_remark_friends))) {
                    Bundle param = new Bundle();
                    param.putString("friendId", mUserInfoData.getUserId());
                    param.putString("FRIEND_NICK", mUserInfoData.getNick());
                    param.putString("friendRemark", mUserInfoData.getRemark());
                    TUICore.startActivity("FriendsRemarkAct", param);
                } else if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.tim_delete_friends))) {
                    DialogKits.centerDialog().setCustomView(new OnBindView<CustomDialog>(R.layout.base_dialog_confirm) {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            BaseDialogConfirmBinding binding = BaseDialogConfirmBinding.bind(v);
                            String s = TUIUtils.getString(R.string.tim_delete_friends_tips);
                            String userName = mUserInfoData.getNick();
                            // The confirmation text fills the tips format string with the remark
                            // if set, else the nickname.
                            String t = String.format(s, !TextUtils.isEmpty(mUserInfoData.getRemark()) ? mUserInfoData.getRemark() : userName);
                            binding.tvMsg.setText(t);
                            binding.tvConfirm.setOnClickListener(view -> {
                                // The dialog is dismissed before the delete request is sent, so
                                // the request runs without it.
                                dialog.dismiss();
                                List<String> list = new ArrayList<>();
                                list.add(userId);
                                mContactPresenter.deleteFromFriendList(list, new IUIKitCallback<V2TIMFriendOperationResult>() {
                                    @Override
                                    public void onSuccess(V2TIMFriendOperationResult data) {
                                        super.onSuccess(data);
                                        LogUtils.i("删除好友成功code:" + data.getResultCode());
                                        ToastUtil.toastShortMessage(TUIUtils.getString(R.string.tim_delete_friends_ok));
                                        Map<String, Object> param = new HashMap<>();
                                        param.put("friendId", userId);
                                        // The "eventUser" event is notified with the friendId so
                                        // other listeners can react to the deletion, and then this
                                        // page closes.
                                        TUICore.notifyEvent("eventUser", "EVENT_SUB_KEY_DELETE_FRIEND", param);
                                        FriendsDetailAct.this.finish();
                                    }

                                    @Override
                                    public void onError(int code, String desc, V2TIMFriendOperationResult data) {
                                        super.onError(code, desc, data);
                                    }
                                });
                            });
                            binding.tvCancel.setOnClickListener((v1) -> {
                                dialog.dismiss();
                            });
                        }
                    }).show();
                } else if (TextUtils.equals(action.getActionName(), getResources().getString(R.string.tim_report_user))) {
                    Bundle param = new Bundle();
                    param.putString("friendId", mUserInfoData.getUserId());
                    TUICore.startActivity("ReportGroupAct", param);
                }
                // The menu hides after every action, including the one that opens the delete
                // dialog.
                mMenuPop.hide();
            }
        };

        // The menu order is remark, delete, report. Non-friends get only the report entry.
        List<PopMenuAction> actions = new ArrayList<>();
        // This first instance is filled and added only in the friend branch. Otherwise it goes
        // unused.
        PopMenuAction action = new PopMenuAction();
        if (isFriends) {
            action.setActionName(getResources().getString(R.string.tim_remark_friends));
            action.setActionClickListener(listener);
            action.setIconResId(R.drawable.tim_remark_friends);
            actions.add(action);

            PopMenuAction deleteAction = new PopMenuAction();
            deleteAction.setActionName(getResources().getString(R.string.tim_delete_friends));
            deleteAction.setIconResId(R.drawable.tim_delete_friends);
            deleteAction.setActionClickListener(listener);
            actions.add(deleteAction);
        }
        PopMenuAction reportUserAction = new PopMenuAction();
        reportUserAction.setActionName(getResources().getString(R.string.tim_report_user));
        reportUserAction.setIconResId(R.drawable.tim_report_user);
        reportUserAction.setActionClickListener(listener);
        actions.add(reportUserAction);

        mMenuPop.setMenuAction(actions);
    }
}
