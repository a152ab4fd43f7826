/*
 * Shows the group profile screen by hosting a GroupInfoNewFragment, which gets this activity's
 * intent extras as its arguments. The activity also sends a page-tracking event on creation,
 * closes itself when a group is created from a chat, and reports result code 1001 whenever it
 * finishes.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.page.group;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollaria.module_base.config.LiveBusConfig;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.manager.LiveEventManager;
import com.tencent.qcloud.tuikit.tuigroup.R;

import java.util.List;

/**
 * 基础群资料存界面
 */
public class GroupInfoActivity extends BaseLightActivity {

    private GroupInfoNewFragment fragment;
    public static final int REQUEST_FOR_CHANGE_OWNER = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_info_activity);
        setStatusBarLightColor();
        fragment = new GroupInfoNewFragment();
        fragment.setArguments(getIntent().getExtras());

        // commitAllowingStateLoss does not throw if the activity state was already saved, at the
        // cost of the transaction possibly being lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.group_manager_base, fragment).commitAllowingStateLoss();

        LiveEventManager.pointSend("SollariaEarphone.DSGroupInfoVC");
        //收到从聊天创建群的通知后关闭当前页面
        LiveEventBus.get(LiveBusConfig.USER.CREATE_GROUP_FROM_CHAT, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                finish();
            }
        });
    }


    @Override
    public void finish() {
        // Every close path, including back navigation and the bus-triggered finish above, goes
        // through here, so the caller always receives result 1001.
        setResult(1001);
        super.finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FOR_CHANGE_OWNER && data != null) {
            List<String> userIdList = data.getStringArrayListExtra("list");
            if (userIdList != null && !userIdList.isEmpty()) {
                final String userId = userIdList.get(0);
            }

        }
    }

}
