/*
 * Gives typed access to the act_login layout, whose root is a FrameLayout holding an image, four
 * text views and a LinearLayout group. inflate creates the tree and bind resolves each child by id
 * before the private constructor stores them. If any one child is absent, bind stops at that child
 * and throws instead of returning a partly filled object, so code using these fields never has to
 * check for null.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ActLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final TextView tvAgreePri;

  @NonNull
  public final TextView tvAgreeUser;

  @NonNull
  public final TextView tvLoginEmail;

  @NonNull
  public final TextView tvLoginPhone;

  /**
   * Found by id like the other children, so it is a nested LinearLayout, distinct from the
   * FrameLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout vgAgree;

  private ActLoginBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAgree,
      @NonNull TextView tvAgreePri, @NonNull TextView tvAgreeUser, @NonNull TextView tvLoginEmail,
      @NonNull TextView tvLoginPhone, @NonNull LinearLayout vgAgree) {
    this.rootView = rootView;
    this.ivAgree = ivAgree;
    this.tvAgreePri = tvAgreePri;
    this.tvAgreeUser = tvAgreeUser;
    this.tvLoginEmail = tvLoginEmail;
    this.tvLoginPhone = tvLoginPhone;
    this.vgAgree = vgAgree;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the new root unattached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that attaching is done separately below; parent only shapes the
    // layout params. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.act_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_agree;
      // findChildViewById returns whatever type the variable asks for, so a view with this id that
      // is not an ImageView fails here with ClassCastException, not with the missing-view error.
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.tv_agree_pri;
      TextView tvAgreePri = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreePri == null) {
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

      // Casting the root requires act_login's top element to be a FrameLayout.
      return new ActLoginBinding((FrameLayout) rootView, ivAgree, tvAgreePri, tvAgreeUser,
          tvLoginEmail, tvLoginPhone, vgAgree);
    }
    // Only the first missing id is reported. If iv_agree and tv_agree_pri both exist but
    // tv_agree_user does not, the exception names tv_agree_user, and tv_login_email,
    // tv_login_phone and vg_agree are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
