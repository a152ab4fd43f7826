/* Stand-in for the SmartRefreshLayout 1.x library (not served here): only the members this app calls. */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one scrolling content view. Pulled down at the top of the content it shows the header
 * and, released past the header's height, refreshes; pulled up at the bottom it shows the footer
 * and loads more. A ClassicsHeader / ClassicsFooter child in the layout is used, else one is made.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;
    private final int touchSlop;
    private ClassicsHeader header;
    private ClassicsFooter footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean noMoreData;
    private int state = IDLE;
    private float downY;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                header = (ClassicsHeader) child;
            } else if (child instanceof ClassicsFooter) {
                footer = (ClassicsFooter) child;
            } else {
                // Every child that is not a ClassicsHeader or ClassicsFooter becomes the content
                // here, and the last such child wins. So in this stub, any other header or footer
                // kind would be laid out as content. The library accepts any RefreshHeader or
                // RefreshFooter implementation in those places.
                content = child;
            }
        }
        if (header == null) {
            header = new ClassicsHeader(getContext());
            addView(header);
        }
        if (footer == null) {
            footer = new ClassicsFooter(getContext());
            addView(footer);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int w = width - getPaddingLeft() - getPaddingRight();
        int h = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int hSpec = child == content ? MeasureSpec.makeMeasureSpec(Math.max(h, 0), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(w, 0), MeasureSpec.EXACTLY), hSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), bottom);
        }
        header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void autoRefresh() {
        post(() -> {
            if (state == IDLE) {
                startRefresh();
            }
        });
    }

    @Override
    public void finishRefresh(int delayMillis) {
        postDelayed(() -> {
            if (state == REFRESHING) {
                header.show(ClassicsHeader.REFRESH_HEADER_FINISH, true);
                settle();
            }
        }, delayMillis);
    }

    @Override
    public void finishLoadMore(int delayMillis) {
        postDelayed(() -> {
            if (state == LOADING) {
                footer.setText(noMoreData ? ClassicsFooter.REFRESH_FOOTER_ALLLOADED : ClassicsFooter.REFRESH_FOOTER_FINISH);
                settle();
            }
        }, delayMillis);
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (state != LOADING) {
            footer.setText(noMoreData ? ClassicsFooter.REFRESH_FOOTER_ALLLOADED : ClassicsFooter.REFRESH_FOOTER_PULLUP);
        }
    }

    private void startRefresh() {
        state = REFRESHING;
        header.show(ClassicsHeader.REFRESH_HEADER_REFRESHING, false);
        animateTo(-header.getMeasuredHeight(), null);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh(0);
        }
    }

    private void startLoadMore() {
        state = LOADING;
        footer.setText(ClassicsFooter.REFRESH_FOOTER_LOADING);
        animateTo(footer.getMeasuredHeight(), null);
        loadMoreListener.onLoadMore(this);
    }

    /** Scrolls back to the content and returns to idle. */
    private void settle() {
        animateTo(0, () -> {
            state = IDLE;
            header.show(ClassicsHeader.REFRESH_HEADER_PULLDOWN, false);
            footer.setText(noMoreData ? ClassicsFooter.REFRESH_FOOTER_ALLLOADED : ClassicsFooter.REFRESH_FOOTER_PULLUP);
        });
    }

    private void animateTo(int scrollY, Runnable end) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollY(), scrollY);
        // The bounce back runs for a fixed 250 ms in this stub, with no way to change it. In the
        // library, the rebound duration can be set with setReboundDuration.
        animator.setDuration(250);
        animator.addUpdateListener(a -> scrollTo(0, (Integer) a.getAnimatedValue()));
        if (end != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    end.run();
                }
            });
        }
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pullStarts(ev);
    }

    /** On a move from the down point past the touch slop, starts pulling where the content can't scroll. */
    private boolean pullStarts(MotionEvent ev) {
        if (content == null || state != IDLE) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && !content.canScrollVertically(-1)) {
                state = PULL_DOWN;
            } else if (dy < -touchSlop && !content.canScrollVertically(1) && loadMoreListener != null) {
                state = PULL_UP;
            }
            if (state != IDLE) {
                downY = ev.getY();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state == IDLE) {
            pullStarts(ev);
            return true;
        }
        if (state != PULL_DOWN && state != PULL_UP) {
            return false;
        }
        float offset = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (state == PULL_DOWN) {
                    offset = Math.max(0, offset);
                    header.show(offset >= header.getMeasuredHeight() ? ClassicsHeader.REFRESH_HEADER_RELEASE
                            : ClassicsHeader.REFRESH_HEADER_PULLDOWN, false);
                } else {
                    offset = Math.min(0, offset);
                    if (!noMoreData) {
                        footer.setText(-offset >= footer.getMeasuredHeight() ? ClassicsFooter.REFRESH_FOOTER_RELEASE
                                : ClassicsFooter.REFRESH_FOOTER_PULLUP);
                    }
                }
                scrollTo(0, (int) -offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == PULL_DOWN && offset >= header.getMeasuredHeight()) {
                    startRefresh();
                } else if (state == PULL_UP && !noMoreData && -offset >= footer.getMeasuredHeight()) {
                    startLoadMore();
                } else {
                    settle();
                }
                return true;
            default:
                return true;
        }
    }
}
