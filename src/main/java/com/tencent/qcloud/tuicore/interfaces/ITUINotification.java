package com.tencent.qcloud.tuicore.interfaces;

import java.util.Map;

/**
 * Registered services implementing this receive every TUICore.notifyEvent.
 */
public interface ITUINotification {

    void onNotifyEvent(String key, String subKey, Map<String, Object> param);
}
