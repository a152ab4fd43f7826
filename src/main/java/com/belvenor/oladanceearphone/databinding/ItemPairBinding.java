/*
 * Binds the item_pair layout, with a FrameLayout root, to a plain View named line, two
 * SwitchButton widgets (swClose, swOpen) and tvName. bind requires all four and checks them in
 * that order. The result is built only when none is missing, so callers can use both switches
 * without null checks.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.belvenor.oladanceearphone.R;

public final class ItemPairBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under the line id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final SwitchButton swClose;

  @NonNull
  public final SwitchButton swOpen;

  @NonNull
  public final TextView tvName;

  private ItemPairBinding(@NonNull FrameLayout rootView, @NonNull View line,
      @NonNull SwitchButton swClose, @NonNull SwitchButton swOpen, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.line = line;
    this.swClose = swClose;
    this.swOpen = swOpen;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // item_pair is inflated against parent to get layout params, but the inflater itself never
    // attaches it.
    View root = inflater.inflate(R.layout.item_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPairBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.line;
      // Lookups search only the root's descendants, so a view with this id outside this root is
      // not found.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.sw_close;
      SwitchButton swClose = ViewBindings.findChildViewById(rootView, id);
      if (swClose == null) {
        break missingId;
      }

      id = R.id.sw_open;
      SwitchButton swOpen = ViewBindings.findChildViewById(rootView, id);
      if (swOpen == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casting the root to FrameLayout matches getRoot's return type. Any other root class fails
      // with ClassCastException.
      return new ItemPairBinding((FrameLayout) rootView, line, swClose, swOpen, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
