/*
 * Binds the base_dialog_confirm_1 layout, a LinearLayout root holding tv_title, tv_msg and
 * tv_confirm TextViews, so callers reach them through fields. inflate builds the view tree and
 * passes its root to bind, and code that already has the inflated view calls bind directly. Either
 * way bind succeeds only when all three views exist; otherwise it throws before any binding object
 * is created.
 */
package com.sollaria.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollaria.module_base.R;

/**
 * A view binding for layout base_dialog_confirm_1.xml file.
 */
public final class BaseDialogConfirm1Binding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  private BaseDialogConfirm1Binding(@NonNull LinearLayout rootView, @NonNull TextView tvConfirm,
      @NonNull TextView tvMsg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogConfirm1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogConfirm1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated LinearLayout rather than the parent.
    // The addView call below does the attaching.
    View root = inflater.inflate(R.layout.base_dialog_confirm_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogConfirm1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks run in the order tv_confirm, tv_msg, tv_title. If several views are absent, only the
    // first missing one in that order is reported.
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; any other root type throws ClassCastException.
      return new BaseDialogConfirm1Binding((LinearLayout) rootView, tvConfirm, tvMsg, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for a missing view, with the resource name in the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
