/*
 * Binds base_dialog_confirm, which needs a tv_cancel TextView in addition to the tv_title, tv_msg
 * and tv_confirm views that the single-button confirm binding uses, all under a LinearLayout root.
 * inflate creates the tree and calls bind. bind checks all four children before it builds the
 * holder, and getRoot returns the LinearLayout. A binding exists only when every one of the four
 * views was found.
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
 * A view binding for layout base_dialog_confirm.xml file.
 */
public final class BaseDialogConfirmBinding implements ViewBinding {
  /**
   * Private; reached through getRoot, which returns it as a LinearLayout rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  private BaseDialogConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvMsg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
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
  public static BaseDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is what bind receives. The
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.base_dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks run in the order cancel, confirm, msg, title. For example, a layout that lacks both
    // tv_msg and tv_title fails naming only tv_msg.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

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

      // The root must be a LinearLayout; any other type throws ClassCastException at this cast.
      return new BaseDialogConfirmBinding((LinearLayout) rootView, tvCancel, tvConfirm, tvMsg,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name that getResourceName produced for the first id that
    // was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
