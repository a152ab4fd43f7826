/* Stand-in for the SmartRefreshLayout 1.x library (not served here): only the members this app calls. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The text shown above the list while it is pulled down or refreshing. The texts are shared by
 * every header (static); SmartRefreshLayout picks the one for its state.
 */
public class ClassicsHeader extends TextView {
    public static String REFRESH_HEADER_PULLDOWN = "Pull down to refresh";
    public static String REFRESH_HEADER_REFRESHING = "Refreshing...";
    public static String REFRESH_HEADER_LOADING = "Loading...";
    public static String REFRESH_HEADER_RELEASE = "Release to refresh";
    public static String REFRESH_HEADER_FINISH = "Refresh finished";
    public static String REFRESH_HEADER_FAILED = "Refresh failed";
    public static String REFRESH_HEADER_LASTTIME = "Last update";

    private boolean enableLastTime = true;
    private Date lastTime;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (60 * getResources().getDisplayMetrics().density));
        show(REFRESH_HEADER_PULLDOWN, false);
    }

    /** Whether a second line tells when the last refresh finished. */
    public void setEnableLastTime(boolean enable) {
        enableLastTime = enable;
        show(REFRESH_HEADER_PULLDOWN, false);
    }

    /** Shows a state's text; finished marks the end of a refresh, the time the second line tells. */
    public void show(String text, boolean finished) {
        if (finished) {
            lastTime = new Date();
        }
        if (enableLastTime && lastTime != null) {
            text += "\n" + REFRESH_HEADER_LASTTIME + " " + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(lastTime);
        }
        setText(text);
    }
}
