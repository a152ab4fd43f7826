/*
 * Callback for room login success and logout.
 */
package com.tencent.qcloud.tuicore.manager;

/**
 * 描述：房间登陆结果
 */
public interface RoomEvent {


    void OnLoginSuccess();

    void OnLoginOutEvent();
}
