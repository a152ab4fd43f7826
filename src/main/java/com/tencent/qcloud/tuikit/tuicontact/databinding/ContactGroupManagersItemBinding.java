/*
 * Wraps the contact_group_managers_item layout, whose RelativeLayout root holds an icon, two
 * ImageViews, a nested RelativeLayout, a TextView and a plain View. The inflate overloads build
 * the tree and pass the root to bind. bind checks six children by ID and also exposes the root
 * itself under a second field name. Any missing child stops binding with a NullPointerException
 * that carries its resource name.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuicontact.R;

public final class ContactGroupManagersItemBinding implements ViewBinding {
  /**
   * This is the same object as selectableContactItem, since bind passes the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShadeImageView groupMemberIcon;

  @NonNull
  public final ImageView ivManager;

  @NonNull
  public final ImageView ivOwner;

  @NonNull
  public final RelativeLayout rlUserInfo;

  /**
   * Unlike the other fields, this is not looked up. bind assigns the root view itself, so it can
   * never be missing.
   */
  @NonNull
  public final RelativeLayout selectableContactItem;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final View viewLine;

  /**
   * The constructor is private, so instances exist only after bind has found all six looked-up
   * children.
   */
  private ContactGroupManagersItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ShadeImageView groupMemberIcon, @NonNull ImageView ivManager,
      @NonNull ImageView ivOwner, @NonNull RelativeLayout rlUserInfo,
      @NonNull RelativeLayout selectableContactItem, @NonNull TextView tvCity,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.groupMemberIcon = groupMemberIcon;
    this.ivManager = ivManager;
    this.ivOwner = ivOwner;
    this.rlUserInfo = rlUserInfo;
    this.selectableContactItem = selectableContactItem;
    this.tvCity = tvCity;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactGroupManagersItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactGroupManagersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here. Attaching happens below, so bind always
    // receives the item's own root.
    View root = inflater.inflate(R.layout.contact_group_managers_item, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactGroupManagersItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is assigned before each lookup, so at the break it names the missing child. For example,
    // if iv_owner is absent, the first two checks pass and the message ends in id/iv_owner.
    missingId: {
      id = R.id.group_member_icon;
      ShadeImageView groupMemberIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberIcon == null) {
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

      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      // The root is used directly rather than searched for, so id is not changed and no null check
      // is needed here.
      RelativeLayout selectableContactItem = (RelativeLayout) rootView;

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout would already have failed the cast above with
      // ClassCastException.
      return new ContactGroupManagersItemBinding((RelativeLayout) rootView, groupMemberIcon,
          ivManager, ivOwner, rlUserInfo, selectableContactItem, tvCity, viewLine);
    }
    // The ID is reported in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
