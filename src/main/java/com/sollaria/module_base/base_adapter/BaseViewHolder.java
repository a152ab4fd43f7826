package com.sollaria.module_base.base_adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: BaseViewHolder
 * @Description: RecyclerView 通用ViewHolder的继承类
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Lazily filled id-to-view cache, so each id is searched in the item tree once per holder.
     */
    private final Map<Integer, View> mViewMap;

    public BaseViewHolder(@NonNull View view) {
        super(view);
        mViewMap = new HashMap<>();
    }

    /**
     * 获取ItemView
     *
     * @return itemView
     */
    public View getItemView() {
        return itemView;
    }

    /**
     * 通过Id获取View
     *
     * @param viewId id
     * @param <T>    View的子类型
     * @return T
     */
    public <T extends View> T getView(int viewId) {
        View view = mViewMap.get(viewId);
        // A null result is stored too, but get returns null again next time, so a missing id is
        // searched on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViewMap.put(viewId, view);
        }
        // Unchecked cast: T must match the real view type or the caller gets a ClassCastException.
        return (T) view;
    }

    /**
     * 根据id设置具体控件的点击事件监听器
     *
     * @param viewId   id
     * @param listener view具体事件监听器 OnClickListener
     * @return Holder对象
     */
    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        // The id must exist in this item's layout, since getView returns null otherwise.
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
