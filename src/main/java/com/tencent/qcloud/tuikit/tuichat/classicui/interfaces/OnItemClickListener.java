package com.tencent.qcloud.tuikit.tuichat.classicui.interfaces;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Taps on the message list; position is the adapter position (the list's first row is a header).
 */
public interface OnItemClickListener {
    void onMessageLongClick(View view, int position, TUIMessageBean messageBean);

    /**
     * A tap on a message while messages are being selected.
     */
    default void onMessageClick(View view, int position, TUIMessageBean messageBean) {
    }

    void onUserIconClick(View view, int position, TUIMessageBean messageBean);

    void onUserIconLongClick(View view, int position, TUIMessageBean messageBean);

    void onReEditRevokeMessage(View view, int position, TUIMessageBean messageBean);

    void onTextSelected(View view, int position, TUIMessageBean messageBean);

    void onTranslationLongClick(View view, int position, TUIMessageBean messageBean);
}
