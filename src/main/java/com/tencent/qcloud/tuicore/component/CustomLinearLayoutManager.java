/*
 * A vertical LinearLayoutManager that keeps every library default and adds nothing.
 */
package com.tencent.qcloud.tuicore.component;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical list layout.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }
}
