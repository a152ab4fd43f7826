/*
 * Splits a list of actions into ViewPager pages of eight, each page a RecyclerView grid with its
 * own ActionsGridViewAdapter over one slice of the list. instantiateItem builds the grid, resizes
 * the ViewPager from the total action count and tags the grid with its page index. The click
 * handler reads that tag back to turn a within-page index into an index over the whole list, then
 * passes it to the ActionClickListener if one is set. The listener field is read at click time, so
 * setActionClickListener works before or after pages exist.
 */
package com.belvenor.oladanceearphone.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.donkingliang.varieditemdecoration.GridItemDecoration;
import com.elvishew.xlog.XLog;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.model.BaseAction;

import java.util.ArrayList;
import java.util.List;

public class ActionsPagerAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<BaseAction> actions;
    /**
     * Page count, fixed at construction by rounding up: 10 actions give (10 + 7) / 8 = 2 pages, 8
     * give 1, and 0 give 0.
     */
    private final int gridViewCount;
    private final ViewPager viewPager;
    private final int ITEM_COUNT_PER_GRID_VIEW = 8;
    private ActionClickListener actionClickListener;

    public ActionsPagerAdapter(ViewPager viewPager, List<BaseAction> action) {
        mContext = viewPager.getContext();
        // Copied, so later changes to the caller's list alter neither the pages nor the page count
        // computed from it.
        this.actions = new ArrayList<>(action);
        this.viewPager = viewPager;
        gridViewCount = (action.size() + ITEM_COUNT_PER_GRID_VIEW - 1) / ITEM_COUNT_PER_GRID_VIEW;
    }

    @Override
    public int getCount() {
        return gridViewCount;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager destroy and recreate every page whenever
        // notifyDataSetChanged is called.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Page slice: for page 1 of 10 actions the range is 8 up to min(16, 10) = 10, exclusive,
        // giving two items; subList is a view over the copied list.
        int end = Math.min((position + 1) * ITEM_COUNT_PER_GRID_VIEW, actions.size());
        List<BaseAction> list = actions.subList(position * ITEM_COUNT_PER_GRID_VIEW, end);
        RecyclerView recyclerView = new RecyclerView(mContext);
        ActionsGridViewAdapter adapter = new ActionsGridViewAdapter(list);
        recyclerView.setAdapter(adapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.addItemDecoration(new GridItemDecoration(0, null, 0, null));
        final int viewpagerHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.input_panel_action_viewpager_height);
        // Tests the total action count, not this page's: four or more actions give every page four
        // columns at full height, fewer give one row with one column per action at half height.
        if (actions.size() >= 4){
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            // Posted so the height change runs after instantiateItem returns instead of during the
            // ViewPager's current pass.
            container.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                    layoutParams.height = viewpagerHeight;
                    viewPager.setLayoutParams(layoutParams);
                }
            });
        }else{
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, actions.size()));
            container.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                    layoutParams.height = viewpagerHeight/2;
                    viewPager.setLayoutParams(layoutParams);
                }
            });
        }

        // The page index is stored so clicks can be mapped to the overall action index
        recyclerView.setTag(position);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                int page = (int) baseQuickAdapter.getRecyclerView().getTag();
                // Example: tapping the third cell (i = 2) on page 1 reports 1 * 8 + 2 = 10.
                i = page * ITEM_COUNT_PER_GRID_VIEW + i;
                XLog.i(""+i);
                if (actionClickListener != null) {
                    actionClickListener.onClick(i);
                }
            }
        });
        container.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setActionClickListener(ActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }

    public interface ActionClickListener {
        void onClick(int position);
    }

}
