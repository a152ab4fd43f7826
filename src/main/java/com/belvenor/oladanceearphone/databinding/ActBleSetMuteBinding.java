/*
 * Binds the act_ble_set_mute layout, whose root is a LinearLayout, to two image views, two frame
 * layouts named for 15 s and 1 h mute options, and the header binding. Both inflate overloads end
 * in bind. bind resolves all five children before the private constructor stores them, so a
 * returned binding has no null fields.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ActBleSetMuteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivH;

  @NonNull
  public final ImageView ivS;

  @NonNull
  public final FrameLayout vgMute15s;

  @NonNull
  public final FrameLayout vgMute1h;

  @NonNull
  public final ViewHeadBinding viewHead;

  private ActBleSetMuteBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivH,
      @NonNull ImageView ivS, @NonNull FrameLayout vgMute15s, @NonNull FrameLayout vgMute1h,
      @NonNull ViewHeadBinding viewHead) {
    this.rootView = rootView;
    this.ivH = ivH;
    this.ivS = ivS;
    this.vgMute15s = vgMute15s;
    this.vgMute1h = vgMute1h;
    this.viewHead = viewHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBleSetMuteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call. The view is added to parent afterward only
   * when attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static ActBleSetMuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_ble_set_mute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBleSetMuteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookup order is iv_h, iv_s, vg_mute_15s, vg_mute_1h, view_head; when more than one is
    // absent, the earliest in that order is the one reported.
    missingId: {
      id = R.id.iv_h;
      ImageView ivH = ViewBindings.findChildViewById(rootView, id);
      if (ivH == null) {
        break missingId;
      }

      id = R.id.iv_s;
      ImageView ivS = ViewBindings.findChildViewById(rootView, id);
      if (ivS == null) {
        break missingId;
      }

      id = R.id.vg_mute_15s;
      FrameLayout vgMute15s = ViewBindings.findChildViewById(rootView, id);
      if (vgMute15s == null) {
        break missingId;
      }

      id = R.id.vg_mute_1h;
      FrameLayout vgMute1h = ViewBindings.findChildViewById(rootView, id);
      if (vgMute1h == null) {
        break missingId;
      }

      id = R.id.view_head;
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }
      // The header child is found as a plain View and then wrapped in ViewHeadBinding, unlike the
      // other children, which are cast straight to their widget types.
      ViewHeadBinding bindingViewHead = ViewHeadBinding.bind(viewHead);

      return new ActBleSetMuteBinding((LinearLayout) rootView, ivH, ivS, vgMute15s, vgMute1h,
          bindingViewHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
