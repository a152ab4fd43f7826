/*
 * Binds the act_ble_set_protect_desc layout, which exposes only its LinearLayout root and the
 * included header binding. bind needs the view_head child; without it, the labeled block is left
 * and a NullPointerException names that ID. A returned binding therefore always carries a header.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ActBleSetProtectDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewHeadBinding viewHead;

  private ActBleSetProtectDescBinding(@NonNull LinearLayout rootView,
      @NonNull ViewHeadBinding viewHead) {
    this.rootView = rootView;
    this.viewHead = viewHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBleSetProtectDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to parent only when attachToParent is true; the
   * one-argument overload passes a null parent with false.
   */
  @NonNull
  public static ActBleSetProtectDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_ble_set_protect_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBleSetProtectDescBinding bind(@NonNull View rootView) {
    // The required header child is looked up; if missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.view_head;
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }
      ViewHeadBinding bindingViewHead = ViewHeadBinding.bind(viewHead);

      // The root must be a LinearLayout for this cast; any other type fails here with
      // ClassCastException.
      return new ActBleSetProtectDescBinding((LinearLayout) rootView, bindingViewHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
