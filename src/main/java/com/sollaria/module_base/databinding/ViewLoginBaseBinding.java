/*
 * Gives typed access to the login base layout's views, either by inflating the layout or by
 * wrapping an existing root. Both inflate overloads end in bind. bind looks up each required child
 * by id in a fixed order and throws on the first one that is missing, naming its resource.
 */
package com.sollaria.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollaria.module_base.R;

public final class ViewLoginBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llCommont;

  @NonNull
  public final LinearLayout llCommontDe;

  /**
   * This is the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout loginRoot;

  @NonNull
  public final RelativeLayout rlAgree;

  @NonNull
  public final TextView tvAgreeUser;

  @NonNull
  public final TextView tvLoginEmail;

  @NonNull
  public final TextView tvLoginPhone;

  @NonNull
  public final LinearLayout vgAgree;

  private ViewLoginBaseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAgree,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llCommont,
      @NonNull LinearLayout llCommontDe, @NonNull RelativeLayout loginRoot,
      @NonNull RelativeLayout rlAgree, @NonNull TextView tvAgreeUser,
      @NonNull TextView tvLoginEmail, @NonNull TextView tvLoginPhone,
      @NonNull LinearLayout vgAgree) {
    this.rootView = rootView;
    this.ivAgree = ivAgree;
    this.ivLogo = ivLogo;
    this.llCommont = llCommont;
    this.llCommontDe = llCommontDe;
    this.loginRoot = loginRoot;
    this.rlAgree = rlAgree;
    this.tvAgreeUser = tvAgreeUser;
    this.tvLoginEmail = tvLoginEmail;
    this.tvLoginPhone = tvLoginPhone;
    this.vgAgree = vgAgree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root by hand when asked. Passing attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_login_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginBaseBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last tried, so breaking out of this block leaves the missing view's
    // id for the error message.
    missingId: {
      id = R.id.iv_agree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_commont;
      LinearLayout llCommont = ViewBindings.findChildViewById(rootView, id);
      if (llCommont == null) {
        break missingId;
      }

      id = R.id.ll_commont_de;
      LinearLayout llCommontDe = ViewBindings.findChildViewById(rootView, id);
      if (llCommontDe == null) {
        break missingId;
      }

      // The root is taken as loginRoot itself rather than looked up as a child; a root that is not
      // a RelativeLayout throws ClassCastException here.
      RelativeLayout loginRoot = (RelativeLayout) rootView;

      id = R.id.rl_agree;
      RelativeLayout rlAgree = ViewBindings.findChildViewById(rootView, id);
      if (rlAgree == null) {
        break missingId;
      }

      id = R.id.tv_agree_user;
      TextView tvAgreeUser = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeUser == null) {
        break missingId;
      }

      id = R.id.tv_login_email;
      TextView tvLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginEmail == null) {
        break missingId;
      }

      id = R.id.tv_login_phone;
      TextView tvLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPhone == null) {
        break missingId;
      }

      id = R.id.vg_agree;
      LinearLayout vgAgree = ViewBindings.findChildViewById(rootView, id);
      if (vgAgree == null) {
        break missingId;
      }

      return new ViewLoginBaseBinding((RelativeLayout) rootView, ivAgree, ivLogo, llCommont,
          llCommontDe, loginRoot, rlAgree, tvAgreeUser, tvLoginEmail, tvLoginPhone, vgAgree);
    }
    // For example, if tv_login_email and vg_agree are both missing, only tv_login_email is named,
    // because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
