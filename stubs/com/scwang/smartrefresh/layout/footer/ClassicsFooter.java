/* Stand-in for the SmartRefreshLayout 1.x library (not served here): only the members this app calls. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The text shown below the list while it is pulled up or loading more. The texts are shared by
 * every footer (static); SmartRefreshLayout picks the one for its state.
 */
public class ClassicsFooter extends TextView {
    public static String REFRESH_FOOTER_PULLUP = "Pull up to load more";
    public static String REFRESH_FOOTER_RELEASE = "Release to load more";
    public static String REFRESH_FOOTER_LOADING = "Loading...";
    public static String REFRESH_FOOTER_REFRESHING = "Refreshing...";
    public static String REFRESH_FOOTER_FINISH = "Load finished";
    public static String REFRESH_FOOTER_FAILED = "Load failed";
    public static String REFRESH_FOOTER_ALLLOADED = "No more data";

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (60 * getResources().getDisplayMetrics().density));
        setText(REFRESH_FOOTER_PULLUP);
    }
}
