/*
 * Binds the item_ble_pair layout, exposing two text views under a FrameLayout root. inflate
 * creates the tree and passes its root to bind, which finds tv_id and tv_name by id and either
 * builds the binding or throws with the first missing name.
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

import com.belvenor.oladanceearphone.R;

public final class ItemBlePairBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  private ItemBlePairBinding(@NonNull FrameLayout rootView, @NonNull TextView tvId,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvId = tvId;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlePairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlePairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Attachment happens through
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ble_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlePairBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // tv_id is checked first, so when both views are missing the message names tv_id.
      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemBlePairBinding((FrameLayout) rootView, tvId, tvName);
    }
    // The name comes from the current value of id, which the break leaves pointing at the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
