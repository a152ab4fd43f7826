/*
 * Single-choice list like the title, content and icon variant, but each row shows only a title and
 * a check box. The row whose position equals the selected index is checked, and setSelectedIndex
 * rebinds all rows so the previous check clears.
 */
package com.belvenor.oladanceearphone.ui.view.adapter;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.belvenor.oladanceearphone.application.AppApplication;
import com.belvenor.oladanceearphone.databinding.ItemType2Binding;
import com.belvenor.oladanceearphone.ui.adapter.BaseBindingAdapter;
import com.belvenor.oladanceearphone.ui.adapter.VBViewHolder;

import java.util.List;

public class ItemType2Adapter extends BaseBindingAdapter<ItemType2Binding, ItemType2Adapter.ItemType2> {
    /**
     * Starts at 0, so the first row is checked until a caller sets another value.
     */
    private int mSelectedIndex;

    public ItemType2Adapter(List<ItemType2> data) {
        super(data);
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        mSelectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(VBViewHolder<ItemType2Binding> holder, ItemType2 item) {
        holder.getVb().tvTitle.setText(item.getTitle());
        AppCompatCheckBox chkSelect = holder.getVb().chkSelect;
        // The check box is non-clickable and non-focusable, so it only reflects mSelectedIndex.
        chkSelect.setChecked(getItemPosition(item) == mSelectedIndex);
        chkSelect.setClickable(false);
        chkSelect.setFocusable(false);
        chkSelect.setFocusableInTouchMode(false);
    }

    public static class ItemType2 {
        private final String title;

        public ItemType2(String title) {
            this.title = title;
        }

        public ItemType2(int titleResId) {
            this.title = AppApplication.app.string(titleResId);
        }

        /**
         * Takes titles[index]; an index outside the array throws.
         */
        public ItemType2(String[] titles, int index) {
            this.title = titles[index];
        }

        public String getTitle() {
            return title;
        }
    }
}
