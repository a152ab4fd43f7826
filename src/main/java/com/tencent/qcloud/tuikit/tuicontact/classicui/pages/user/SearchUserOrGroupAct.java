/*
 * Searches the server for either users or groups, chosen once by the "isGroup" intent extra, and
 * lists the matches with an action button on each row. onCreate builds the adapter and row clicks
 * for that mode, then searchEvent wires the text box. Typing shows a tap-to-search row, and that
 * row or the keyboard's search key calls searchUser, which fills the list or shows a not-found
 * dialog. A row's button opens a chat, joins a group or starts a friend request; tapping the row
 * opens a detail screen and closes this one.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.lzy.okgo.model.Response;
import com.sollaria.module_base.base_util.DialogKits;
import com.sollaria.module_base.databinding.BaseDialogConfirmBinding;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.okgo.OkGoTools;
import com.tencent.qcloud.tuicore.okgo.callback.JsonCallback;
import com.tencent.qcloud.tuicore.okgo.models.OkGoResponse;
import com.tencent.qcloud.tuicore.okgo.respone.GroupInfoResp;
import com.tencent.qcloud.tuicore.okgo.respone.UserInfoResp;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuicore.util.TencentKit;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.classicui.util.ContactStartChatUtils;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.SearchGroupAdapter;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.SearchUserAdapter;
import com.tencent.qcloud.tuikit.tuicontact.databinding.ContactSearchUserGroupActivityBinding;
import com.tencent.qcloud.tuikit.tuicontact.presenter.AddMorePresenter;

import java.util.ArrayList;
import java.util.List;

public class SearchUserOrGroupAct extends BaseLightActivity {

    private static final String TAG = "SearchUserOrGroupAct";
    /**
     * Backing lists for the two adapters; only the one matching mIsGroup is ever filled, and only
     * its adapter is created.
     */
    private List<GroupInfoResp> mGroupList = new ArrayList<>();
    private SearchGroupAdapter mSearGroupAdapter;
    private List<UserInfoResp> mContactItemList = new ArrayList<>();
    private SearchUserAdapter mSearchUserAdapter;
    private ContactSearchUserGroupActivityBinding mBinding;
    /**
     * Set once in onCreate, and every later user/group branch reads it; the other mode's adapter
     * stays null, so adapter calls must stay behind these branches.
     */
    private boolean mIsGroup;
    /**
     * The group row clicked last; it is set on every child click, before the view id is checked.
     */
    private GroupInfoResp mGroupInfo;
    private AddMorePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ContactSearchUserGroupActivityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setStatusBarLightColor();
        presenter = new AddMorePresenter();

        // getExtras() must not be null, so the screen has to be started with extras; a missing
        // "isGroup" key reads as false and gives user search.
        mIsGroup = this.getIntent().getExtras().getBoolean("isGroup");
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mBinding.recycler.setLayoutManager(manager);
        if (mIsGroup) {
            mBinding.edtSearch.setHint(TUIUtils.getString(R.string.add_group_search_hint));
            mSearGroupAdapter = new SearchGroupAdapter(mGroupList);
            mBinding.recycler.setAdapter(mSearGroupAdapter);
            // Child clicks are told apart by view id: the add button and the row's info area.
            mSearGroupAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    mGroupInfo = mGroupList.get(position);
                    if (view.getId() == R.id.tv_add_btn) {
                        // A member goes straight to the group chat, unless TencentKit reports
                        // isMainTalk, in which case only a toast is shown. A non-member triggers
                        // presenter.joinGroup and stays on this screen.
                        if (mGroupInfo.isTeamMember()) {
                            if (TencentKit.get().isMainTalk()) {
                                ToastUtil.toastShortMessage(TUIUtils.getString(com.tencent.qcloud.tuicore.R.string.tim_rtc_talking));
                                return;
                            }
                            // 2: group conversation
                            ContactStartChatUtils.startChatActivity(mGroupInfo.getGroupId(), 2, mGroupInfo.getName(), "");
                        } else {
                            presenter.joinGroup(mGroupInfo.getGroupId(), "");
                        }
                    } else if (view.getId() == R.id.rl_user_info) {
                        // The detail screen receives the group's ID, name, avatar URL and
                        // introduction, then this screen finishes.
                        mGroupInfo = mGroupList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("groupId", mGroupInfo.getGroupId());
                        bundle.putString("groupName", mGroupInfo.getName());
                        bundle.putString("groupFaceUrl", mGroupInfo.getFaceurl());
                        bundle.putString("groupIntroduction", mGroupInfo.getIntroduction());
                        TUICore.startActivity("GroupDetailAct", bundle);
                        finish();
                    }
                }
            });
        } else {
            mBinding.edtSearch.setHint(TUIUtils.getString(R.string.add_friends_search_hint));
            mSearchUserAdapter = new SearchUserAdapter(mContactItemList);
            mBinding.recycler.setAdapter(mSearchUserAdapter);
            mSearchUserAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Stored in a field; a click on any other child view only updates it.
                    contactItemBean = mContactItemList.get(position);
                    if (view.getId() == R.id.tv_add_btn) {
                        // A friend gets a one-to-one chat at once and this screen stays open.
                        // Anyone else goes to AddNewFriendsAct, which receives the user's sign as
                        // friendRemark plus avatar and nickname, and this screen closes.
                        if (contactItemBean.isFriend()) {
                            // 1: one-to-one conversation
                            ContactStartChatUtils.startChatActivity(contactItemBean.getUserId(), 1, contactItemBean.getNick(), "");
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("friendId", contactItemBean.getUserId());
                            bundle.putString("friendRemark", contactItemBean.getSign());
                            bundle.putString("FRIEND_AVATAR", contactItemBean.getImageUrl());
                            bundle.putString("FRIEND_NICK", contactItemBean.getNick());
                            TUICore.startActivity("AddNewFriendsAct", bundle);
                            finish();
                        }
                    } else if (view.getId() == R.id.rl_user_info) {
                        // Same extras as the add-friend path, but sent to FriendsDetailAct.
                        contactItemBean = mContactItemList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("friendId", contactItemBean.getUserId());
                        bundle.putString("friendRemark", contactItemBean.getSign());
                        bundle.putString("FRIEND_AVATAR", contactItemBean.getImageUrl());
                        bundle.putString("FRIEND_NICK", contactItemBean.getNick());
                        TUICore.startActivity("FriendsDetailAct", bundle);
                        finish();
                    }
                }
            });
        }
        LogUtils.iTag(TAG, "onCreate:mIsGroup:" + mIsGroup);

        mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchEvent();
    }

    /**
     * The user row clicked last, the user-mode counterpart of mGroupInfo.
     */
    private UserInfoResp contactItemBean;

    @Override
    protected void onResume() {
        super.onResume();
        // 如果输入框不为空，则请求数据
        if (!TextUtils.isEmpty(mBinding.edtSearch.getText().toString())) {
            searchUser();
        }
    }

    private void searchEvent() {
        // Focuses the box so typing can begin at once.
        mBinding.edtSearch.requestFocus();
        mBinding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box hides the tap-to-search row; any text shows it with the typed
                // keyword. The result list is hidden on every change and only a successful search
                // shows it again, so old results never sit under a new query.
                if (TextUtils.isEmpty(editable.toString())) {
                    mBinding.llSearch.setVisibility(View.GONE);
                } else {
                    mBinding.llSearch.setVisibility(View.VISIBLE);
                    mBinding.tvSearchKeyword.setText(editable.toString());
                }
                mBinding.recycler.setVisibility(View.GONE);
            }
        });
        mBinding.edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //执行搜索代码
                    searchUser();
                    KeyboardUtils.hideSoftInput(mActivity);
                    return true;
                } else {
                    return false;
                }
            }
        });
        mBinding.llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchUser();
                KeyboardUtils.hideSoftInput(mActivity);
            }
        });
    }

    /**
     * 搜索用户
     */
    private void searchUser() {
        // Group mode hands off to searchGroup; user mode sends the box text unchanged.
        if (mIsGroup) {
            searchGroup();
        } else {
            String search = mBinding.edtSearch.getText().toString();
            LogUtils.iTag(TAG, "searchUser:userId:" + search);
            showLoadDialog();
            OkGoTools.searchUser(search, new JsonCallback<OkGoResponse<List<UserInfoResp>>>() {

                @Override
                public void onSuccess(Response<OkGoResponse<List<UserInfoResp>>> response) {
                    dismissLoadDialog();
                    // A null or empty list counts as not found and shows the same dialog as a
                    // failed request. On matches the list is cleared and refilled, so rows from an
                    // earlier search do not remain. The loading dialog is closed first in both
                    // cases.
                    if (response.body().data != null && !response.body().data.isEmpty()) {
                        mContactItemList.clear();
                        mContactItemList.addAll(response.body().data);
                        mSearchUserAdapter.replaceData(mContactItemList);
                        mBinding.llSearch.setVisibility(View.GONE);
                        mBinding.recycler.setVisibility(View.VISIBLE);
                    } else {
                        showMsg();
                    }
                }

                @Override
                public void onError(Response<OkGoResponse<List<UserInfoResp>>> response) {
                    super.onError(response);
                    dismissLoadDialog();
                    showMsg();
                }
            });
        }
    }

    private void searchGroup() {
        String search = mBinding.edtSearch.getText().toString();
        showLoadDialog();
        // The server receives the result of TUIUtils.getGroupNamePre on the text, not the raw
        // text.
        OkGoTools.searchGroup(TUIUtils.getGroupNamePre(search, false), new JsonCallback<OkGoResponse<List<GroupInfoResp>>>() {

            @Override
            public void onSuccess(Response<OkGoResponse<List<GroupInfoResp>>> response) {
                // Same handling as the user search, except the loading dialog is closed after the
                // list or dialog update instead of before.
                if (response.body().data != null && !response.body().data.isEmpty()) {
                    mGroupList.clear();
                    mGroupList.addAll(response.body().data);
                    mSearGroupAdapter.replaceData(mGroupList);
                    mBinding.llSearch.setVisibility(View.GONE);
                    mBinding.recycler.setVisibility(View.VISIBLE);
                } else {
                    showMsg();
                }
                dismissLoadDialog();
            }

            @Override
            public void onError(Response<OkGoResponse<List<GroupInfoResp>>> response) {
                super.onError(response);
                dismissLoadDialog();
                showMsg();
            }
        });
    }

    /**
     * The dialog's message depends on mIsGroup; its cancel button only dismisses it.
     */
    private void showMsg() {
        DialogKits.centerDialog().setCustomView(new OnBindView<CustomDialog>(R.layout.base_dialog_confirm) {

            @Override
            public void onBind(CustomDialog dialog, View v) {
                final BaseDialogConfirmBinding binding = BaseDialogConfirmBinding.bind(v);
                binding.tvTitle.setText(R.string.searching_ble_failed);
                if (mIsGroup) {
                    binding.tvMsg.setText(TUIUtils.getString(R.string.contact_no_such_group));
                } else {
                    binding.tvMsg.setText(TUIUtils.getString(R.string.contact_no_such_user));
                }
                binding.tvConfirm.setText(TUIUtils.getString(R.string.add_search_again));
                binding.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing the box fires the TextWatcher, which hides both the
                        // tap-to-search row and the result list, leaving the screen ready for a
                        // new query.
                        mBinding.edtSearch.setText("");
                        dialog.dismiss();
                    }
                });
            }
        }).show(mActivity);
    }

}
