/*
 * Interface for a callback that reports a group was entered, with a visibility flag.
 */
package com.tencent.qcloud.tuikit.tuiconversation.interfaces;

public interface GroupEventListener {
    void OnGroupEnter(String groupId, boolean visible);
}
