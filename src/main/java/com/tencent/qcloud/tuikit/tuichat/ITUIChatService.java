package com.tencent.qcloud.tuikit.tuichat;

import com.tencent.qcloud.tuicore.interfaces.ITUINotification;
import com.tencent.qcloud.tuicore.interfaces.ITUIService;

/**
 * The service the chat screens call through TUICore ("TUI_MAIN"): it answers onCall and receives
 * the kit's events.
 */
public interface ITUIChatService extends ITUIService, ITUINotification {
}
