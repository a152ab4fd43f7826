/*
 * Binds the item_recent_contact layout, a ConstraintLayout root, to eight required descendants:
 * guideline4, ivAvatar, ivRemove, layoutAvatar, tvDesc, tvName, tvTime and tvUnreadCount. inflate
 * builds the tree, and bind resolves each id in that order. It throws a NullPointerException
 * naming the first one not found. Every field is final and checked before construction, so the
 * fields can be read without null checks.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class ItemRecentContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout helper that positions other views and is not drawn. It is
   * still a required view here, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final RImageView ivAvatar;

  @NonNull
  public final RImageView ivRemove;

  @NonNull
  public final FrameLayout layoutAvatar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RTextView tvTime;

  @NonNull
  public final RTextView tvUnreadCount;

  private ItemRecentContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline4, @NonNull RImageView ivAvatar, @NonNull RImageView ivRemove,
      @NonNull FrameLayout layoutAvatar, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull RTextView tvTime, @NonNull RTextView tvUnreadCount) {
    this.rootView = rootView;
    this.guideline4 = guideline4;
    this.ivAvatar = ivAvatar;
    this.ivRemove = ivRemove;
    this.layoutAvatar = layoutAvatar;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvUnreadCount = tvUnreadCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view. To place it in a container, use the three-argument form or add
    // getRoot() to the container directly.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false lets the parent supply layout params, yet the
    // root is still what gets returned here.
    View root = inflater.inflate(R.layout.item_recent_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is assigned just before its lookup, so after a break id refers to the missing view.
    // With eight checks, a layout lacking only tv_unreadCount passes seven and reports
    // tv_unreadCount.
    missingId: {
      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      RImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      FrameLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      RTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_unreadCount;
      RTextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      return new ItemRecentContactBinding((ConstraintLayout) rootView, guideline4, ivAvatar,
          ivRemove, layoutAvatar, tvDesc, tvName, tvTime, tvUnreadCount);
    }
    // The resource name makes the message readable instead of showing a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
