/*
 * Builds a one-to-one ChatInfo from the launching intent's extras and shows the chat fragment for
 * it as the screen's whole content. The fragment receives the chat only through its arguments.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

/**
 * One-to-one chat screen, holding TUIC2CChatZegoFragment. Extras: chatId, chatName,
 * conversationID, faceUrl and chat_from ("conversation" from the conversation list).
 */
public class TUIC2CChatActivity extends BaseLightActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarLightColor();
        // A launch without extras gets an empty Bundle, so the lookups below return null or their
        // defaults.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(extras.getString("chatId"));
        // The name falls back to the chat id: with chatId "u1" and no chatName, the title shows
        // "u1".
        chatInfo.setChatName(extras.getString("chatName", extras.getString("chatId")));
        chatInfo.setConversationId(extras.getString("conversationID"));
        chatInfo.setFaceUrl(extras.getString("faceUrl"));
        chatInfo.setChat_from(extras.getString("chat_from"));

        Bundle args = new Bundle();
        // The fragment reads the chat from its arguments as a Serializable under the key
        // "chatInfo".
        args.putSerializable("chatInfo", chatInfo);
        TUIC2CChatZegoFragment fragment = new TUIC2CChatZegoFragment();
        fragment.setArguments(args);
        // Replacing android.R.id.content fills the whole window with the fragment.
        // commitAllowingStateLoss lets the transaction run even after the activity's state was
        // saved.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss();
    }
}
