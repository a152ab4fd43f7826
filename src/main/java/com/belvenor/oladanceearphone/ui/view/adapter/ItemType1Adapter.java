/*
 * Binds a list of title, content and icon entries to rows that each carry a check box, with at
 * most one row checked: the one whose position matches the stored selected index. Callers change
 * the choice through setSelectedIndex, which rebinds every row, and each bind compares the item's
 * position with that index. The nested value class can be built from plain strings, from string
 * resource ids, or from parallel arrays read at one index.
 */
package com.belvenor.oladanceearphone.ui.view.adapter;

import android.content.res.TypedArray;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.belvenor.oladanceearphone.application.AppApplication;
import com.belvenor.oladanceearphone.databinding.ItemType1Binding;
import com.belvenor.oladanceearphone.ui.adapter.BaseBindingAdapter;
import com.belvenor.oladanceearphone.ui.adapter.VBViewHolder;

import java.util.List;

public class ItemType1Adapter extends BaseBindingAdapter<ItemType1Binding, ItemType1Adapter.ItemType1> {
    /**
     * Position of the checked row. It starts at 0, so the first row shows as checked until a
     * caller sets another value, and a value outside the list checks no row.
     */
    private int mSelectedIndex;

    public ItemType1Adapter(List<ItemType1> data) {
        super(data);
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        mSelectedIndex = selectedIndex;
        // Rebinding every row is what clears the check on the previously selected row.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(VBViewHolder<ItemType1Binding> holder, ItemType1 item) {
        holder.getVb().tvTitle.setText(item.getTitle());
        holder.getVb().tvContent.setText(item.getContent());
        holder.getVb().ivIcon.setImageResource(item.getIconResId());
        AppCompatCheckBox chkSelect = holder.getVb().chkSelect;
        // The check box only mirrors mSelectedIndex. It is made non-clickable and non-focusable so
        // tapping it cannot toggle it on its own.
        chkSelect.setChecked(getItemPosition(item) == mSelectedIndex);
        chkSelect.setClickable(false);
        chkSelect.setFocusable(false);
        chkSelect.setFocusableInTouchMode(false);
    }

    public static class ItemType1 {
        private final String title;
        private final String content;
        private final int iconResId;

        public ItemType1(String title, String content, int iconResId) {
            this.title = title;
            this.content = content;
            this.iconResId = iconResId;
        }

        public ItemType1(int titleResId, int contentResId, int iconResId) {
            this.title = AppApplication.app.string(titleResId);
            this.content = AppApplication.app.string(contentResId);
            this.iconResId = iconResId;
        }

        /**
         * Reads the entry at index from parallel arrays. An index past either array throws, and a
         * TypedArray slot that holds no resource gives -1 as the icon id.
         */
        public ItemType1(String[] titles, String[] contents, TypedArray iconResIds, int index) {
            this.title = titles[index];
            this.content = contents[index];
            this.iconResId = iconResIds.getResourceId(index, -1);
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getIconResId() {
            return iconResId;
        }
    }
}
