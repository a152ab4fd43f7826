/*
 * Single-choice title list that tracks the selection by item id rather than by position, so the
 * checked row follows the item if the data is reordered. Titles are string resource ids, and
 * setText resolves them when each row binds.
 */
package com.belvenor.oladanceearphone.ui.view.adapter;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.belvenor.oladanceearphone.databinding.ItemType2Binding;
import com.belvenor.oladanceearphone.ui.adapter.BaseBindingAdapter;
import com.belvenor.oladanceearphone.ui.adapter.VBViewHolder;

import java.util.List;

public class ItemType3Adapter<T extends ItemType3Adapter.IItemType3> extends BaseBindingAdapter<ItemType2Binding, T> {
    private T mSelectedItem;

    public ItemType3Adapter(List<T> data) {
        super(data);
    }

    public T getSelectedItem() {
        return mSelectedItem;
    }

    public void setSelectedItem(T selectedItem) {
        mSelectedItem = selectedItem;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(VBViewHolder<ItemType2Binding> holder, T item) {
        holder.getVb().tvTitle.setText(item.getTitle());
        AppCompatCheckBox chkSelect = holder.getVb().chkSelect;
        // mSelectedItem must be non-null before any row binds, because its id is read for every
        // row. Every item that shares that id shows as checked.
        chkSelect.setChecked(item.getId() == mSelectedItem.getId());
        chkSelect.setClickable(false);
        chkSelect.setFocusable(false);
        chkSelect.setFocusableInTouchMode(false);
    }

    public interface IItemType3 {
        int getId();

        @StringRes
        int getTitle();
    }
}
