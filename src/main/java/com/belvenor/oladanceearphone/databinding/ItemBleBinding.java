/*
 * Binds the item_ble layout to four typed child views under a FrameLayout root. inflate builds the
 * tree and delegates to bind, which resolves iv_wifi, tv_mac, tv_name and tv_type in that order.
 * bind stops at the first absent view and throws with its resource name. A returned instance
 * therefore holds a non-null reference in every field.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ItemBleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as ImageView; if the view with id tv_type is of another class, the generic lookup in
   * bind fails with ClassCastException on assignment.
   */
  @NonNull
  public final ImageView tvType;

  private ItemBleBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivWifi,
      @NonNull TextView tvMac, @NonNull TextView tvName, @NonNull ImageView tvType) {
    this.rootView = rootView;
    this.ivWifi = ivWifi;
    this.tvMac = tvMac;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is kept out of the inflater call so the returned view is always the item root;
    // addView then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBleBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      ImageView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with a different root type fails here even
      // when all four children exist.
      return new ItemBleBinding((FrameLayout) rootView, ivWifi, tvMac, tvName, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
