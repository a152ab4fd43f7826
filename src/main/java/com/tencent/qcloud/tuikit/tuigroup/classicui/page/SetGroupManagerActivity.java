/*
 * Forwards to the admin list: it reads the GroupInfo extra, starts GroupManagerListAct with the
 * group's id under "group_id", and closes without showing a screen of its own.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.page;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.classicui.page.group.GroupManagerListAct;

/**
 * Entry to the admins of the group in the "groupInfo" extra: opens the admin list and closes.
 */
public class SetGroupManagerActivity extends BaseLightActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GroupInfo groupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");
        if (groupInfo != null) {
            Intent intent = new Intent(this, GroupManagerListAct.class);
            intent.putExtra("group_id", groupInfo.getId());
            startActivity(intent);
        }
        // Runs whether or not the extra was present, so this activity never stays open; without a
        // group it just closes.
        finish();
    }
}
