/*
 * Gives typed access to dialog_debug, an EditText under et_url and a confirm text. inflate builds
 * the tree and hands the root to bind. bind requires both children and throws a
 * NullPointerException naming whichever one is missing first.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

/**
 * Views of layout dialog_debug, each found once in bind. The root must be a LinearLayout.
 */
public final class DialogDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * EditText field; this class does not read or check what is typed into it.
   */
  @NonNull
  public final EditText etUrl;

  @NonNull
  public final TextView tvConfirm;

  private DialogDebugBinding(@NonNull LinearLayout rootView, @NonNull EditText etUrl,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.etUrl = etUrl;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the optional add below is the only place the root
    // joins a parent; it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDebugBinding bind(@NonNull View rootView) {
    int id;
    // et_url is looked up before tv_confirm; if both are missing, only et_url appears in the
    // message.
    missingId: {
      id = R.id.et_url;
      EditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogDebugBinding((LinearLayout) rootView, etUrl, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message names the missing resource, so a mismatch
    // between layout and code shows the exact id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
