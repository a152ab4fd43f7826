/*
 * Binds the grid_item_member layout, giving typed access to its avatar image, name text and gender
 * dot view. inflate produces the view tree and hands it to bind, which resolves the three children
 * by id and throws naming the first one it cannot find.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RView;

public final class GridItemMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RView vGenderDot;

  private GridItemMemberBinding(@NonNull ConstraintLayout rootView, @NonNull RImageView ivAvatar,
      @NonNull TextView tvName, @NonNull RView vGenderDot) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.vGenderDot = vGenderDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, leaving the caller to add the returned root wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_item_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemMemberBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    // Order matters only for error reporting: with both tv_name and v_genderDot absent, the check
    // stops at tv_name and only that id is reported.
    missingId: {
      id = R.id.iv_avatar;
      RImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_genderDot;
      RView vGenderDot = ViewBindings.findChildViewById(rootView, id);
      if (vGenderDot == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must be a ConstraintLayout.
      return new GridItemMemberBinding((ConstraintLayout) rootView, ivAvatar, tvName, vGenderDot);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
