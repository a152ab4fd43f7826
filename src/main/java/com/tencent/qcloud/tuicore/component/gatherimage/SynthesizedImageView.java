package com.tencent.qcloud.tuicore.component.gatherimage;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An avatar showing one picture that may be composed from several (a group's member icons).
 */
public class SynthesizedImageView extends ShadeImageView {

    public SynthesizedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
