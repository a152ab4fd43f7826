/*
 * Holds typed references to the views of the contact_group_qr_activity layout so callers need no
 * per-view lookups. An instance comes either from inflate, which inflates the layout and hands its
 * root to bind, or from bind called on a root that is already inflated. bind looks up nineteen
 * child views by id in a fixed order and builds the binding only when every one is found.
 * Otherwise it throws NullPointerException naming the first id it could not find. All references
 * are final and set once in the private constructor, and getRoot returns the RelativeLayout root.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.GroupAvatarNewView;
import com.tencent.qcloud.tuicore.component.RoundCornerImageView;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuicontact.R;

/**
 * Instances never change after construction, and every public field is non-null once bind
 * succeeds, so callers can use any of them without null checks.
 */
public final class ContactGroupQrActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is RelativeLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleBarLayout addFriendTitlebar;

  /**
   * ivAvatar and ivAvatarView are separate GroupAvatarNewView instances under different ids, and
   * bind requires both, so removing either id from the layout makes bind throw.
   */
  @NonNull
  public final GroupAvatarNewView ivAvatar;

  @NonNull
  public final GroupAvatarNewView ivAvatarView;

  @NonNull
  public final RoundCornerImageView ivQr;

  @NonNull
  public final RoundCornerImageView ivQrView;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llShareView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Typed as RelativeLayout despite its tv prefix, so it offers no setText; the same holds for
   * tvSendApply.
   */
  @NonNull
  public final RelativeLayout tvCancel;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCopyView;

  @NonNull
  public final TextView tvGroupIntro;

  @NonNull
  public final TextView tvGroupIntroView;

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
   * Private, so an instance can exist only after bind has resolved every view; the arguments must
   * be passed in the same order as the fields in the return statement of bind.
   */
  private ContactGroupQrActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleBarLayout addFriendTitlebar, @NonNull GroupAvatarNewView ivAvatar,
      @NonNull GroupAvatarNewView ivAvatarView, @NonNull RoundCornerImageView ivQr,
      @NonNull RoundCornerImageView ivQrView, @NonNull LinearLayout llAction,
      @NonNull LinearLayout llCopy, @NonNull LinearLayout llShareView,
      @NonNull ScrollView scrollView, @NonNull RelativeLayout tvCancel, @NonNull TextView tvCopy,
      @NonNull TextView tvCopyView, @NonNull TextView tvGroupIntro,
      @NonNull TextView tvGroupIntroView, @NonNull RelativeLayout tvSendApply,
      @NonNull TextView tvUserId, @NonNull TextView tvUserIdView, @NonNull TextView tvUserName,
      @NonNull TextView tvUserNameView) {
    this.rootView = rootView;
    this.addFriendTitlebar = addFriendTitlebar;
    this.ivAvatar = ivAvatar;
    this.ivAvatarView = ivAvatarView;
    this.ivQr = ivQr;
    this.ivQrView = ivQrView;
    this.llAction = llAction;
    this.llCopy = llCopy;
    this.llShareView = llShareView;
    this.scrollView = scrollView;
    this.tvCancel = tvCancel;
    this.tvCopy = tvCopy;
    this.tvCopyView = tvCopyView;
    this.tvGroupIntro = tvGroupIntro;
    this.tvGroupIntroView = tvGroupIntroView;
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

  /**
   * Inflates with no parent, so the root's layout_* attributes are not turned into LayoutParams
   * until the root is added to some container.
   */
  @NonNull
  public static ContactGroupQrActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactGroupQrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater builds LayoutParams for the parent's type
    // without attaching. Attaching is done separately below, so bind always receives the inflated
    // root rather than the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.contact_group_qr_activity, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactGroupQrActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The label lets every failed lookup jump to the single throw below, while full success
    // returns from inside the block. For example, if iv_avatar is absent, the second lookup breaks
    // and the message names iv_avatar even if later views are also absent.
    missingId: {
      id = R.id.add_friend_titlebar;
      // findChildViewById searches the descendants of rootView, and its result type is taken from
      // the local variable. A view of another class under this id therefore fails with
      // ClassCastException, not with the missing-view message.
      TitleBarLayout addFriendTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (addFriendTitlebar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      GroupAvatarNewView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_view;
      GroupAvatarNewView ivAvatarView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.ll_copy;
      LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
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

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_copy_view;
      TextView tvCopyView = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyView == null) {
        break missingId;
      }

      id = R.id.tv_group_intro;
      TextView tvGroupIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupIntro == null) {
        break missingId;
      }

      id = R.id.tv_group_intro_view;
      TextView tvGroupIntroView = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupIntroView == null) {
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

      // The cast requires the layout root to be a RelativeLayout; a root of another type throws
      // ClassCastException here, after all lookups have passed.
      return new ContactGroupQrActivityBinding((RelativeLayout) rootView, addFriendTitlebar,
          ivAvatar, ivAvatarView, ivQr, ivQrView, llAction, llCopy, llShareView, scrollView,
          tvCancel, tvCopy, tvCopyView, tvGroupIntro, tvGroupIntroView, tvSendApply, tvUserId,
          tvUserIdView, tvUserName, tvUserNameView);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message points at
    // the exact layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
