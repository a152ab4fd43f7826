/* Stand-in for the TitleBar library (not served here): only the members this app calls. */
package com.hjq.bar;

import android.view.View;

/** Clicks on the three parts of a {@link TitleBar}. */
public interface OnTitleBarListener {
    void onLeftClick(View view);

    void onTitleClick(View view);

    void onRightClick(View view);
}
