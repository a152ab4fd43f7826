/*
 * Binds the item_msg_out layout. inflate builds the view tree, and bind looks up eleven required
 * descendants by id, nests the day-time block in a LayoutMsgDayTimeBinding, and stores everything
 * in final public fields. The root must be a LinearLayout, since bind casts it before
 * construction. Callers read fields such as tvNickname or layoutMsgStatus directly instead of
 * searching the tree again.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;

public final class ItemMsgOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RImageView ivAvatar;

  @NonNull
  public final RLinearLayout layoutAttachStatus;

  @NonNull
  public final ConstraintLayout layoutBody;

  @NonNull
  public final RFrameLayout layoutContent;

  @NonNull
  public final LayoutMsgDayTimeBinding layoutDayTime;

  @NonNull
  public final RLinearLayout layoutMsgStatus;

  @NonNull
  public final TextView tvAttachStatus;

  @NonNull
  public final TextView tvMsgStatus;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final RImageView vTriangleUp;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * is present.
   */
  private ItemMsgOutBinding(@NonNull LinearLayout rootView, @NonNull RImageView ivAvatar,
      @NonNull RLinearLayout layoutAttachStatus, @NonNull ConstraintLayout layoutBody,
      @NonNull RFrameLayout layoutContent, @NonNull LayoutMsgDayTimeBinding layoutDayTime,
      @NonNull RLinearLayout layoutMsgStatus, @NonNull TextView tvAttachStatus,
      @NonNull TextView tvMsgStatus, @NonNull TextView tvNickname, @NonNull TextView tvTime,
      @NonNull RImageView vTriangleUp) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layoutAttachStatus = layoutAttachStatus;
    this.layoutBody = layoutBody;
    this.layoutContent = layoutContent;
    this.layoutDayTime = layoutDayTime;
    this.layoutMsgStatus = layoutMsgStatus;
    this.tvAttachStatus = tvAttachStatus;
    this.tvMsgStatus = tvMsgStatus;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
    this.vTriangleUp = vTriangleUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgOutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the layout file are not turned into
    // layout params. The caller must supply them when it adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. That way bind receives
    // the inflated root rather than the parent the inflater would otherwise return.
    View root = inflater.inflate(R.layout.item_msg_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgOutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the missing view, and the
    // checks stop at the first gap. For example, if tv_time is absent but all earlier views exist,
    // the block is left at the tv_time check and the message names tv_time, even if v_triangleUp
    // is absent too.
    missingId: {
      id = R.id.iv_avatar;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches.
      RImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_attachStatus;
      RLinearLayout layoutAttachStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttachStatus == null) {
        break missingId;
      }

      id = R.id.layout_body;
      ConstraintLayout layoutBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutBody == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RFrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_dayTime;
      View layoutDayTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutDayTime == null) {
        break missingId;
      }
      // Only the wrapped binding is kept; the raw View from the lookup is not stored.
      LayoutMsgDayTimeBinding binding_layoutDayTime = LayoutMsgDayTimeBinding.bind(layoutDayTime);

      id = R.id.layout_msgStatus;
      RLinearLayout layoutMsgStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsgStatus == null) {
        break missingId;
      }

      id = R.id.tv_attachStatus;
      TextView tvAttachStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachStatus == null) {
        break missingId;
      }

      id = R.id.tv_msgStatus;
      TextView tvMsgStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgStatus == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_triangleUp;
      RImageView vTriangleUp = ViewBindings.findChildViewById(rootView, id);
      if (vTriangleUp == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type raises
      // ClassCastException here, after all lookups have succeeded.
      return new ItemMsgOutBinding((LinearLayout) rootView, ivAvatar, layoutAttachStatus, layoutBody,
          layoutContent, binding_layoutDayTime, layoutMsgStatus, tvAttachStatus, tvMsgStatus,
          tvNickname, tvTime, vTriangleUp);
    }
    // Reached only through a break. The NullPointerException carries the resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
