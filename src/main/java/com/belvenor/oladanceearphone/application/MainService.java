/*
 * Exposes app state to the TUICore chat kit. init keeps the instance in a static field and
 * registers it under the name TUI_MAIN, after which TUICore can route string-keyed calls to
 * onCall. onCall returns the button connection state, a language code, or either of the two saved
 * language settings. Notifications passed to onNotifyEvent are ignored.
 */
package com.belvenor.oladanceearphone.application;

import android.content.Context;
import android.text.TextUtils;

import com.belvenor.oladanceearphone.bluetooth.manager.BluetoothInteractiveManager;
import com.belvenor.oladanceearphone.ui.activity.setting.LangAct;
import com.belvenor.oladanceearphone.util.SpUtls;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuichat.ITUIChatService;

import java.util.Map;

public class MainService extends ServiceInitializer implements ITUIChatService {
    public static final String TAG = "MainService";
    /**
     * Stays null until init runs, so getInstance returns null before then.
     */
    private static MainService instance;

    public static MainService getInstance() {
        return instance;
    }

    @Override
    public void init(Context context) {
        instance = this;
        initService();
    }

    private void initService() {
        TUICore.registerService("TUI_MAIN",instance);
    }

    @Override
    public Object onCall(String method, Map<String, Object> map) {
        // Each branch matches the method name exactly; an unknown or null name falls through to
        // return null.
        if(TextUtils.equals("METHOD_BIND_BUTTON",method)){
            return BluetoothInteractiveManager.shared().isConnectBtn();
        }else if(TextUtils.equals("METHOD_LANG_NAME",method)){
            // Arabic and French are checked first and return fixed codes; only other languages go
            // through getLangName.
            if(LangAct.isAr()){
               return "ar";
            }
            if(LangAct.isFr()){
                return "fr";
            }
            return LangAct.getLangName();
        }else if((TextUtils.equals("METHOD_LANG_CURRENT",method))){
            // Returns the raw saved values: the same language index and flag that
            // AppApplication.setAppLanguage reads.
            return SpUtls.getInt("KEY_LANG_POS");
        }else if((TextUtils.equals("METHOD_SET_LANG_CURRENT",method))){
            return SpUtls.getInt("KEY_SET_LANG");
        }
        return null;
    }
    @Override
    public void onNotifyEvent(String key, String subKey, Map<String, Object> param) {
    }
}
