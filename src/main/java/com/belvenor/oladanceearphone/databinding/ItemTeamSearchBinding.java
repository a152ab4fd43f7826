/*
 * Binds the item_team_search layout: a ConstraintLayout root with an RImageView, a LinearLayout,
 * an RTextView and two TextViews. Each child is held in a public final field. Either inflate
 * overload inflates the layout and hands its root to bind. bind resolves the five children by id
 * in a fixed order and builds the binding only when all five are present. Otherwise it throws and
 * names the first one that was absent.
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
import com.ruffian.library.widget.RTextView;

public final class ItemTeamSearchBinding implements ViewBinding {
  /**
   * Private, and returned with its concrete ConstraintLayout type by getRoot.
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
  public final RTextView tvFollow;

  @NonNull
  public final TextView tvName;

  private ItemTeamSearchBinding(@NonNull ConstraintLayout rootView, @NonNull RImageView ivAvatar,
      @NonNull LinearLayout layoutAvatar, @NonNull TextView tvDesc, @NonNull RTextView tvFollow,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layoutAvatar = layoutAvatar;
    this.tvDesc = tvDesc;
    this.tvFollow = tvFollow;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps bind working on the layout
    // root instead of the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.item_team_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Five lookups run in declaration order. If tv_follow is missing, for example, the first three
    // have succeeded and id holds R.id.tv_follow when the break lands on the throw. tv_name is
    // never searched, and the message names tv_follow.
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

      id = R.id.tv_follow;
      // The found view is assigned to an RTextView. A view with this id but of another class
      // throws ClassCastException here, not the missing-view exception.
      RTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemTeamSearchBinding((ConstraintLayout) rootView, ivAvatar, layoutAvatar, tvDesc,
          tvFollow, tvName);
    }
    // This line is reached only through a break, so id always holds the id of the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
