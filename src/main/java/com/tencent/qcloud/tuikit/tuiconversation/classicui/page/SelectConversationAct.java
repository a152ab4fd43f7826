/*
 * Lets the user pick conversations to share an image to; the image path comes from the "context"
 * intent extra. initView builds the list over mConversationList and starts getConversation.
 * getConversation pages through the IM SDK conversation list 200 at a time and hands the
 * accumulated list to the adapter when the SDK reports the end or an error. A tap either opens a
 * confirm dialog for that one conversation or, in the multi-select mode toggled by the title bar's
 * right button, flips the row's selection, up to nine rows. The send button opens the same dialog
 * for all selected rows. Confirming in either dialog passes the path, the typed message and the
 * chosen conversations to SharePresenter.sendConversation and closes the activity.
 */
package com.tencent.qcloud.tuikit.tuiconversation.classicui.page;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.sollaria.module_base.base_util.DialogKits;
import com.sollaria.module_base.base_util.ThrottleFirstUtils;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.manager.LiveEventManager;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuikit.tuiconversation.R;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.SelectConversationAdapter;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ShareConversationAdapter;
import com.tencent.qcloud.tuikit.tuiconversation.commonutil.ConversationUtils;
import com.tencent.qcloud.tuikit.tuiconversation.databinding.ActivitySelectConversationBinding;
import com.tencent.qcloud.tuikit.tuiconversation.databinding.DialogShareOneLayoutBinding;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.SharePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class SelectConversationAct extends BaseLightActivity {
    private String TAG = SelectConversationAct.class.getSimpleName();
    private SelectConversationAdapter mAdapter;
    private ActivitySelectConversationBinding mBinding;
    /**
     * Shared by the adapter, the click handlers and the loader; selection state is kept on each
     * ConversationInfo's select flag, not in a separate set.
     */
    private List<ConversationInfo> mConversationList = new ArrayList<>();
    /**
     * Paging cursor for getConversationList: 0 means the first page, and each successful page
     * replaces it with the SDK's next sequence.
     */
    private long startSeq = 0;
    private boolean isFinished;
    /**
     * True in multi-select mode; only the title bar's right button sets it, and the row click
     * handler reads it.
     */
    private boolean isCheckBox;
    private String imagePath;
    private SharePresenter mSharePresenter;

    @Override
    protected void initView() {
        super.initView();
        mBinding = ActivitySelectConversationBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setStatusBarLightColor();
        LiveEventManager.pointSend("SollariaEarphone.DSConversationSelectVC");
        imagePath = getIntent().getExtras().getString("context");
        mSharePresenter = new SharePresenter();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mAdapter = new SelectConversationAdapter(mConversationList);
        mBinding.recycler.setLayoutManager(manager);
        mBinding.recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // In multi-select mode a tap toggles the row. Selecting is refused once nine rows
                // are already selected, but deselecting always works because the count check runs
                // only when the row is not yet selected.
                if (isCheckBox) {
                    boolean select = mConversationList.get(position).isSelect();
                    if (!select) {
                        List<ConversationInfo> selectList = new ArrayList<>();
                        for (ConversationInfo info : mConversationList) {
                            if (info.isSelect()) {
                                selectList.add(info);
                            }
                        }
                        // For example, with nine rows selected, tapping a tenth unselected row
                        // returns here with no change and no counter update.
                        if (selectList.size() >= 9) {
                            return;
                        }
                    }
                    mConversationList.get(position).setSelect(!select);
                    mAdapter.notifyItemChanged(position);
                    // Recounts after the toggle so the button shows the send label followed by the
                    // count; three selected rows give the label plus "(3)".
                    List<ConversationInfo> selectList = new ArrayList<>();
                    for (ConversationInfo info : mConversationList) {
                        if (info.isSelect()) {
                            selectList.add(info);
                        }
                    }
                    String send = String.format(TUIUtils.getString(R.string.send) + "(%d)", selectList.size());
                    mBinding.tvSend.setText(send);
                } else {
                    // Single-select mode: the confirm dialog is built for this conversation only,
                    // which is captured as final for the dialog callbacks.
                    final ConversationInfo conversationInfo = mConversationList.get(position);
                    DialogKits.centerDialog().setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_share_one_layout) {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            DialogShareOneLayoutBinding binding = DialogShareOneLayoutBinding.bind(v);
                            binding.tvName.setText(conversationInfo.getTitle());
                            // Group conversations load member icons by conversation id; others use
                            // the icon URLs already held on the ConversationInfo.
                            if (conversationInfo.isGroup()) {
                                binding.ivGroupAvatar.getGroupMemberIconList(conversationInfo.getId());
                            } else {
                                binding.ivGroupAvatar.setIconUrls(conversationInfo.getIconUrlList());
                            }
                            binding.ivGroupAvatar.setType(3);
                            GlideEngine.loadImage(binding.ivAvatar, imagePath);
                            binding.tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                            binding.tvShare.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Taps for which isThrottleFirst() returns false are ignored,
                                    // so quick repeated taps do not reach the send call.
                                    if (!ThrottleFirstUtils.isThrottleFirst()) return;
                                    List<ConversationInfo> list = new ArrayList<>();
                                    list.add(conversationInfo);
                                    mSharePresenter.sendConversation(imagePath, binding.edtSearch.getText().toString(), list);
                                    dialog.dismiss();
                                    // The activity finishes straight after the share is handed to
                                    // the presenter.
                                    finish();
                                }
                            });
                        }
                    }).show(mActivity);
                }
            }
        });

        getConversation();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mBinding.tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the selected rows at click time; when nothing is selected the button
                // does nothing.
                List<ConversationInfo> mConversationInfo = new ArrayList<>();
                for (ConversationInfo info : mConversationList) {
                    if (info.isSelect()) {
                        mConversationInfo.add(info);
                    }
                }

                if (mConversationInfo.isEmpty()) return;

                DialogKits.centerDialog().setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_share_one_layout) {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        DialogShareOneLayoutBinding binding = DialogShareOneLayoutBinding.bind(v);
                        // Multi-target layout: the single name and group avatar views are hidden,
                        // and a horizontal list of the chosen conversations is shown instead.
                        binding.tvName.setVisibility(View.GONE);
                        binding.ivGroupAvatar.setVisibility(View.GONE);
                        binding.recycler.setVisibility(View.VISIBLE);
                        GlideEngine.loadImage(binding.ivAvatar, imagePath);
                        LinearLayoutManager manager = new LinearLayoutManager(mContext);
                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        binding.recycler.setLayoutManager(manager);
                        ShareConversationAdapter adapter = new ShareConversationAdapter(mConversationInfo);
                        binding.recycler.setAdapter(adapter);
                        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        binding.tvShare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ThrottleFirstUtils.isThrottleFirst()) return;

                                mSharePresenter.sendConversation(imagePath, binding.edtSearch.getText().toString(), mConversationInfo);
                                dialog.dismiss();
                                finish();
                            }
                        });
                    }
                }).show(mActivity);
            }
        });
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mBinding.titleBar.setBackgroundColor(Utils.getApp().getColor(R.color.white));
        String lang = (String) TUICore.callService("TUI_MAIN", "METHOD_LANG_NAME",
                new HashMap<String, Object>());
        if (TextUtils.equals(lang, Locale.GERMANY.getLanguage()) || TextUtils.equals(lang, Locale.FRENCH.getLanguage())
                || TextUtils.equals(lang, "es") || TextUtils.equals(lang, Locale.ITALY.getLanguage())) {
            mBinding.titleBar.setTitle(TUIUtils.getString(R.string.tim_contact_select_conversation),
                    ITitleBarLayout.Position.MIDDLE);
        } else {
            mBinding.titleBar.setTitle(TUIUtils.getString(R.string.tim_contact_select_conversation),
                    ITitleBarLayout.Position.MIDDLE);
        }
        mBinding.titleBar.setTitle(TUIUtils.getString(R.string.tim_contact_more_check),
                ITitleBarLayout.Position.RIGHT);
        mBinding.titleBar.getRightIcon().setVisibility(View.GONE);
        mBinding.titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving multi-select restores the button label and hides the send bar, while the
                // rows' select flags stay as they were. Entering it clears every row's selection
                // and resets the counter to zero, so each selection round starts empty.
                if (isCheckBox) {
                    isCheckBox = false;
                    mBinding.titleBar.setTitle(TUIUtils.getString(R.string.tim_contact_more_check),
                            ITitleBarLayout.Position.RIGHT);
                    mAdapter.setSelectCheck(isCheckBox);
                    mBinding.tvSend.setVisibility(View.GONE);
                } else {
                    isCheckBox = true;
                    mBinding.titleBar.setTitle(TUIUtils.getString(R.string.cancel),
                            ITitleBarLayout.Position.RIGHT);
                    mAdapter.setSelectCheck(isCheckBox);
                    mBinding.tvSend.setVisibility(View.VISIBLE);
                    for (ConversationInfo info : mConversationList) {
                        info.setSelect(false);
                    }
                    String send = String.format(TUIUtils.getString(R.string.send) + "(%d)", 0);
                    mBinding.tvSend.setText(send);
                }
                // Rebinds every row after the mode change.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getConversation() {
        // Only a load from the first page clears the list; later pages are appended to it.
        if (startSeq == 0) {
            mConversationList.clear();
        }

        // Requests up to 200 conversations starting at startSeq.
        V2TIMManager.getConversationManager().
                getConversationList
                        (startSeq, 200, new V2TIMValueCallback<V2TIMConversationResult>() {
                            @Override
                            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                                List<ConversationInfo> dataSource = ConversationUtils.convertV2TIMConversationList(v2TIMConversationResult.getConversationList());
                                isFinished = v2TIMConversationResult.isFinished();
                                // Advances the cursor before recursing so the next call asks for
                                // the following page. For example, 450 conversations returned as
                                // 200, 200 and 50 take three calls before the adapter is refreshed
                                // once.
                                startSeq = v2TIMConversationResult.getNextSeq();
                                mConversationList.addAll(dataSource);
                                if (isFinished) {
                                    mAdapter.replaceData(mConversationList);
                                } else {
                                    getConversation();
                                }
                            }

                            @Override
                            public void onError(int code, String desc) {
                                // On error the adapter still receives whatever pages were loaded
                                // before the failure.
                                mAdapter.replaceData(mConversationList);
                            }
                        });
    }
}
