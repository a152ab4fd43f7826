/*
 * Wraps the item_msg_empty layout, which exposes no child views, so the binding carries only its
 * LinearLayout root. inflate builds the view and passes it to bind, which rejects null and then
 * casts.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvenor.oladanceearphone.R;

public final class ItemMsgEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemMsgEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_msg_empty, parent, false);
    // Reached only when attachToParent is true, and parent must then be non-null or addView
    // throws, even though the parameter is marked @Nullable.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than LinearLayout fails this cast with ClassCastException.
    return new ItemMsgEmptyBinding((LinearLayout) rootView);
  }
}
