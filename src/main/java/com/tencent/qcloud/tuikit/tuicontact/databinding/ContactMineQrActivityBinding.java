/*
 * Holds typed references to the fifteen child views of the contact_mine_qr_activity layout under a
 * RelativeLayout root. inflate inflates the layout and hands its root to bind, and bind can also
 * be called on a root that is already inflated. bind resolves each id in a fixed order and stops
 * at the first one it cannot find. It then throws NullPointerException with that id's resource
 * name. Only when all views are found does it build the binding through the private constructor,
 * after which every field is final and non-null.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tencent.qcloud.tuicore.component.RoundCornerImageView;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuicontact.R;

/**
 * Compared with the group QR binding, the avatars here are ShapeableImageView instead of
 * GroupAvatarNewView, there is an extra FrameLayout frAvatarView, and there are no copy or group
 * intro views.
 */
public final class ContactMineQrActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleBarLayout addFriendTitlebar;

  /**
   * Resolved before ivAvatar and ivAvatarView, so when several avatar views are absent the message
   * names fr_avatar_view.
   */
  @NonNull
  public final FrameLayout frAvatarView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivAvatarView;

  @NonNull
  public final RoundCornerImageView ivQr;

  @NonNull
  public final RoundCornerImageView ivQrView;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llShareView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * tvCancel and tvSendApply are RelativeLayout containers despite their tv prefix, so setText is
   * not available on them.
   */
  @NonNull
  public final RelativeLayout tvCancel;

  @NonNull
  public final RelativeLayout tvSendApply;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserIdView;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserNameView;

  /**
   * Private, so the only way to get an instance is through bind, which passes the views in the
   * same order as these parameters.
   */
  private ContactMineQrActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleBarLayout addFriendTitlebar, @NonNull FrameLayout frAvatarView,
      @NonNull ShapeableImageView ivAvatar, @NonNull ShapeableImageView ivAvatarView,
      @NonNull RoundCornerImageView ivQr, @NonNull RoundCornerImageView ivQrView,
      @NonNull LinearLayout llAction, @NonNull LinearLayout llShareView,
      @NonNull ScrollView scrollView, @NonNull RelativeLayout tvCancel,
      @NonNull RelativeLayout tvSendApply, @NonNull TextView tvUserId,
      @NonNull TextView tvUserIdView, @NonNull TextView tvUserName,
      @NonNull TextView tvUserNameView) {
    this.rootView = rootView;
    this.addFriendTitlebar = addFriendTitlebar;
    this.frAvatarView = frAvatarView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarView = ivAvatarView;
    this.ivQr = ivQr;
    this.ivQrView = ivQrView;
    this.llAction = llAction;
    this.llShareView = llShareView;
    this.scrollView = scrollView;
    this.tvCancel = tvCancel;
    this.tvSendApply = tvSendApply;
    this.tvUserId = tvUserId;
    this.tvUserIdView = tvUserIdView;
    this.tvUserName = tvUserName;
    this.tvUserNameView = tvUserNameView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactMineQrActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactMineQrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; attaching is left to addView below, so bind
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.contact_mine_qr_activity, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactMineQrActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so at a break id names the first absent view. For
    // example, with tv_cancel and tv_user_name both absent, the message names tv_cancel.
    missingId: {
      id = R.id.add_friend_titlebar;
      TitleBarLayout addFriendTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (addFriendTitlebar == null) {
        break missingId;
      }

      id = R.id.fr_avatar_view;
      FrameLayout frAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (frAvatarView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // ShapeableImageView is the Material Components class; if the view under iv_avatar has
      // another class, the assignment throws ClassCastException instead of breaking.
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_view;
      ShapeableImageView ivAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarView == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      RoundCornerImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.iv_qr_view;
      RoundCornerImageView ivQrView = ViewBindings.findChildViewById(rootView, id);
      if (ivQrView == null) {
        break missingId;
      }

      id = R.id.ll_action;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.ll_share_view;
      LinearLayout llShareView = ViewBindings.findChildViewById(rootView, id);
      if (llShareView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RelativeLayout tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_send_apply;
      RelativeLayout tvSendApply = ViewBindings.findChildViewById(rootView, id);
      if (tvSendApply == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_id_view;
      TextView tvUserIdView = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIdView == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_name_view;
      TextView tvUserNameView = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast, which runs only after all fifteen lookups
      // have succeeded.
      return new ContactMineQrActivityBinding((RelativeLayout) rootView, addFriendTitlebar,
          frAvatarView, ivAvatar, ivAvatarView, ivQr, ivQrView, llAction, llShareView, scrollView,
          tvCancel, tvSendApply, tvUserId, tvUserIdView, tvUserName, tvUserNameView);
    }
    // getResourceName expands the id into its package:type/entry form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
