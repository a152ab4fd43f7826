/*
 * Binds the item_group_notice_message layout, whose root is a SwipeLayout, to typed fields. Both
 * inflate overloads inflate the layout and hand its root to bind. bind checks eleven child ids in
 * field order and, on the first miss, throws a NullPointerException carrying that id's resource
 * name. The layoutSwipe field is not looked up: it is the root itself, so rootView and layoutSwipe
 * always refer to the same object.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aitsuki.swipe.SwipeLayout;
import com.belvenor.oladanceearphone.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class ItemGroupNoticeMessageBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view as layoutSwipe.
   */
  private final SwipeLayout rootView;

  public final Guideline guideline4;

  public final RImageView ivAgree;

  public final RImageView ivAvatar;

  public final RImageView ivDisagree;

  public final RImageView ivRemove;

  public final FrameLayout layoutAvatar;

  public final RConstraintLayout layoutContainer;

  public final LinearLayout layoutRight;

  public final SwipeLayout layoutSwipe;

  public final TextView tvDesc;

  public final TextView tvName;

  public final RTextView tvTime;

  /**
   * The constructor is private, so bind is the only place instances are created, and only after
   * every child lookup has succeeded.
   */
  private ItemGroupNoticeMessageBinding(SwipeLayout rootView, Guideline guideline4,
      RImageView ivAgree, RImageView ivAvatar, RImageView ivDisagree, RImageView ivRemove,
      FrameLayout layoutAvatar, RConstraintLayout layoutContainer, LinearLayout layoutRight,
      SwipeLayout layoutSwipe, TextView tvDesc, TextView tvName, RTextView tvTime) {
    this.rootView = rootView;
    this.guideline4 = guideline4;
    this.ivAgree = ivAgree;
    this.ivAvatar = ivAvatar;
    this.ivDisagree = ivDisagree;
    this.ivRemove = ivRemove;
    this.layoutAvatar = layoutAvatar;
    this.layoutContainer = layoutContainer;
    this.layoutRight = layoutRight;
    this.layoutSwipe = layoutSwipe;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  public SwipeLayout getRoot() {
    return rootView;
  }

  public static ItemGroupNoticeMessageBinding inflate(LayoutInflater inflater) {
    // Has no parent to attach to, so the row is returned detached and its layout params are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  public static ItemGroupNoticeMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates without attaching so that the returned view is the layout root, then
    // attaches with addView when asked. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_group_notice_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGroupNoticeMessageBinding bind(View rootView) {
    // Records the id of each lookup before it runs, so the error path after the block reports the
    // id that was missing.
    int id;
    missingId: {
      id = R.id.guideline4;
      // Each lookup that returns null breaks out of the labelled block, skipping every later
      // lookup and the constructor.
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.iv_agree;
      RImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_disagree;
      RImageView ivDisagree = ViewBindings.findChildViewById(rootView, id);
      if (ivDisagree == null) {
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

      id = R.id.layout_container;
      RConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_right;
      LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, so there is no missing-id branch here.
      // A root that is not a SwipeLayout throws a ClassCastException at this point, after the
      // first eight lookups have succeeded.
      SwipeLayout layoutSwipe = (SwipeLayout) rootView;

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

      // Casts the same root again, so the two SwipeLayout arguments are identical.
      return new ItemGroupNoticeMessageBinding((SwipeLayout) rootView, guideline4, ivAgree,
          ivAvatar, ivDisagree, ivRemove, layoutAvatar, layoutContainer, layoutRight, layoutSwipe,
          tvDesc, tvName, tvTime);
    }
    // Reached only through a break. It converts the last assigned id into its resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
