/*
 * Screen listing a group's members. onCreate sets up the title bar, builds a RecyclerView in code
 * under the bound layout, and asks GroupInfoPresenter for the members of the group id passed in
 * the intent. When they arrive, members is refilled in place, the adapter is told to redraw and
 * the title gains the count. A tap maps the row position back into members and opens the profile
 * screen through TUICore.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.page;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuigroup.classicui.view.GroupMemberInfoAdapter;
import com.tencent.qcloud.tuikit.tuigroup.databinding.GroupAllMemberActBinding;
import com.tencent.qcloud.tuikit.tuigroup.presenter.GroupInfoPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * All members of the group in the "groupId" extra, with the member count in the title; a tap
 * opens the member's profile.
 */
public class GroupMemberActivity extends BaseLightActivity {
    /**
     * Refilled in place on load rather than replaced, so the adapter built on it keeps the same
     * list object and click positions are read from it.
     */
    private final List<GroupMemberInfo> members = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final GroupAllMemberActBinding binding = GroupAllMemberActBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setStatusBarLightColor();
        // Search and the right side of the title bar are hidden; this screen only lists members.
        binding.llSearch.setVisibility(View.GONE);
        binding.groupTitleBar.getRightGroup().setVisibility(View.GONE);
        binding.groupTitleBar.setTitle(getString(R.string.tim_contact_group_all_members), ITitleBarLayout.Position.MIDDLE);

        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        final GroupMemberInfoAdapter adapter = new GroupMemberInfoAdapter(members);
        list.setAdapter(adapter);
        // A height of 0 with weight 1 lets a LinearLayout root give the list all the space its
        // other children leave.
        binding.getRoot().addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The profile screen is looked up by the name FriendsDetailAct and receives the
                // member's account under friendId.
                bundle.putString("friendId", members.get(position).getAccount());
                TUICore.startActivity("FriendsDetailAct", bundle);
            }
        });

        // A missing groupId extra yields null here, which is passed on as is.
        new GroupInfoPresenter().loadGroupInfo(getIntent().getStringExtra("groupId"), new IUIKitCallback<List<GroupMemberInfo>>() {
            @Override
            public void onSuccess(List<GroupMemberInfo> data) {
                members.clear();
                members.addAll(data);
                adapter.notifyDataSetChanged();
                // The count comes from the loaded list, e.g. 12 members give the title followed by
                // (12).
                binding.groupTitleBar.setTitle(getString(R.string.tim_contact_group_all_members) + "(" + data.size() + ")",
                        ITitleBarLayout.Position.MIDDLE);
            }
        });
    }
}
