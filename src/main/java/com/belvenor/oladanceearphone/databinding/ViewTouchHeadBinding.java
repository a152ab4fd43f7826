/*
 * Binds the view_touch_head layout: a LinearLayout root with an image, a RelativeLayout and a text
 * view as required children. inflate loads the layout unattached and adds it to the parent only
 * when asked. It then delegates to bind, which resolves the children in order and either builds
 * the binding or throws.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ViewTouchHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  /**
   * Despite its tv prefix this field is a RelativeLayout, matching the type looked up in bind.
   */
  @NonNull
  public final RelativeLayout tvBreakPress;

  @NonNull
  public final TextView tvPress;

  private ViewTouchHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull RelativeLayout tvBreakPress, @NonNull TextView tvPress) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvBreakPress = tvBreakPress;
    this.tvPress = tvPress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTouchHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTouchHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since it is used directly for addView.
    View root = inflater.inflate(R.layout.view_touch_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTouchHeadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each lookup, so the break carries the first missing id out. With iv
    // present but tv_break_press absent, the error names tv_break_press and tv_press is never
    // searched.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_break_press;
      RelativeLayout tvBreakPress = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakPress == null) {
        break missingId;
      }

      id = R.id.tv_press;
      TextView tvPress = ViewBindings.findChildViewById(rootView, id);
      if (tvPress == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ViewTouchHeadBinding((LinearLayout) rootView, iv, tvBreakPress, tvPress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
