/*
 * Binds the contact_selecable_adapter_item layout, whose root is a RelativeLayout, to fifteen
 * public fields: fourteen views looked up beneath the root and one, selectableContactItem, that is
 * the root itself. inflate builds the tree, attaches it to a parent if asked, and hands it to
 * bind. bind walks the fourteen ids in a fixed order, stops at the first one it cannot find, and
 * reports that id through a NullPointerException. When all ids resolve, bind passes the views with
 * the root to the private constructor.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.GroupAvatarNewView;
import com.tencent.qcloud.tuicore.component.UnreadCountTextView;
import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuicontact.R;

/**
 * Every instance has all fifteen views, since the only constructor is private and is called only
 * after the lookups succeed.
 */
public final class ContactSelecableAdapterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox contactCheckBox;

  /**
   * Declared as UnreadCountTextView, so the view under conversation_unread must be of that class
   * or the assignment from its lookup throws ClassCastException.
   */
  @NonNull
  public final UnreadCountTextView conversationUnread;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final GroupAvatarNewView ivGroupAvatar;

  /**
   * Two separate ShadeImageView fields exist: this one under ivHeadAvatar and ivUserAvatar below,
   * each with its own id.
   */
  @NonNull
  public final ShadeImageView ivHeadAvatar;

  @NonNull
  public final ImageView ivManager;

  @NonNull
  public final ImageView ivOwner;

  @NonNull
  public final ShadeImageView ivUserAvatar;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlUser;

  /**
   * Same object as rootView and getRoot(), exposed under a second name; it is never searched for.
   */
  @NonNull
  public final RelativeLayout selectableContactItem;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvTips;

  /**
   * Typed as plain View, so any view class under user_status is accepted; the same holds for
   * viewLine.
   */
  @NonNull
  public final View userStatus;

  @NonNull
  public final View viewLine;

  private ContactSelecableAdapterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox contactCheckBox, @NonNull UnreadCountTextView conversationUnread,
      @NonNull ImageView ivAvatar, @NonNull GroupAvatarNewView ivGroupAvatar,
      @NonNull ShadeImageView ivHeadAvatar, @NonNull ImageView ivManager,
      @NonNull ImageView ivOwner, @NonNull ShadeImageView ivUserAvatar,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlUser,
      @NonNull RelativeLayout selectableContactItem, @NonNull TextView tvCity,
      @NonNull TextView tvTips, @NonNull View userStatus, @NonNull View viewLine) {
    this.rootView = rootView;
    this.contactCheckBox = contactCheckBox;
    this.conversationUnread = conversationUnread;
    this.ivAvatar = ivAvatar;
    this.ivGroupAvatar = ivGroupAvatar;
    this.ivHeadAvatar = ivHeadAvatar;
    this.ivManager = ivManager;
    this.ivOwner = ivOwner;
    this.ivUserAvatar = ivUserAvatar;
    this.rlContent = rlContent;
    this.rlUser = rlUser;
    this.selectableContactItem = selectableContactItem;
    this.tvCity = tvCity;
    this.tvTips = tvTips;
    this.userStatus = userStatus;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactSelecableAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result: null parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactSelecableAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root rather than the parent, which bind needs
    // for its RelativeLayout cast.
    View root = inflater.inflate(R.layout.contact_selecable_adapter_item, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactSelecableAdapterItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // The order here decides which id is reported: if both ivAvatar and tv_tips are missing, only
    // ivAvatar is named.
    missingId: {
      id = R.id.contact_check_box;
      CheckBox contactCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (contactCheckBox == null) {
        break missingId;
      }

      id = R.id.conversation_unread;
      UnreadCountTextView conversationUnread = ViewBindings.findChildViewById(rootView, id);
      if (conversationUnread == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_group_avatar;
      GroupAvatarNewView ivGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupAvatar == null) {
        break missingId;
      }

      id = R.id.ivHeadAvatar;
      ShadeImageView ivHeadAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadAvatar == null) {
        break missingId;
      }

      id = R.id.iv_manager;
      ImageView ivManager = ViewBindings.findChildViewById(rootView, id);
      if (ivManager == null) {
        break missingId;
      }

      id = R.id.iv_owner;
      ImageView ivOwner = ViewBindings.findChildViewById(rootView, id);
      if (ivOwner == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ShadeImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_user;
      RelativeLayout rlUser = ViewBindings.findChildViewById(rootView, id);
      if (rlUser == null) {
        break missingId;
      }

      // The root carries this field's view, so there is no lookup and no break. id still holds
      // R.id.rl_user here but is reassigned before the next lookup, so it never reports this
      // field.
      RelativeLayout selectableContactItem = (RelativeLayout) rootView;

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.user_status;
      View userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView is cast twice, here for the root field and above for selectableContactItem, so
      // both hold the same reference.
      return new ContactSelecableAdapterItemBinding((RelativeLayout) rootView, contactCheckBox,
          conversationUnread, ivAvatar, ivGroupAvatar, ivHeadAvatar, ivManager, ivOwner,
          ivUserAvatar, rlContent, rlUser, selectableContactItem, tvCity, tvTips, userStatus,
          viewLine);
    }
    // getResourceName yields a name like package:id/view_line when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
