/*
 * Gives typed access to the conversion_icon_1_view resource: a RelativeLayout root holding one
 * ShadeImageView with id icon_1. inflate creates the view and passes it to bind, and a caller may
 * also use bind directly on an existing view. bind returns a binding only when icon_1 is found
 * among the root's descendants.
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

public final class ConversionIcon1ViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShadeImageView icon1;

  private ConversionIcon1ViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ShadeImageView icon1) {
    this.rootView = rootView;
    this.icon1 = icon1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversionIcon1ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true and a null parent, addView throws NullPointerException after the
   * layout has already been inflated.
   */
  @NonNull
  public static ConversionIcon1ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversion_icon_1_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversionIcon1ViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icon_1;
      ShadeImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException even though
      // icon_1 was found.
      return new ConversionIcon1ViewBinding((RelativeLayout) rootView, icon1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
