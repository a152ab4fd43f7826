/*
 * Binds the item_room_user_info layout, a LinearLayout root with two ShadeImageView children and
 * one TextView, to public final fields. inflate creates the view tree and hands its root to bind,
 * which finds ivAvatar, ivStatus and tvName in that order; a missing one stops the search and
 * raises a NullPointerException carrying its resource name, so callers get either a complete
 * binding or none.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuichat.R;

public final class ItemRoomUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ShadeImageView, so the layout must declare that class for this id or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ShadeImageView ivAvatar;

  @NonNull
  public final ShadeImageView ivStatus;

  @NonNull
  public final TextView tvName;

  private ItemRoomUserInfoBinding(@NonNull LinearLayout rootView, @NonNull ShadeImageView ivAvatar,
      @NonNull ShadeImageView ivStatus, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivStatus = ivStatus;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the item's own root; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_room_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomUserInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A break from any check below skips the constructor and goes straight to building the error
    // message.
    missingId: {
      id = R.id.iv_avatar;
      ShadeImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ShadeImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Cast last, so a root that is not a LinearLayout throws ClassCastException only after all
      // three children resolve.
      return new ItemRoomUserInfoBinding((LinearLayout) rootView, ivAvatar, ivStatus, tvName);
    }
    // id names the first failed lookup, converted by getResourceName into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
