/*
 * Gives typed access to one row of item_device: a delete text, an icon image, a sort image and a
 * name text. One of the inflate methods builds the row and passes the root to bind. bind finds the
 * four children by id in a fixed order. It returns a binding only when every one is present, and
 * otherwise throws naming the first missing id. The delete and name ids are the same ones
 * ItemEditDeviceBinding looks up.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

/**
 * Views of layout item_device, each found once in bind. The root must be a LinearLayout.
 */
public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView despite the btn prefix in its id, so the layout must declare a TextView or a
   * subclass under btn_itemDeviceDelete.
   */
  @NonNull
  public final TextView btnItemDeviceDelete;

  @NonNull
  public final ImageView ivItemDeviceIcon;

  /**
   * ImageView under id iv_itemDeviceSort; this class sets no drawable or touch handling on it.
   */
  @NonNull
  public final ImageView ivItemDeviceSort;

  @NonNull
  public final TextView tvItemDeviceName;

  /**
   * Stores the four views as bind found them; it sets no listener or text.
   */
  private ItemDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView btnItemDeviceDelete,
      @NonNull ImageView ivItemDeviceIcon, @NonNull ImageView ivItemDeviceSort,
      @NonNull TextView tvItemDeviceName) {
    this.rootView = rootView;
    this.btnItemDeviceDelete = btnItemDeviceDelete;
    this.ivItemDeviceIcon = ivItemDeviceIcon;
    this.ivItemDeviceSort = ivItemDeviceSort;
    this.tvItemDeviceName = tvItemDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, suited to building a row outside a list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so bind always gets the row's own root; when attachToParent is true, parent
    // must be non-null for the add below.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Checks go btn_itemDeviceDelete, iv_itemDeviceIcon, iv_itemDeviceSort, tv_itemDeviceName.
    // With only the sort image missing, two checks pass and the exception names iv_itemDeviceSort.
    missingId: {
      id = R.id.btn_itemDeviceDelete;
      TextView btnItemDeviceDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnItemDeviceDelete == null) {
        break missingId;
      }

      id = R.id.iv_itemDeviceIcon;
      ImageView ivItemDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDeviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_itemDeviceSort;
      ImageView ivItemDeviceSort = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDeviceSort == null) {
        break missingId;
      }

      id = R.id.tv_itemDeviceName;
      TextView tvItemDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDeviceName == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view; the root cast is the last check.
      return new ItemDeviceBinding((LinearLayout) rootView, btnItemDeviceDelete, ivItemDeviceIcon,
          ivItemDeviceSort, tvItemDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
