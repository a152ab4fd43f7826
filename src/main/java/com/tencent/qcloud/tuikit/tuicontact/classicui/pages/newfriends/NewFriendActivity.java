/*
 * Shows the friend requests loaded by NewFriendPresenter in a ListView and lets each be accepted
 * or refused in place. onResume refills the shared mData list and switches between the list and
 * the empty tip. ApplicationAdapter draws every row from that same list, and its agree and refuse
 * buttons call answer, which asks the presenter and redraws on success. A row tap hands the tapped
 * FriendApplicationBean to NewFriendsApplyAct as the "content" extra, so the bean must be storable
 * as an Intent extra.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages.newfriends;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.blankj.utilcode.util.Utils;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.bean.FriendApplicationBean;
import com.tencent.qcloud.tuikit.tuicontact.databinding.ContactNewFriendActivityBinding;
import com.tencent.qcloud.tuikit.tuicontact.databinding.ContactNewFriendItemBinding;
import com.tencent.qcloud.tuikit.tuicontact.presenter.NewFriendPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Friend requests sent to the user, from the contact tab's new-friends row. Each can be accepted
 * or refused here; a tap opens it in NewFriendsApplyAct.
 */
public class NewFriendActivity extends BaseLightActivity {
    private ContactNewFriendActivityBinding mBinding;
    private NewFriendPresenter presenter;
    /**
     * The one list that the adapter, the item click handler and answer all read. It is final, so
     * it is refilled in place, and it only shrinks outside a reload when a refusal succeeds.
     */
    private final List<FriendApplicationBean> mData = new ArrayList<>();
    /**
     * The adapter reads mData at draw time, so mData must be updated before notifyDataSetChanged
     * is called.
     */
    private final ApplicationAdapter adapter = new ApplicationAdapter();

    @Override
    protected void initView() {
        super.initView();
        setStatusBarLightColor();
        mBinding = ContactNewFriendActivityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        presenter = new NewFriendPresenter();
        mBinding.newFriendList.setAdapter(adapter);
        // position is used directly as an index into mData, the same mapping the adapter's getItem
        // uses.
        mBinding.newFriendList.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(mContext, NewFriendsApplyAct.class);
            intent.putExtra("content", mData.get(position));
            startActivity(intent);
        });
        // The tip text is set once here; each load decides whether the tip is visible.
        mBinding.notFoundTip.setText(TUIUtils.getString(R.string.no_friend_apply));
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mBinding.newFriendTitlebar.setBackgroundColor(Utils.getApp().getColor(R.color.white));
        mBinding.newFriendTitlebar.setTitle(TUIUtils.getString(R.string.contact_new_friends), ITitleBarLayout.Position.MIDDLE);
        mBinding.newFriendTitlebar.setOnLeftClickListener(v -> finish());
    }

    /**
     * Reloads on every return, so requests answered in NewFriendsApplyAct leave the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Only onSuccess is given here, so the list and the tip change only after a successful
        // load.
        presenter.loadFriendApplicationList(new IUIKitCallback<List<FriendApplicationBean>>() {
            @Override
            public void onSuccess(List<FriendApplicationBean> data) {
                // Refilling the same list object keeps the adapter and the click handler pointed
                // at the current rows.
                mData.clear();
                mData.addAll(data);
                adapter.notifyDataSetChanged();
                // With an empty result the tip shows and the list hides; with three requests the
                // tip hides and the list shows.
                mBinding.notFoundTip.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
                mBinding.newFriendList.setVisibility(mData.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Sends one answer through the presenter, and both outcomes share one callback. On success a
     * refused request is removed from mData by equals; an accepted one stays, and its row then
     * shows buttons or the accepted label according to bean.isAccept(). On error only a toast with
     * the code and message appears.
     */
    private void answer(FriendApplicationBean bean, boolean accept) {
        IUIKitCallback<Void> callback = new IUIKitCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (!accept) {
                    mData.remove(bean);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastShortMessage("Error code = " + errCode + ", desc = " + errMsg);
            }
        };
        if (accept) {
            presenter.acceptFriendApplication(bean, callback);
        } else {
            presenter.refuseFriendApplication(bean, callback);
        }
    }

    /**
     * Rows map one to one onto mData. Item ids are plain positions, so they change when the list
     * is reloaded.
     */
    private class ApplicationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is bound rather than inflated again, which works because this list
            // has a single row layout.
            ContactNewFriendItemBinding binding = convertView == null
                    ? ContactNewFriendItemBinding.inflate(getLayoutInflater(), parent, false)
                    : ContactNewFriendItemBinding.bind(convertView);
            FriendApplicationBean bean = mData.get(position);
            String nickname = bean.getFriendApplication().getNickname();
            // Falls back to the user id when the nickname is null or empty.
            binding.name.setText(nickname == null || nickname.isEmpty() ? bean.getUserId() : nickname);
            binding.description.setText(bean.getFriendApplication().getAddWording());
            GlideEngine.loadUserIcon(binding.avatar, bean.getFriendApplication().getFaceUrl());
            // An accepted request hides both buttons and shows the accepted label; any other
            // request shows the two buttons.
            binding.agree.setVisibility(bean.isAccept() ? View.GONE : View.VISIBLE);
            binding.reject.setVisibility(bean.isAccept() ? View.GONE : View.VISIBLE);
            binding.resultTv.setVisibility(bean.isAccept() ? View.VISIBLE : View.GONE);
            binding.resultTv.setText(TUIUtils.getString(R.string.accepted));
            binding.agree.setText(TUIUtils.getString(R.string.agree));
            binding.reject.setText(TUIUtils.getString(R.string.refuse));
            // The listeners are set again on every bind, so a recycled row acts on the bean it now
            // shows, not on the one it showed before.
            binding.agree.setOnClickListener(v -> answer(bean, true));
            binding.reject.setOnClickListener(v -> answer(bean, false));
            return binding.getRoot();
        }
    }
}
