/*
 * Binds the five views of the search_group_info_item layout to typed fields. inflate builds the
 * layout and passes its root to bind; callers holding an inflated root can call bind themselves.
 * bind finds each id in order, from iv_avatar to tv_sign, and builds the binding only if every one
 * is present. It throws a NullPointerException naming the first absent id otherwise.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.GroupAvatarNewView;
import com.tencent.qcloud.tuikit.tuicontact.R;

public final class SearchGroupInfoItemBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, since bind casts the root to that type before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GroupAvatarNewView ivAvatar;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final TextView tvAddBtn;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSign;

  /**
   * Callable only from bind, after all five lookups have returned non-null views.
   */
  private SearchGroupInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull GroupAvatarNewView ivAvatar, @NonNull RelativeLayout rlUserInfo,
      @NonNull TextView tvAddBtn, @NonNull TextView tvName, @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.rlUserInfo = rlUserInfo;
    this.tvAddBtn = tvAddBtn;
    this.tvName = tvName;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchGroupInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGroupInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, and parent only supplies its
    // layout parameters.
    View root = inflater.inflate(R.layout.search_group_info_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchGroupInfoItemBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      GroupAvatarNewView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_add_btn;
      TextView tvAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBtn == null) {
        break missingId;
      }

      // The id is tv_Name with a capital N, and the layout's id must match it exactly or the
      // lookup returns null.
      id = R.id.tv_Name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      // Throws a ClassCastException here if the layout's root is not a LinearLayout.
      return new SearchGroupInfoItemBinding((LinearLayout) rootView, ivAvatar, rlUserInfo, tvAddBtn,
          tvName, tvSign);
    }
    // id is the last one assigned, which is the first one not found. If only tv_sign is missing,
    // the message ends with the resource name ending in id/tv_sign.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
