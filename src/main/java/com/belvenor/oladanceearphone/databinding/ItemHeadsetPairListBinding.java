/*
 * Binds the item_headset_pair_list layout, rooted in an RConstraintLayout, to typed fields for its
 * three buttons, a spacer view and two labels. The inflate overloads inflate the layout and pass
 * its root to bind. bind resolves six child ids in order and throws a NullPointerException naming
 * the first one that is absent.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemHeadsetPairListBinding implements ViewBinding {
  private final RConstraintLayout rootView;

  public final RTextView btnClear;

  public final RTextView btnConnect;

  public final RTextView btnDisconnect;

  /**
   * Typed as a plain View, so any widget class with this id satisfies the lookup.
   */
  public final View guideline;

  public final TextView tvName;

  public final TextView tvStatus;

  private ItemHeadsetPairListBinding(RConstraintLayout rootView, RTextView btnClear,
      RTextView btnConnect, RTextView btnDisconnect, View guideline, TextView tvName,
      TextView tvStatus) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnConnect = btnConnect;
    this.btnDisconnect = btnDisconnect;
    this.guideline = guideline;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  public RConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemHeadsetPairListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHeadsetPairListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root. A parent is
    // required only when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_headset_pair_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHeadsetPairListBinding bind(View rootView) {
    // Set before each lookup so that the exception after the block names the id that failed.
    int id;
    missingId: {
      id = R.id.btn_clear;
      RTextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      RTextView btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_disconnect;
      RTextView btnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnect == null) {
        break missingId;
      }

      id = R.id.guideline;
      // A null result here skips the remaining lookups for tv_name and tv_status.
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast only at construction, after all six lookups have succeeded. A root of the
      // wrong type therefore fails with a ClassCastException only when every child was found.
      return new ItemHeadsetPairListBinding((RConstraintLayout) rootView, btnClear, btnConnect,
          btnDisconnect, guideline, tvName, tvStatus);
    }
    // Builds the message from the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
