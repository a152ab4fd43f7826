/*
 * Binds the children of the act_ble_set_balance layout to typed final fields so callers reach them
 * without repeated lookups. Both inflate methods end in bind, which checks that each required
 * child exists before it constructs the instance. Callers that already hold an inflated root can
 * call bind directly, and getRoot returns the LinearLayout root.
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

public final class ActBleSetBalanceBinding implements ViewBinding {
  /**
   * bind casts the incoming root to LinearLayout, so a root of any other type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAr;

  @NonNull
  public final LinearLayout llCommon;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv0Ar;

  @NonNull
  public final FrameLayout vgSb;

  /**
   * Stored as a nested binding rather than a raw view, because bind passes the view_head child
   * through ViewHeadBinding.bind first.
   */
  @NonNull
  public final ViewHeadBinding viewHead;

  @NonNull
  public final View viewSb;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ActBleSetBalanceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAr,
      @NonNull LinearLayout llCommon, @NonNull TextView tv0, @NonNull TextView tv0Ar,
      @NonNull FrameLayout vgSb, @NonNull ViewHeadBinding viewHead, @NonNull View viewSb) {
    this.rootView = rootView;
    this.llAr = llAr;
    this.llCommon = llCommon;
    this.tv0 = tv0;
    this.tv0Ar = tv0Ar;
    this.vgSb = vgSb;
    this.viewHead = viewHead;
    this.viewSb = viewSb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBleSetBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBleSetBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout params from it. Attaching
    // happens by hand below, so passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.act_ble_set_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBleSetBalanceBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup returns null this still holds the id that was
    // missing.
    int id;
    missingId: {
      id = R.id.ll_ar;
      LinearLayout llAr = ViewBindings.findChildViewById(rootView, id);
      if (llAr == null) {
        break missingId;
      }

      id = R.id.ll_common;
      LinearLayout llCommon = ViewBindings.findChildViewById(rootView, id);
      if (llCommon == null) {
        break missingId;
      }

      id = R.id.tv_0;
      TextView tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv_0_ar;
      TextView tv0Ar = ViewBindings.findChildViewById(rootView, id);
      if (tv0Ar == null) {
        break missingId;
      }

      id = R.id.vg_sb;
      FrameLayout vgSb = ViewBindings.findChildViewById(rootView, id);
      if (vgSb == null) {
        break missingId;
      }

      id = R.id.view_head;
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }
      ViewHeadBinding binding_viewHead = ViewHeadBinding.bind(viewHead);

      id = R.id.view_sb;
      View viewSb = ViewBindings.findChildViewById(rootView, id);
      if (viewSb == null) {
        break missingId;
      }

      return new ActBleSetBalanceBinding((LinearLayout) rootView, llAr, llCommon, tv0, tv0Ar, vgSb,
          binding_viewHead, viewSb);
    }
    // Reached only through break. If several views are missing, the first in lookup order is
    // reported; for example, with ll_common and tv_0 both absent, the message names ll_common.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
