package com.sollaria.module_base.base_adapter;

/**
 * @ClassName: OnItemClickListener
 */
public interface OnItemClickListener {
    /**
     * 条目点击监听
     *
     * @param position 条目位置
     */
    void onItemClick(int position);
}
