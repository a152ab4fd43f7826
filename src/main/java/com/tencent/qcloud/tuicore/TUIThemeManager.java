package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.TypedValue;

import java.util.Locale;

/**
 * Keeps the kit screens in the language chosen for the app and resolves theme attributes.
 */
public class TUIThemeManager {
    private static final TUIThemeManager instance = new TUIThemeManager();

    public static TUIThemeManager getInstance() {
        return instance;
    }

    /**
     * Copies the application's current locale into the resources of the given context.
     */
    public void applyLanguage(Context context) {
        Locale locale = context.getApplicationContext().getResources().getConfiguration().getLocales().get(0);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * The resource an attribute of the context's theme points at, or 0 when the theme lacks it.
     */
    public static int getAttrResId(Context context, int attrId) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attrId, typedValue, true);
        return typedValue.resourceId;
    }
}
