/*
 * Gives typed access to the conversion_icon_3_view resource: a RelativeLayout root and three
 * ShadeImageView children, icon_1 to icon_3. inflate and bind share one path that ends in bind.
 * bind resolves the three ids in order and throws NullPointerException naming the first absent
 * one.
 */
package com.tencent.qcloud.tuikit.tuiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuiconversation.R;

public final class ConversionIcon3ViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShadeImageView icon1;

  @NonNull
  public final ShadeImageView icon2;

  @NonNull
  public final ShadeImageView icon3;

  private ConversionIcon3ViewBinding(@NonNull RelativeLayout rootView, @NonNull ShadeImageView icon1,
      @NonNull ShadeImageView icon2, @NonNull ShadeImageView icon3) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversionIcon3ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent's layout params apply to the root. The root is then
   * added by hand only when attachToParent is true.
   */
  @NonNull
  public static ConversionIcon3ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversion_icon_3_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversionIcon3ViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icon_1;
      ShadeImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon_2;
      ShadeImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      // Reached only after icon_1 and icon_2 are found. A missing icon_3 leaves id set to
      // R.id.icon_3 for the error below.
      id = R.id.icon_3;
      ShadeImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      return new ConversionIcon3ViewBinding((RelativeLayout) rootView, icon1, icon2, icon3);
    }
    // getResourceName gives the full name in package:type/entry form, so the message reads like
    // "Missing required view with ID: <package>:id/icon_3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
