/*
 * Exposes the item_near_group layout through a RelativeLayout root and four final fields: three
 * text views and a GroupAvatarNewView. inflate creates the tree and calls bind. bind looks up the
 * four children by ID in a fixed order, returning an instance only when all are present and
 * otherwise throwing with the resource name of the first missing one.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.GroupAvatarNewView;
import com.tencent.qcloud.tuikit.tuigroup.R;

public final class ItemNearGroupBinding implements ViewBinding {
  /**
   * Unlike most bindings here, the root is a RelativeLayout, so getRoot returns that type and bind
   * casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agree;

  @NonNull
  public final TextView description;

  @NonNull
  public final GroupAvatarNewView ivGroupAvatar;

  @NonNull
  public final TextView name;

  private ItemNearGroupBinding(@NonNull RelativeLayout rootView, @NonNull TextView agree,
      @NonNull TextView description, @NonNull GroupAvatarNewView ivGroupAvatar,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.agree = agree;
    this.description = description;
    this.ivGroupAvatar = ivGroupAvatar;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNearGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment; the root has no container layout parameters until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNearGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, then attaches on request, keeping the inflated root as the value
    // handed to bind.
    View root = inflater.inflate(R.layout.item_near_group, parent, false);
    // A null parent with this flag set throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNearGroupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go agree, description, avatar, name. The first null exits the block with its ID left
    // in id for the error message.
    missingId: {
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.iv_group_avatar;
      GroupAvatarNewView ivGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupAvatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's top element is not a RelativeLayout.
      return new ItemNearGroupBinding((RelativeLayout) rootView, agree, description, ivGroupAvatar,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
