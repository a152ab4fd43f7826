/*
 * Payload for statistics posts; LiveEventManager.pointSend fills only userKey.
 */
package com.tencent.qcloud.tuicore.livebus;

public class LivePointInfo {

    public String userKey;
    public String userAction;
}
