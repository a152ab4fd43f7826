package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.fragments.BaseFragment;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.room.RoomUserInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.PocZegoButton;
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs;
import com.tencent.qcloud.tuikit.tuichat.databinding.ChatFragmentBinding;
import com.tencent.qcloud.tuikit.tuichat.databinding.ItemRoomUserInfoBinding;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;

import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoUser;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base of the chat screens (chat_fragment): the chat panel, the talk button with its talk views,
 * and the users of the chat's voice room. mAllRoomUserInfo holds everyone who may be in the room
 * (the two users, or the group's members), mRoomUserInfo those in it now, each marked while
 * talking. Voice messages that failed to send wait in mErrorAudioMessageMap for a resend.
 */
public class TUIBaseChatFragment extends BaseFragment {
    protected View baseView;
    protected ChatFragmentBinding binding;
    protected ChatView chatView;
    protected TitleBarLayout titleBar;
    protected PocZegoButton mPocBtn;
    protected ImageView mIvTalkMask;
    /**
     * Names who talks now.
     */
    protected TextView mUserTalkTips;
    /**
     * "conversation" when opened from the conversation list.
     */
    protected String chat_from;
    protected String mChatName;
    protected String mChatBackgroundThumbnailUrl;
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected final List<RoomUserInfo> mRoomUserInfo = new ArrayList<>();
    protected final List<RoomUserInfo> mAllRoomUserInfo = new ArrayList<>();
    protected Map<String, TUIMessageBean> mErrorAudioMessageMap = new LinkedHashMap<>();
    protected List<String> mErrorAudioMessageId = new ArrayList<>();
    private final Set<String> onlineUserIds = new LinkedHashSet<>();
    private final RoomUserAdapter roomUserAdapter = new RoomUserAdapter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ChatFragmentBinding.inflate(inflater, container, false);
        baseView = binding.getRoot();
        chatView = binding.chatLayout;
        return baseView;
    }

    /**
     * Finds the views; the subclasses then bind the presenter and the chat.
     */
    protected void initView() {
        titleBar = chatView.getTitleBar();
        mPocBtn = chatView.getInputLayout().getTalkBtn();
        mPocBtn.setTalkView(this, binding.rlTalkLayout, binding.tvTalkTips, binding.ivRecord);
        binding.rlTalkLayout.setVisibility(View.GONE);
        binding.tvTalkTips.setVisibility(View.INVISIBLE);
        binding.ivRecord.setVisibility(View.INVISIBLE);
        mIvTalkMask = chatView.getTalkMask();
        mUserTalkTips = chatView.getRoomInfo();
        mUserTalkTips.setVisibility(View.GONE);
        chatView.getRoomUserList().setAdapter(roomUserAdapter);
    }

    public ChatPresenter getPresenter() {
        return null;
    }

    public ChatInfo getChatInfo() {
        return null;
    }

    /**
     * The oldest voice message still waiting for a resend; it stays queued until a send of it
     * succeeds.
     */
    protected TUIMessageBean getErrorAudioMessage() {
        for (TUIMessageBean message : mErrorAudioMessageMap.values()) {
            return message;
        }
        return null;
    }

    /**
     * The room starts with the login user in it. A one-to-one chat's room is for its two users.
     */
    protected void initRoomUser() {
        ChatInfo info = getChatInfo();
        if (info != null && !(info instanceof GroupInfo)) {
            addKnownUser(TUILogin.getUserId(), TUILogin.getNickName(),
                    TUIChatConfigs.getConfigs().getGeneralConfig().getUserFaceUrl());
            addKnownUser(info.getId(), info.getChatName(), info.getFaceUrl());
        }
        onlineUserIds.add(TUILogin.getUserId());
        rebuildRoomUsers(null);
    }

    private void addKnownUser(String id, String name, String avatar) {
        if (findUser(mAllRoomUserInfo, id) == null) {
            RoomUserInfo user = new RoomUserInfo();
            user.setUserId(id);
            user.setUserName(TextUtils.isEmpty(name) ? id : name);
            user.setAvatar(avatar);
            mAllRoomUserInfo.add(user);
        }
    }

    private static RoomUserInfo findUser(List<RoomUserInfo> users, String id) {
        for (RoomUserInfo user : users) {
            if (TextUtils.equals(user.getUserId(), id)) {
                return user;
            }
        }
        return null;
    }

    /**
     * Users entered (ZegoUpdateType ADD) or left (DELETE) a group's voice room.
     */
    protected void updateGroupRoomUserOnline(List<ZegoUser> userList, int action) {
        if (userList == null) {
            return;
        }
        for (ZegoUser user : userList) {
            if (action == ZegoUpdateType.ADD.value()) {
                onlineUserIds.add(user.userID);
            } else if (!TextUtils.equals(user.userID, TUILogin.getUserId())) {
                onlineUserIds.remove(user.userID);
            }
        }
    }

    /**
     * Shows the group's room users again; a user the member list does not know yet gets the name
     * the room gave.
     */
    protected void updateGroupRoomUser(List<ZegoUser> userList, int action) {
        rebuildRoomUsers(userList);
    }

    /**
     * Users entered or left a one-to-one chat's voice room.
     */
    protected void updateC2CRoomUser(List<ZegoUser> userList, int action) {
        updateGroupRoomUserOnline(userList, action);
        rebuildRoomUsers(userList);
    }

    private void rebuildRoomUsers(List<ZegoUser> roomNames) {
        List<RoomUserInfo> users = new ArrayList<>();
        for (String id : onlineUserIds) {
            RoomUserInfo user = findUser(mAllRoomUserInfo, id);
            if (user == null) {
                user = findUser(mRoomUserInfo, id);
            }
            if (user == null && roomNames != null) {
                for (ZegoUser zegoUser : roomNames) {
                    if (TextUtils.equals(zegoUser.userID, id)) {
                        user = new RoomUserInfo();
                        user.setUserId(id);
                        user.setUserName(TextUtils.isEmpty(zegoUser.userName) ? id : zegoUser.userName);
                    }
                }
            }
            if (user != null) {
                users.add(user);
            }
        }
        mRoomUserInfo.clear();
        mRoomUserInfo.addAll(users);
        showTalkers();
    }

    /**
     * With isTalking, the users (ids joined by ",") are the ones talking now, and only they are
     * marked; a talking user is in the room even when their entry was not reported yet. Without,
     * the users stopped talking, and no users given means nobody talks any more.
     */
    protected void refreshUserStatus(String userIds, boolean isTalking) {
        Set<String> ids = new LinkedHashSet<>();
        for (String id : TextUtils.isEmpty(userIds) ? new String[0] : userIds.split(",")) {
            if (!TextUtils.isEmpty(id)) {
                ids.add(id);
            }
        }
        boolean entered = false;
        for (String id : ids) {
            if (isTalking && onlineUserIds.add(id)) {
                entered = true;
            }
        }
        for (List<RoomUserInfo> users : Arrays.asList(mRoomUserInfo, mAllRoomUserInfo)) {
            for (RoomUserInfo user : users) {
                if (isTalking) {
                    user.setTalking(ids.contains(user.getUserId()));
                } else if (ids.isEmpty() || ids.contains(user.getUserId())) {
                    user.setTalking(false);
                }
            }
        }
        if (entered) {
            rebuildRoomUsers(null);
        } else {
            showTalkers();
        }
    }

    private void showTalkers() {
        roomUserAdapter.notifyDataSetChanged();
        List<String> names = new ArrayList<>();
        for (RoomUserInfo user : mRoomUserInfo) {
            if (user.isTalking()) {
                names.add(user.getUserName());
            }
        }
        if (mUserTalkTips == null) {
            return;
        }
        if (names.isEmpty()) {
            mUserTalkTips.setVisibility(View.GONE);
        } else {
            mUserTalkTips.setText(String.format(TUIUtils.getString(R.string.tim_talking_status), TextUtils.join(", ", names)));
            mUserTalkTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getPresenter() != null) {
            getPresenter().removeListener();
        }
        compositeDisposable.dispose();
    }

    private class RoomUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemRoomUserInfoBinding item = ItemRoomUserInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new RecyclerView.ViewHolder(item.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemRoomUserInfoBinding item = ItemRoomUserInfoBinding.bind(holder.itemView);
            RoomUserInfo user = mRoomUserInfo.get(position);
            item.tvName.setText(user.getUserName());
            GlideEngine.loadUserIcon(item.ivAvatar, user.getAvatar());
            item.ivStatus.setVisibility(user.isTalking() ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public int getItemCount() {
            return mRoomUserInfo.size();
        }
    }
}
