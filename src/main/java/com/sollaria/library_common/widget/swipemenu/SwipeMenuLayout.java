/*
 * Measurement adds up the widths of the visible buttons into menuWidth, which bounds every scroll.
 * Layout puts the children side by side from x 0, so the buttons sit past the right edge and
 * opening the row is just scrolling the whole group by up to menuWidth. Interception takes over a
 * horizontal move past the touch slop; onTouchEvent then follows the finger, snaps on release, and
 * turns a touch that never dragged into a click.
 */
package com.sollaria.library_common.widget.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * List row with a swipe menu: the first child is the content and fills the row, the other
 * children are the menu buttons laid out after it. Dragging left uncovers the buttons; on release
 * the row opens fully when more than half the menu shows and closes otherwise.
 */
public class SwipeMenuLayout extends ViewGroup {
    private final int touchSlop;
    private int menuWidth;
    private float downX;
    private float lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        // Reset on every pass so that buttons that were removed or set to GONE stop adding to the
        // swipe range.
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            // The content is forced to exactly the row width so it covers the whole row; the
            // buttons keep their own layout widths.
            int childWidthSpec = i == 0
                    ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, 0, lp.width);
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
            height = Math.max(height, child.getMeasuredHeight());
            if (i > 0) {
                menuWidth += child.getMeasuredWidth();
            }
        }
        // Second pass: buttons shorter or taller than the tallest child are measured again at
        // exactly the row height, so every button spans the full row.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child.getMeasuredHeight() != height) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Positions accumulate. For example, with a 1080 px row and buttons of 200 and 160 px,
            // the content takes 0–1080, the buttons take 1080–1280 and 1280–1440, and menuWidth is
            // 360.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A row without buttons never intercepts. The distance is measured from the down
                // point, so a move in either direction past the slop starts a drag.
                if (menuWidth > 0 && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    // Once the row owns the gesture, this stops the enclosing list from taking the
                    // rest of it as its own scroll.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // Claiming the down event makes the rest of the gesture come here when no child
                // has taken it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                // Moving the finger left raises scrollX, and the result is clamped to
                // 0..menuWidth. For example, scrollX 100, lastX 500 and x 470 give 130.
                int x = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snap at half the menu: with menuWidth 360, a scrollX of 181 opens the row to 360
                // and a scrollX of 180 closes it to 0.
                scrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
                // A cancelled gesture never clicks; only a lift that never passed the slop does.
                if (!dragging && ev.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
