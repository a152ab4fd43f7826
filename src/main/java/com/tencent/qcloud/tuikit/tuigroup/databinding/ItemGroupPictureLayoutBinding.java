/*
 * Holds typed references into the item_group_picture_layout tree: a LinearLayout root, an image, a
 * selection image, a RelativeLayout image container, a date text and an ImageView named tvLine.
 * inflate produces the tree and routes it through bind. bind fetches each of the five children by
 * ID and throws on the first absent one. Because the fields are final and set once, a binding
 * stays tied to the single view tree it was built from.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuigroup.R;

public final class ItemGroupPictureLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final TextView tvDate;

  /**
   * Declared as ImageView, so the view with the tv_line ID must be an ImageView. The generic
   * lookup result is cast at assignment, and any other class throws ClassCastException in bind.
   */
  @NonNull
  public final ImageView tvLine;

  private ItemGroupPictureLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPic,
      @NonNull ImageView ivSelect, @NonNull RelativeLayout rlImage, @NonNull TextView tvDate,
      @NonNull ImageView tvLine) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.ivSelect = ivSelect;
    this.rlImage = rlImage;
    this.tvDate = tvDate;
    this.tvLine = tvLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupPictureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller decides where the root is
    // placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupPictureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that bind gets the inflated root itself. Passing parent still lets
    // LayoutInflater build matching layout parameters.
    View root = inflater.inflate(R.layout.item_group_picture_layout, parent, false);
    // parent must be non-null whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupPictureLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Order is iv_pic, iv_select, rl_image, tv_date, tv_line. id keeps the last attempted ID, so a
    // missing rl_image is reported even if later views are also absent.
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.rl_image;
      RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_line;
      ImageView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different top element throws here rather than earlier.
      return new ItemGroupPictureLayoutBinding((LinearLayout) rootView, ivPic, ivSelect, rlImage,
          tvDate, tvLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
