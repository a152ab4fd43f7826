/*
 * ListView adapter over PopMenuAction entries. Each row shows the entry's label, its icon when the
 * id is positive, and a divider on every row but the last.
 */
package com.tencent.qcloud.tuicore.component.action;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.qcloud.tuicore.databinding.PopMenuAdapterBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a pop-up menu: icon and label, with a divider under every row but the last.
 */
public class PopMenuAdapter extends BaseAdapter {
    private List<PopMenuAction> dataSource = new ArrayList<>();

    public void setDataSource(List<PopMenuAction> dataSource) {
        // The list is stored as given, not copied, and the view refreshes at once.
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an entry's id changes when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is bound instead of inflated again; a new one is inflated without
        // attaching, because the list view adds it itself.
        PopMenuAdapterBinding binding = convertView == null
                ? PopMenuAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                : PopMenuAdapterBinding.bind(convertView);
        PopMenuAction action = dataSource.get(position);
        binding.popMenuLabel.setText(action.getActionName());
        // Set on every call in both branches, because a reused row may still show the previous
        // entry's icon.
        if (action.getIconResId() > 0) {
            binding.popMenuIcon.setImageResource(action.getIconResId());
            binding.popMenuIcon.setVisibility(View.VISIBLE);
        } else {
            binding.popMenuIcon.setVisibility(View.GONE);
        }
        // With three entries, rows 0 and 1 show the divider and row 2 hides it; it is set every
        // time because rows are reused.
        binding.line.setVisibility(position == dataSource.size() - 1 ? View.GONE : View.VISIBLE);
        return binding.getRoot();
    }
}
