/* Stand-in for the SVGAPlayer library (not served here): only the members this app calls. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Where an animation would play. The vendor format is not decoded here, so the view shows what
 * an ImageView shows (its src, if any) and the playing controls change nothing.
 */
public class SVGAImageView extends ImageView {
    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
    }

    public void stepToFrame(int frame, boolean andPlay) {
    }

    public void startAnimation() {
    }

    public void stopAnimation() {
    }
}
