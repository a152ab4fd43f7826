package com.tencent.qcloud.tuikit.tuichat.classicui.interfaces;

/**
 * Steps of a push-to-talk press on the chat's talk button: the finger goes down, the mic is
 * granted and publishing starts (push down), the mic is released (push up).
 */
public interface PTTEvent {
    void OnPushUp();

    void OnPushDown();

    void OnTouchDown();
}
