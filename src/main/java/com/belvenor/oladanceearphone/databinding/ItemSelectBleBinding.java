/*
 * Binds the views of the item_select_ble layout to typed final fields: a LinearLayout root, two
 * ImageViews and a TextView. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up each child by id in a fixed order, then either builds the binding or throws an
 * exception that names the first id it could not find. The constructor is private, so bind is the
 * only way to get an instance.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ItemSelectBleBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a LinearLayout, so callers get the concrete layout
   * type without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView tvType;

  private ItemSelectBleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWifi,
      @NonNull TextView tvName, @NonNull ImageView tvType) {
    this.rootView = rootView;
    this.ivWifi = ivWifi;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use parent for layout parameters
    // while still returning the layout's own root. Attaching happens separately below, so bind
    // always receives that root and never the parent.
    View root = inflater.inflate(R.layout.item_select_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectBleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break out of this block skips the return and falls through to the throw below, with id
    // still holding the lookup that failed. For example, if tv_name is absent, id is R.id.tv_name
    // and the message ends with that id's full resource name.
    missingId: {
      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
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

      // If the view passed to bind is not a LinearLayout, this cast throws ClassCastException
      // after all three lookups have succeeded.
      return new ItemSelectBleBinding((LinearLayout) rootView, ivWifi, tvName, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
