/* Stand-in for the SwipeLayout library (not served here): only the members this app calls. */
package com.aitsuki.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Swipe-to-reveal row: children with layout_gravity "end" (or "right") are the menu, laid out
 * beyond the right edge; the others are the content. Dragging left slides the menu in, and on
 * release the row settles open when more than half of the menu shows, else closed.
 */
public class SwipeLayout extends FrameLayout {
    private final int touchSlop;
    private float downX;
    private float downY;
    private int downScroll;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private boolean isMenu(View child) {
        int g = ((LayoutParams) child.getLayoutParams()).gravity;
        return g != -1 && (Gravity.getAbsoluteGravity(g, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int x = right - left;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && isMenu(child)) {
                child.layout(x, child.getTop(), x + child.getMeasuredWidth(), child.getBottom());
                x += child.getMeasuredWidth();
            }
        }
    }

    private int menuWidth() {
        int w = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && isMenu(child)) {
                w += child.getMeasuredWidth();
            }
        }
        return w;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScroll = getScrollX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downScroll = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                int to = (int) (downScroll - (ev.getX() - downX));
                scrollTo(Math.max(0, Math.min(menuWidth(), to)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                scrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
