/*
 * Grid of photos that can end with placeholder cells for add and remove. The placeholders are null
 * entries appended after the photos, add first, then remove; convert detects them by position. A
 * multi-select mode removes those nulls, turns both placeholders off and tracks chosen photos by
 * id in mSelectedIds.
 */
package com.belvenor.oladanceearphone.ui.adapter;

import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.databinding.GridItemPhotoWallBinding;
import com.belvenor.oladanceearphone.model.UrlModel;
import com.belvenor.oladanceearphone.util.AppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoGridListAdapter extends BaseBindingAdapter<GridItemPhotoWallBinding, UrlModel> {

    private boolean mShowAddItem = true;
    private boolean mShowRemoveItem = true;
    private boolean mMultiSelectMode = false;
    private int mAddImageDrawableResId = R.drawable.bg_add_photo_wall;
    private int mRemoveImageDrawableResId = R.drawable.bg_remove_photo_wall;
    private List<Long> mSelectedIds;

    /**
     * Flags only change future behaviour: setNewDataForAdapter and convert read them, while
     * entries already in the list stay.
     */
    public void showAddItem(boolean isShow) {
        mShowAddItem = isShow;
    }

    public void showRemoveItem(boolean isShow) {
        mShowRemoveItem = isShow;
    }

    public boolean isShowAddItem(){
        return mShowAddItem;
    }

    public boolean isShowRemoveItem(){
        return mShowRemoveItem;
    }

    /**
     * Leaving multi-select clears the selection but does not restore the placeholder flags or the
     * null entries.
     */
    public void enableMultiSelectMode(boolean enableMultiSelectMode){
        if(enableMultiSelectMode){
            mMultiSelectMode = true;
            mShowAddItem = mShowRemoveItem = false;
            mSelectedIds = new ArrayList<>();

            // Drop the null placeholder items used for the add/remove buttons
            List<UrlModel> list = new ArrayList<>();
            for (UrlModel data : getData()) {
                if (data != null) {
                    list.add(data);
                }
            }
            setNewInstance(list);
            notifyDataSetChanged();
        }else{
            mMultiSelectMode = false;
            if(mSelectedIds != null){
                mSelectedIds.clear();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Selection toggles by photo id. Because id is a long, remove resolves to remove(Object) and
     * deletes by value, not by index.
     */
    public void setSelected(int position) {
        if (mMultiSelectMode) {
            UrlModel data = getItem(position);
            long id = data.getId();
            if (mSelectedIds.contains(id)) {
                mSelectedIds.remove(id);
            } else {
                mSelectedIds.add(id);
            }
            notifyDataSetChanged();
        }
    }

    public void clearSelected() {
        // mSelectedIds is created only when multi-select is first enabled, so this needs that call
        // first.
        mSelectedIds.clear();
    }

    public void setAddItemSrc(int drawableResId) {
        mAddImageDrawableResId = drawableResId;
    }

    public void setRemoveItemSrc(int drawableResId) {
        mRemoveImageDrawableResId = drawableResId;
    }

    public List<Long> getSelectedIds() {
        // Returns the live selection list itself, null until multi-select has been enabled.
        return mSelectedIds;
    }

    /**
     * Mutates the list passed in by appending a null for each enabled placeholder.
     */
    public void setNewDataForAdapter(List<UrlModel> list) {
        if (mShowAddItem) {
            list.add(null);
        }
        if (mShowRemoveItem) {
            list.add(null);
        }
        setNewInstance(list);
    }

    public void addDataForAdapter(List<UrlModel> list) {
        // Inserting at index 0 keeps the placeholder nulls at the end of the list.
        if (mShowAddItem || mShowRemoveItem) {
            addData(0, list);
        } else {
            addData(list);
        }
    }

    /**
     * Ranges from 0 to 2, one for each enabled placeholder.
     */
    public int getPlaceholderItemCount() {
        int size = 0;
        if (mShowAddItem) {
            size++;
        }
        if (mShowRemoveItem) {
            size++;
        }
        return size;
    }

    @Override
    protected void convert(VBViewHolder<GridItemPhotoWallBinding> holder, UrlModel model) {

        // Subtracting header rows gives the index into getData(). Example: 3 photos plus both
        // placeholders make size 5, so position 3 is add and position 4 is remove.
        final int position = holder.getLayoutPosition() - getHeaderLayoutCount();
        final int last = getData().size() - 1;

        if (mShowAddItem && mShowRemoveItem && (position == (last - 1) || position == last)) {
            if (position == (last - 1)) {
                holder.getVb().ivPhoto.setImageResource(mAddImageDrawableResId);
                return;
            } else if (position == last) {

                holder.getVb().ivPhoto.setImageResource(mRemoveImageDrawableResId);
            }
            return;
        }

        // With only one placeholder enabled it occupies the last position.
        if (mShowAddItem && position == last) {
            holder.getVb().ivPhoto.setImageResource(mAddImageDrawableResId);
        } else if (mShowRemoveItem && position == last) {
            holder.getVb().ivPhoto.setImageResource(mRemoveImageDrawableResId);
        } else {
            final String localPath = model.getLocalPath();
            // With no local file, loads the thumbnail URL through AppUtil with an error drawable
            // as fallback; otherwise Glide loads the local file.
            if (StringUtils.isEmpty(localPath)) {
                AppUtil.setImageByGlide(getContext(), model.getThumbnailUrl(), R.drawable.ic_error_outline_white_24dp, holder.getVb().ivPhoto);
            } else {
                Glide.with(getContext())
                        .load(Uri.fromFile(new File(localPath)))
                        .into(holder.getVb().ivPhoto);
            }

            // The selection mark shows only in multi-select mode for ids in mSelectedIds.
            if (mMultiSelectMode && mSelectedIds.contains(model.getId())) {
                holder.getVb().ivSelect.setVisibility(View.VISIBLE);
            } else {
                holder.getVb().ivSelect.setVisibility(View.GONE);
            }
        }
    }
}
