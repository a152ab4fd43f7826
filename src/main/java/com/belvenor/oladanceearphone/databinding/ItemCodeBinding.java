/*
 * Binds the item_code layout, giving typed access to a code text and a title text inside a
 * FrameLayout root. inflate creates the view tree and delegates to bind, which finds tv_code and
 * then tv_title. bind returns a binding only if both exist and otherwise throws with the first
 * missing name.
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

public final class ItemCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvTitle;

  private ItemCodeBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCode,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCode = tvCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root is returned without a parent, so the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCodeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after both lookups have succeeded; the root cast assumes a FrameLayout.
      return new ItemCodeBinding((FrameLayout) rootView, tvCode, tvTitle);
    }
    // Example: if only tv_title is absent, id was last set to R.id.tv_title, so the message ends
    // with its package:id/tv_title name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
