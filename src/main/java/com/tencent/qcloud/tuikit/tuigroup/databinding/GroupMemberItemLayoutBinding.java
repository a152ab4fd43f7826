/*
 * Binds the group_member_item_layout tree, a LinearLayout root with two ShadeImageView icons, a
 * name text and two ImageView badges, to final fields. inflate builds the tree with an optional
 * parent and hands the root to bind. bind resolves the five children in declaration order and
 * either returns a fully populated instance or throws naming the first ID it could not find.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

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

import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuigroup.R;

public final class GroupMemberItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares the ShadeImageView type with groupMemberIcon but is found under its own ID, so the two
   * are always distinct views.
   */
  @NonNull
  public final ShadeImageView groupActionIcon;

  @NonNull
  public final ShadeImageView groupMemberIcon;

  @NonNull
  public final TextView groupMemberName;

  @NonNull
  public final ImageView ivManager;

  /**
   * Like ivManager, this is any ImageView with the iv_owner ID. bind checks that it is present,
   * not whether it is visible.
   */
  @NonNull
  public final ImageView ivOwner;

  private GroupMemberItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ShadeImageView groupActionIcon, @NonNull ShadeImageView groupMemberIcon,
      @NonNull TextView groupMemberName, @NonNull ImageView ivManager, @NonNull ImageView ivOwner) {
    this.rootView = rootView;
    this.groupActionIcon = groupActionIcon;
    this.groupMemberIcon = groupMemberIcon;
    this.groupMemberName = groupMemberName;
    this.ivManager = ivManager;
    this.ivOwner = ivOwner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMemberItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form: the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMemberItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout parameters; attaching happens afterwards so the
    // returned root is the layout's own top view.
    View root = inflater.inflate(R.layout.group_member_item_layout, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMemberItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the view just tried. If only iv_owner is
    // absent, the first four lookups succeed and the message reports iv_owner.
    missingId: {
      id = R.id.group_action_icon;
      ShadeImageView groupActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupActionIcon == null) {
        break missingId;
      }

      id = R.id.group_member_icon;
      ShadeImageView groupMemberIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberIcon == null) {
        break missingId;
      }

      id = R.id.group_member_name;
      TextView groupMemberName = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberName == null) {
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

      // Fields are assigned only here, after every child is known to exist.
      return new GroupMemberItemLayoutBinding((LinearLayout) rootView, groupActionIcon,
          groupMemberIcon, groupMemberName, ivManager, ivOwner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
