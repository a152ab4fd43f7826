/*
 * Binds the item_team_public layout: a ConstraintLayout root with an RImageView, a LinearLayout
 * and two TextViews as public final fields. The inflate overloads build the tree and pass its root
 * to bind. bind finds each child by id in declaration order and passes all of them, together with
 * the cast root, to the private constructor. A missing child ends binding with a
 * NullPointerException that names its resource.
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
import com.ruffian.library.widget.RImageView;

public final class ItemTeamPublicBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which keeps the ConstraintLayout type for callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RImageView ivAvatar;

  @NonNull
  public final LinearLayout layoutAvatar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private ItemTeamPublicBinding(@NonNull ConstraintLayout rootView, @NonNull RImageView ivAvatar,
      @NonNull LinearLayout layoutAvatar, @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layoutAvatar = layoutAvatar;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamPublicBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attaching, so the root's layout_
    // attributes are not turned into layout parameters until a parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_team_public, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamPublicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Four lookups run in order. For example, if tv_desc is missing, ivAvatar and layoutAvatar
    // have already been found, tv_name is never searched, and the exception names tv_desc.
    missingId: {
      id = R.id.iv_avatar;
      RImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      LinearLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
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

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new ItemTeamPublicBinding((ConstraintLayout) rootView, ivAvatar, layoutAvatar, tvDesc,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
