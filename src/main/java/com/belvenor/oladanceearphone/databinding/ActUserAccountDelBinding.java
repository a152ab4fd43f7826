/*
 * Gives typed access to the act_user_account_del layout: a LinearLayout root, two text views, two
 * FrameLayout groups and the included header, which is wrapped in its own binding. inflate builds
 * the tree and passes it to bind. bind resolves children in a fixed order, binds the header last,
 * and then calls the private constructor. A missing child makes bind throw, so every returned
 * field is non-null.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ActUserAccountDelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final FrameLayout vgPri;

  @NonNull
  public final FrameLayout vgUser;

  /**
   * A nested binding for the header view, not the view itself; it is created in bind after the
   * other four children are found.
   */
  @NonNull
  public final ViewHeadBinding viewHead;

  private ActUserAccountDelBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAccount,
      @NonNull TextView tvDel, @NonNull FrameLayout vgPri, @NonNull FrameLayout vgUser,
      @NonNull ViewHeadBinding viewHead) {
    this.rootView = rootView;
    this.tvAccount = tvAccount;
    this.tvDel = tvDel;
    this.vgPri = vgPri;
    this.vgUser = vgUser;
    this.viewHead = viewHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActUserAccountDelBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUserAccountDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout params, and a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.act_user_account_del, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUserAccountDelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.vg_pri;
      // The generic lookup casts to FrameLayout, so a view with the vg_pri id but another class
      // throws ClassCastException.
      FrameLayout vgPri = ViewBindings.findChildViewById(rootView, id);
      if (vgPri == null) {
        break missingId;
      }

      id = R.id.vg_user;
      FrameLayout vgUser = ViewBindings.findChildViewById(rootView, id);
      if (vgUser == null) {
        break missingId;
      }

      id = R.id.view_head;
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }
      // Header children are resolved by ViewHeadBinding.bind on the found view, not by this
      // method's lookups.
      ViewHeadBinding binding_viewHead = ViewHeadBinding.bind(viewHead);

      // The root must be a LinearLayout or this cast throws.
      return new ActUserAccountDelBinding((LinearLayout) rootView, tvAccount, tvDel, vgPri, vgUser,
          binding_viewHead);
    }
    // Only the first absent id is reported, in lookup order. If tv_account and tv_del exist but
    // vg_pri does not, the message names vg_pri, and vg_user and view_head are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
