/*
 * Binds the act_ble_select_dual_connect layout: two ImageViews, the FrameLayouts under vg_mute_15s
 * and vg_mute_1h, and a nested header, all under a LinearLayout root. inflate creates the tree,
 * and bind finds iv_h, iv_s, vg_mute_15s, vg_mute_1h and view_head in turn, wrapping the last in a
 * ViewHeadBinding. The binding is constructed only once all five are found; otherwise a
 * NullPointerException names the first missing id.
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

public final class ActBleSelectDualConnectBinding implements ViewBinding {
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

  private ActBleSelectDualConnectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivH,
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
  public static ActBleSelectDualConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBleSelectDualConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout's own root. The optional addView
    // afterwards does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.act_ble_select_dual_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBleSelectDualConnectBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with id set to the first view that is missing.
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
      // Built only after the header view is found, and that is the final lookup, so no header
      // binding is created for a layout that fails earlier.
      ViewHeadBinding binding_viewHead = ViewHeadBinding.bind(viewHead);

      // ivH and ivS share a type, as do the two FrameLayouts, so swapping either pair in this call
      // would still compile; keep the constructor's parameter order.
      return new ActBleSelectDualConnectBinding((LinearLayout) rootView, ivH, ivS, vgMute15s,
          vgMute1h, binding_viewHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
