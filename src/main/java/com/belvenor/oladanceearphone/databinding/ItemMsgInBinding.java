/*
 * Binds the item_msg_in layout under a LinearLayout root. It gives typed access to ten child
 * views, which are ruffian RImageView, RLinearLayout and RFrameLayout widgets, a ConstraintLayout
 * and TextViews, plus one nested binding. inflate and bind follow one path: bind checks eleven ids
 * in field order, throws NullPointerException for the first absent one, and otherwise calls the
 * private constructor. layout_dayTime is handled differently: once found, it is bound through
 * LayoutMsgDayTimeBinding, and the field holds that nested binding object rather than the raw
 * view.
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

public final class ItemMsgInBinding implements ViewBinding {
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

  /**
   * Holds a binding object rather than a View, so the included layout's views are reached through
   * this object's own members.
   */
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

  private ItemMsgInBinding(@NonNull LinearLayout rootView, @NonNull RImageView ivAvatar,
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
  public static ItemMsgInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_msg_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgInBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      RImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
      if (ivAvatar == null) {
        id = R.id.iv_avatar;
        break missingId;
      }

      // The layout must declare this exact widget class, or a subclass of it, for the assignment
      // from findChildViewById to succeed.
      RLinearLayout layoutAttachStatus = ViewBindings.findChildViewById(rootView, R.id.layout_attachStatus);
      if (layoutAttachStatus == null) {
        id = R.id.layout_attachStatus;
        break missingId;
      }

      ConstraintLayout layoutBody = ViewBindings.findChildViewById(rootView, R.id.layout_body);
      if (layoutBody == null) {
        id = R.id.layout_body;
        break missingId;
      }

      RFrameLayout layoutContent = ViewBindings.findChildViewById(rootView, R.id.layout_content);
      if (layoutContent == null) {
        id = R.id.layout_content;
        break missingId;
      }

      // Found as a plain View because it is not stored directly; it only serves as the root handed
      // to LayoutMsgDayTimeBinding.bind below.
      View layoutDayTime = ViewBindings.findChildViewById(rootView, R.id.layout_dayTime);
      if (layoutDayTime == null) {
        id = R.id.layout_dayTime;
        break missingId;
      }
      // This runs before the remaining six lookups, so any exception LayoutMsgDayTimeBinding.bind
      // throws leaves this method before layout_msgStatus and the later ids are checked.
      LayoutMsgDayTimeBinding binding_layoutDayTime = LayoutMsgDayTimeBinding.bind(layoutDayTime);

      RLinearLayout layoutMsgStatus = ViewBindings.findChildViewById(rootView, R.id.layout_msgStatus);
      if (layoutMsgStatus == null) {
        id = R.id.layout_msgStatus;
        break missingId;
      }

      TextView tvAttachStatus = ViewBindings.findChildViewById(rootView, R.id.tv_attachStatus);
      if (tvAttachStatus == null) {
        id = R.id.tv_attachStatus;
        break missingId;
      }

      TextView tvMsgStatus = ViewBindings.findChildViewById(rootView, R.id.tv_msgStatus);
      if (tvMsgStatus == null) {
        id = R.id.tv_msgStatus;
        break missingId;
      }

      TextView tvNickname = ViewBindings.findChildViewById(rootView, R.id.tv_nickname);
      if (tvNickname == null) {
        id = R.id.tv_nickname;
        break missingId;
      }

      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        id = R.id.tv_time;
        break missingId;
      }

      RImageView vTriangleUp = ViewBindings.findChildViewById(rootView, R.id.v_triangleUp);
      if (vTriangleUp == null) {
        id = R.id.v_triangleUp;
        break missingId;
      }

      // The root cast to LinearLayout is the last step, after every child and the nested binding
      // have been resolved.
      return new ItemMsgInBinding((LinearLayout) rootView, ivAvatar, layoutAttachStatus, layoutBody,
          layoutContent, binding_layoutDayTime, layoutMsgStatus, tvAttachStatus, tvMsgStatus,
          tvNickname, tvTime, vTriangleUp);
    }
    // With eleven ids checked in order, the one reported is the earliest missing: if tv_nickname
    // and v_triangleUp are both absent, the message names tv_nickname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
