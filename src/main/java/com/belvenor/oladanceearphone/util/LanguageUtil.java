package com.belvenor.oladanceearphone.util;

import android.content.Context;
import android.content.res.Resources;

import com.tencent.qcloud.tuicore.util.TUIUtils;

import java.util.Locale;

public class LanguageUtil {

    /**
     * True when the context's locale is Chinese (simplified or traditional), as TUIUtils decides.
     */
    public static boolean isZh(Context context) {
        return TUIUtils.isZh(context);
    }

    /**
     * Code of the system language as the app and its server name it: "zh-Hans" or "zh-Hant" for
     * Chinese, else the language alone, e.g. "en", "ja", "de".
     */
    public static String getLanguageCode() {
        Locale locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        String language = locale.getLanguage();
        if (!"zh".equals(language)) {
            return language;
        }
        String country = locale.getCountry();
        boolean traditional = "Hant".equals(locale.getScript())
                || "TW".equals(country) || "HK".equals(country) || "MO".equals(country);
        return traditional ? "zh-Hant" : "zh-Hans";
    }
}
