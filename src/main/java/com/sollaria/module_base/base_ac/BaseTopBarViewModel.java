package com.sollaria.module_base.base_ac;

import android.app.Activity;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Model of the top bar layout: its title, and the back arrow acting on the screen in front.
 */
public class BaseTopBarViewModel {
    public final ObservableField<String> titleText = new ObservableField<>();

    public void onBackPressed() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
