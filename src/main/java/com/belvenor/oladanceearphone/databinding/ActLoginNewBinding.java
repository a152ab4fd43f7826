/*
 * Wraps the act_login_new layout, exposing its LinearLayout root, a text field, three text views
 * and a LinearLayout group as final fields. inflate builds the tree and delegates to bind. bind
 * resolves the five ids in order and only then calls the private constructor. Because any absent
 * child makes bind throw, a returned object always holds five non-null child references.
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

public final class ActLoginNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTip;

  /**
   * A nested LinearLayout found by id; separate from the root LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout vgCode;

  private ActLoginNewBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull TextView tvCode, @NonNull TextView tvNext, @NonNull TextView tvTip,
      @NonNull LinearLayout vgCode) {
    this.rootView = rootView;
    this.etName = etName;
    this.tvCode = tvCode;
    this.tvNext = tvNext;
    this.tvTip = tvTip;
    this.vgCode = vgCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent, if given, only supplies layout params. When
    // attachToParent is true, parent has to be non-null.
    View root = inflater.inflate(R.layout.act_login_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoginNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.et_name;
      // The generic lookup casts to the variable's type, so a matching id on the wrong widget
      // class throws ClassCastException here.
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.vg_code;
      LinearLayout vgCode = ViewBindings.findChildViewById(rootView, id);
      if (vgCode == null) {
        break missingId;
      }

      // Requires a LinearLayout as the top element of act_login_new.
      return new ActLoginNewBinding((LinearLayout) rootView, etName, tvCode, tvNext, tvTip, vgCode);
    }
    // Reports only the first failure. With et_name, tv_code and tv_next present but tv_tip absent,
    // the message names tv_tip and vg_code is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
