/* Stand-in for the Animatoo library (not served here): only the members this app calls. */
package com.blogspot.atifsoftwares.animatoolib;

import android.app.Activity;
import android.content.Context;

/** Transitions between activities, called right after startActivity or finish. */
public class Animatoo {
    /** The new screen slides in from the left, the old one out to the right. */
    public static void animateSlideRight(Context context) {
        ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /** The platform has no right-to-left slide to hand on to, so the screens cross-fade. */
    public static void animateSlideLeft(Context context) {
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
