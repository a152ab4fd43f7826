/*
 * Holds typed references to the act_ble_sup_about layout, whose root is a LinearLayout: one text
 * view and the nested header as a ViewHeadBinding. inflate builds the tree and passes it to bind,
 * which finds both ids and constructs the object only if neither is missing.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ActBleSupAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final ViewHeadBinding viewHead;

  /**
   * Private; bind calls it only once both views have been found.
   */
  private ActBleSupAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText,
      @NonNull ViewHeadBinding viewHead) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.viewHead = viewHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBleSupAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBleSupAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the new root is returned; a given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.act_ble_sup_about, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBleSupAboutBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so the message after a break names the view that was missing.
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.view_head;
      // The header is found as a plain View and handed to ViewHeadBinding.bind.
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }
      ViewHeadBinding binding_viewHead = ViewHeadBinding.bind(viewHead);

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActBleSupAboutBinding((LinearLayout) rootView, tvText, binding_viewHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
