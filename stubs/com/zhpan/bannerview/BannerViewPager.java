/* Stand-in for the BannerViewPager library (not served here): only the members this app calls. */
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

import java.util.List;

/**
 * A ViewPager2 of banner pages with a dot indicator at the bottom. Page positions given to the
 * callbacks are the items' positions, also while looping.
 */
public class BannerViewPager<T> extends FrameLayout {
    /**
     * Fixed at three seconds here, while the library lets the auto-play interval be set.
     */
    private static final long AUTO_PLAY_INTERVAL = 3000;
    private final ViewPager2 pager;
    private final IndicatorView indicator;
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener clickListener;
    private boolean canLoop;
    private boolean autoPlay;
    private int pageMargin;
    private int revealWidth;
    private int pageStyle;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getItemCount() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getItemCount());
            }
            // Keeps advancing while the user touches the pager, whereas the library pauses auto
            // play during a touch.
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new IndicatorView(context);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        indicator.setPadding(pad, pad, pad, pad);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentPosition(real(position));
            }
        });
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Gap in pixels between neighbouring pages. */
    public void setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
    }

    /** How many pixels of the neighbouring pages show at either side of the current one. */
    public void setRevealWidth(int revealWidth) {
        this.revealWidth = revealWidth;
    }

    public void setIndicatorVisibility(int visibility) {
        indicator.setVisibility(visibility);
    }

    /** 0: pages side by side; any other style also shrinks the neighbouring pages a little. */
    public void setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
    }

    public void setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        clickListener = listener;
        if (adapter != null) {
            adapter.clickListener = listener;
        }
    }

    /** Shows the items as pages, starting at the first. */
    public void create(List<T> data) {
        adapter.data.clear();
        adapter.data.addAll(data);
        adapter.loop = canLoop;
        adapter.clickListener = clickListener;
        pager.setAdapter(adapter);

        View inner = pager.getChildAt(0);
        if (inner instanceof RecyclerView) {
            int side = revealWidth + pageMargin;
            inner.setPadding(side, 0, side, 0);
            ((RecyclerView) inner).setClipToPadding(false);
        }
        pager.setOffscreenPageLimit(1);
        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new MarginPageTransformer(pageMargin));
        if (pageStyle != 0) {
            transformer.addTransformer((page, position) -> {
                float scale = 1f - 0.15f * Math.min(1f, Math.abs(position));
                page.setScaleY(scale);
            });
        }
        pager.setPageTransformer(transformer);

        indicator.setPageSize(data.size());
        indicator.setCurrentPosition(0);
        int start = adapter.getItemCount() > data.size() ? data.size() * BaseBannerAdapter.LOOP_PAGES : 0;
        pager.setCurrentItem(start, false);
        removeCallbacks(next);
        if (autoPlay) {
            postDelayed(next, AUTO_PLAY_INTERVAL);
        }
    }

    public int getCurrentItem() {
        return real(pager.getCurrentItem());
    }

    private int real(int page) {
        return adapter == null ? page : adapter.realPosition(page);
    }

    /** The callback hears the items' positions, not the repeated pages' ones. */
    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                callback.onPageScrolled(real(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                callback.onPageSelected(real(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                callback.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Nothing here restarts auto play when the view is attached again, while the library
        // resumes its loop on reattach.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }
}
