package com.belvenor.oladanceearphone.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialogx.interfaces.ScrollController;

/**
 * RecyclerView inside a DialogX bottom dialog: it tells the dialog how far it is scrolled, so a
 * drag scrolls the list first and moves the dialog only at the top, and it stops scrolling while
 * the dialog locks it.
 */
public class DialogXCustomRecycleView extends RecyclerView implements ScrollController {
    private boolean lockScroll;

    public DialogXCustomRecycleView(Context context) {
        super(context);
    }

    public DialogXCustomRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogXCustomRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getScrollDistance() {
        return computeVerticalScrollOffset();
    }

    @Override
    public boolean isCanScroll() {
        return canScrollVertically(1) || canScrollVertically(-1);
    }

    @Override
    public void lockScroll(boolean lockScroll) {
        this.lockScroll = lockScroll;
    }

    @Override
    public boolean isLockScroll() {
        return lockScroll;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return !lockScroll && super.onTouchEvent(e);
    }
}
