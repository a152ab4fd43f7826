/* Stand-in for the AudioRecordView library (not served here): only the members this app calls. */
package com.visualizer.amplitude;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The recording-amplitude area of the chat input; this app never feeds it values, so it stays blank. */
public class AudioRecordView extends View {
    public AudioRecordView(Context context) {
        super(context);
    }

    public AudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
