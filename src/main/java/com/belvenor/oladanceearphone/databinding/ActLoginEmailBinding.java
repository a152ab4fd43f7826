/*
 * Gives typed access to the act_login_email layout's LinearLayout root and the three children it
 * requires: a text field and two text views. Either inflate path ends in bind, which looks the
 * children up by id, in order, before calling the private constructor. A missing child stops the
 * lookups and raises an exception naming it, so no instance exists with an absent view.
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

public final class ActLoginEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTip;

  private ActLoginEmailBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull TextView tvNext, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.etName = etName;
    this.tvNext = tvNext;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; parent only lends layout params, and a true
    // attachToParent with a null parent would fail in the branch below.
    View root = inflater.inflate(R.layout.act_login_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoginEmailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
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

      // Needs the layout's root to be a LinearLayout; otherwise the cast throws.
      return new ActLoginEmailBinding((LinearLayout) rootView, etName, tvNext, tvTip);
    }
    // Maps the failing id to its resource name. If et_name exists but tv_next does not, the
    // message names tv_next and tv_tip is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
