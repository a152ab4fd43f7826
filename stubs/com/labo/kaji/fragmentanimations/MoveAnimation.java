/* Stand-in for the FragmentAnimations (kaji) library (not served here): only the members this app calls. */
package com.labo.kaji.fragmentanimations;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a fragment's view in from, or out to, one side: entering with LEFT it comes from the
 * left edge, leaving with LEFT it goes off to the left.
 */
public class MoveAnimation {
    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;

    public static Animation create(int direction, boolean enter, long duration) {
        float x = direction == LEFT ? -1f : direction == RIGHT ? 1f : 0f;
        float y = direction == UP ? -1f : direction == DOWN ? 1f : 0f;
        Animation animation = enter
                ? new TranslateAnimation(Animation.RELATIVE_TO_SELF, x, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, y, Animation.RELATIVE_TO_SELF, 0f)
                : new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, x,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, y);
        animation.setDuration(duration);
        return animation;
    }
}
