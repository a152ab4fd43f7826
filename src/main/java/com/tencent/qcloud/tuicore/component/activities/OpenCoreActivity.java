package com.tencent.qcloud.tuicore.component.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollaria.module_base.config.LiveBusConfig;
import com.tencent.qcloud.tuicore.livebus.LiveConvesationNofity;
import com.tencent.qcloud.tuicore.manager.MMKVKits;

/**
 * Opened by the talk notification. It brings the app to the front (starting it when nothing else
 * of it is open) and asks the main screen, through RTC_PUSH_NOTIFY_INFO, to open the conversation
 * the notification was shown for.
 */
public class OpenCoreActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTaskRoot()) {
            Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launch != null) {
                startActivity(launch);
            }
        }
        LiveConvesationNofity notify = new LiveConvesationNofity();
        notify.conversationId = MMKVKits.getLastConversationId();
        LiveEventBus.get(LiveBusConfig.RTC.RTC_PUSH_NOTIFY_INFO).post(notify);
        finish();
    }
}
