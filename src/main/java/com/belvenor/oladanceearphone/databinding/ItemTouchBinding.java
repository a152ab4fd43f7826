/*
 * Binds the item_touch layout: a FrameLayout root holding a title TextView, a LinearLayout, a
 * plain View and an OptionWheelLayout picker. Both inflate overloads inflate the layout and call
 * bind. bind resolves the four children by id in a fixed order and builds the binding only when
 * all four are present. Otherwise it throws and names the first missing id.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.belvenor.oladanceearphone.R;

public final class ItemTouchBinding implements ViewBinding {
  /**
   * Private, and returned with its FrameLayout type by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgBg;

  @NonNull
  public final View viewLine;

  /**
   * The wheel picker from the wheelpicker library. It must be an OptionWheelLayout in the layout,
   * or the assignment in bind fails.
   */
  @NonNull
  public final OptionWheelLayout wheelOption;

  private ItemTouchBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle,
      @NonNull LinearLayout vgBg, @NonNull View viewLine, @NonNull OptionWheelLayout wheelOption) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.vgBg = vgBg;
    this.viewLine = viewLine;
    this.wheelOption = wheelOption;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTouchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and addView runs only when asked, so bind always
    // works on the layout root.
    View root = inflater.inflate(R.layout.item_touch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTouchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break from any of the four lookups below skips the return and reaches the throw with id
    // set to the failing lookup. For example, if vg_bg is missing, tv_title has been found and the
    // message names vg_bg.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_bg;
      LinearLayout vgBg = ViewBindings.findChildViewById(rootView, id);
      if (vgBg == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.wheel_option;
      // A view with this id but of another class throws ClassCastException on this assignment
      // rather than being reported as missing.
      OptionWheelLayout wheelOption = ViewBindings.findChildViewById(rootView, id);
      if (wheelOption == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemTouchBinding((FrameLayout) rootView, tvTitle, vgBg, viewLine, wheelOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
