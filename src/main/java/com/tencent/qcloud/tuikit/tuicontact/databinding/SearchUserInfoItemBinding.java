/*
 * Binds the five views of the search_user_info_item layout to typed fields. It checks the same ids
 * with the same view types as the group search item, but inflates search_user_info_item. Callers
 * use inflate, which runs bind on the new root, or bind on an existing root. Any absent id stops
 * bind with a NullPointerException naming that id.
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

public final class SearchUserInfoItemBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so any other root type throws a
   * ClassCastException.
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
   * Private; bind calls it only after all five views are found.
   */
  private SearchUserInfoItemBinding(@NonNull LinearLayout rootView,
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
  public static SearchUserInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchUserInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root that bind expects; parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.search_user_info_item, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchUserInfoItemBinding bind(@NonNull View rootView) {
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

      // The id is tv_Name with a capital N, matched exactly against the layout.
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

      return new SearchUserInfoItemBinding((LinearLayout) rootView, ivAvatar, rlUserInfo, tvAddBtn,
          tvName, tvSign);
    }
    // id holds the first id whose lookup returned null. If rl_user_info is missing, iv_avatar was
    // found and the message names rl_user_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
