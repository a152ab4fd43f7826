/* Stand-in for the BannerViewPager library (not served here): only the members this app calls. */
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a {@link BannerViewPager}: one page per item, inflated from getLayoutId. When the
 * banner loops, the pages repeat so the user can swipe past the last one back to the first.
 */
public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    /** Pages offered either side of the start when looping; far more than anyone swipes. */
    static final int LOOP_PAGES = 10000;
    final List<T> data = new ArrayList<>();
    boolean loop;
    BannerViewPager.OnPageClickListener clickListener;

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);

    int realPosition(int position) {
        return data.isEmpty() ? 0 : position % data.size();
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // ViewPager2 needs every page to fill it
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BaseViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        int real = realPosition(position);
        bindData(holder, data.get(real), real, data.size());
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onPageClick(v, real);
            }
        });
    }

    @Override
    public int getItemCount() {
        return loop && data.size() > 1 ? data.size() * 2 * LOOP_PAGES : data.size();
    }
}
