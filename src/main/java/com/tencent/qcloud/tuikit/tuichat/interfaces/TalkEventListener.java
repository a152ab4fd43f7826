/*
 * Callback contract reporting when a recording begins and completes, each with a code and message.
 */
package com.tencent.qcloud.tuikit.tuichat.interfaces;

public interface TalkEventListener {
    void onRecordBegin(int code, String message);

    void onRecordComplete(int code, String message);
}
