/*
 * Builds a GroupInfo from the launching intent's extras, including the markers for a group that
 * was just created, and shows the group chat fragment for it as the screen's whole content. Extras
 * that are absent fall back to null or to the defaults given here.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;

import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo;

import java.util.ArrayList;

/**
 * Group chat screen, holding TUIGroupChatZegoFragment. Extras: chatId, chatName, conversationID,
 * faceUrl, chat_from, RTC_TYPE, and for a group just created CHAT_CREATE "1" with
 * CREATE_MEMBERS (the members' names) or FAST_GROUP 1.
 */
public class TUIGroupChatActivity extends BaseLightActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarLightColor();
        // A launch without extras gets an empty Bundle, so every lookup below falls back to null
        // or its default.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        GroupInfo groupInfo = new GroupInfo();
        groupInfo.setId(extras.getString("chatId"));
        // The name falls back to the group id when chatName is absent.
        groupInfo.setChatName(extras.getString("chatName", extras.getString("chatId")));
        groupInfo.setConversationId(extras.getString("conversationID"));
        groupInfo.setFaceUrl(extras.getString("faceUrl"));
        groupInfo.setChat_from(extras.getString("chat_from"));
        groupInfo.setRtc_type(extras.getString("RTC_TYPE"));
        // Without CHAT_CREATE the group reads "0" and without FAST_GROUP it reads 0. An ordinary
        // open therefore looks like an existing group, not a new one.
        groupInfo.setCreate_group(extras.getString("CHAT_CREATE", "0"));
        groupInfo.setFastGroup(extras.getInt("FAST_GROUP", 0));
        ArrayList<String> members = extras.getStringArrayList("CREATE_MEMBERS");
        // The member names are set only when the extra exists, so GroupInfo keeps its own default
        // otherwise.
        if (members != null) {
            groupInfo.setCreate_members(members);
        }

        Bundle args = new Bundle();
        // The fragment reads the group from its arguments under "chatInfo", the same key the
        // one-to-one screen uses.
        args.putSerializable("chatInfo", groupInfo);
        TUIGroupChatZegoFragment fragment = new TUIGroupChatZegoFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss();
    }
}
