/*
 * Lists system notices fetched over HTTP and opens a detail page when one is tapped. initView
 * wires the RecyclerView to an adapter over mData, sets the inherited empty layout with a
 * no-notices message, then calls queryNotify. queryNotify appends the response list to mData and
 * hands it to the adapter. Each row tap starts SystemNoticeInfoAct with a plain Intent that
 * carries no data about the row.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.pages.notice;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.okgo.OkGoTools;
import com.tencent.qcloud.tuicore.okgo.callback.JsonCallback;
import com.tencent.qcloud.tuicore.okgo.models.OkGoResponse;
import com.tencent.qcloud.tuicore.okgo.respone.SystemNoticeResp;
import com.tencent.qcloud.tuicore.util.TUIUtils;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.databinding.SystemNoticeActivityBinding;

import java.util.ArrayList;
import java.util.List;

public class SystemNoticesAct extends BaseLightActivity {
    private SystemNoticeActivityBinding mBinding;
    private SystemNoticeAdapter systemNoticeAdapter;

    /**
     * Shared with the adapter and filled only by queryNotify.
     */
    private List<SystemNoticeResp> mData = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        setStatusBarLightColor();
        mBinding = SystemNoticeActivityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mBinding.recycler.setLayoutManager(linearLayoutManager);
        systemNoticeAdapter = new SystemNoticeAdapter(mData);
        // mEmptyLayout and mEmptyTextView come from the base activity. The adapter shows that
        // layout while mData is empty, so the text set next is what appears before results arrive,
        // or when none come.
        systemNoticeAdapter.setEmptyView(mEmptyLayout);
        mEmptyTextView.setText(TUIUtils.getString(R.string.tim_system_notice_empty));
        mBinding.recycler.setAdapter(systemNoticeAdapter);
        systemNoticeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int
                    position) {
                // The position is not used, so every row opens the same detail page.
                Intent systemNoticeIntent = new Intent(mContext, SystemNoticeInfoAct.class);
                startActivity(systemNoticeIntent);
            }
        });
        // queryNotify is called only from here, so its append runs once for each run of initView.
        queryNotify();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mBinding.newFriendTitlebar.setBackgroundColor(Utils.getApp().getColor(R.color.white));
        mBinding.newFriendTitlebar.setTitle(TUIUtils.getString(R.string.tim_contact_system_notice),
                ITitleBarLayout.Position.MIDDLE);
        mBinding.newFriendTitlebar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 查询系统通知
     */
    private void queryNotify() {
        OkGoTools.queryNotify(new JsonCallback<OkGoResponse<List<SystemNoticeResp>>>() {
            @Override
            public void onSuccess(Response<OkGoResponse<List<SystemNoticeResp>>> response) {
                // Both the body and its data list must be non-null; otherwise nothing is added and
                // the empty view stays.
                if (response.body() != null && response.body().data != null) {
                    // Appends rather than replaces, adding to whatever mData already holds.
                    mData.addAll(response.body().data);
                    systemNoticeAdapter.replaceData(mData);
                }
            }
        });
    }
}
