/*
 * Binds the item_touch_ant layout: a LinearLayout root with a FrameLayout, two TextViews and two
 * children typed only as View. The inflate overloads inflate the layout and pass its root to bind.
 * bind finds the five children by id in order and returns a binding that holds all of them. Any
 * missing child ends with a NullPointerException that names the missing resource, so a returned
 * binding never has a null field.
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

import com.belvenor.oladanceearphone.R;

public final class ItemTouchAntBinding implements ViewBinding {
  /**
   * Private, and returned as a LinearLayout by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBg;

  /**
   * Typed as plain View, so only View methods are available on it without a cast. The same holds
   * for viewLine.
   */
  @NonNull
  public final View ivLine;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private ItemTouchAntBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBg,
      @NonNull View ivLine, @NonNull TextView tvName, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.ivLine = ivLine;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTouchAntBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTouchAntBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding the view by hand makes sure bind gets the layout root,
    // not the parent.
    View root = inflater.inflate(R.layout.item_touch_ant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTouchAntBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run fl_bg, iv_line, tv_name, tv_title, view_line. If tv_title is missing, three
    // lookups have succeeded, view_line is skipped, and the exception names tv_title.
    missingId: {
      id = R.id.fl_bg;
      FrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.iv_line;
      // Because the target type is View, any view class with this id is accepted, so this lookup
      // can fail only when the id is absent.
      View ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemTouchAntBinding((LinearLayout) rootView, flBg, ivLine, tvName, tvTitle,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
