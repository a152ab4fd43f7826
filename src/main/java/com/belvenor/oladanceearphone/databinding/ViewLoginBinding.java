/*
 * Ties the view_login layout to typed fields for its login screen views. The inflate methods load
 * the layout unattached, add it to the parent only on request, and hand the root to bind. bind
 * looks up each required child by id and builds the binding through the private constructor. Any
 * missing child aborts bind with an exception naming that id, so a binding never holds a null
 * view. The root must be a RelativeLayout, and loginRoot refers to that same root object.
 */
package com.belvenor.oladanceearphone.databinding;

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

import com.belvenor.oladanceearphone.R;

public final class ViewLoginBinding implements ViewBinding {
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

  private ViewLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAgree,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llCommont, @NonNull LinearLayout llCommontDe,
      @NonNull RelativeLayout loginRoot, @NonNull RelativeLayout rlAgree,
      @NonNull TextView tvAgreeUser, @NonNull TextView tvLoginEmail, @NonNull TextView tvLoginPhone,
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
  public static ViewLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters are not resolved against any container and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards, so the view passed to
    // bind is the layout's own root rather than the parent; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before the lookup, so breaking out of this block leaves id set to
    // the first missing view. Lookups run in field order: if both iv_logo and tv_login_email are
    // absent, iv_logo is reported.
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

      // loginRoot is not searched for: it is the root view cast, so a root of any other type
      // raises ClassCastException here before the remaining lookups run.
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

      return new ViewLoginBinding((RelativeLayout) rootView, ivAgree, ivLogo, llCommont,
          llCommontDe, loginRoot, rlAgree, tvAgreeUser, tvLoginEmail, tvLoginPhone, vgAgree);
    }
    // getResourceName gives the full package:id/entry form, so a missing rl_agree yields a message
    // ending in id/rl_agree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
