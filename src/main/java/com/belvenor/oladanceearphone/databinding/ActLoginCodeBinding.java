/*
 * Binds the act_login_code layout: a LinearLayout root holding a text field, two text views and a
 * LinearLayout group. inflate produces the tree and hands it to bind. bind checks the four ids in
 * turn, then builds the object through the private constructor. All references are fixed at
 * construction, so a new tree needs a new binding.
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

public final class ActLoginCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTip;

  /**
   * A LinearLayout inside the root, reached by its own id, not the root itself.
   */
  @NonNull
  public final LinearLayout vgCode;

  private ActLoginCodeBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull TextView tvNext, @NonNull TextView tvTip, @NonNull LinearLayout vgCode) {
    this.rootView = rootView;
    this.etName = etName;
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
  public static ActLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place the root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the real attach happens in the branch below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_login_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoginCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.et_name;
      // Each lookup's result type comes from the variable it is assigned to, so a view with a
      // matching id but a different class throws ClassCastException.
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

      id = R.id.vg_code;
      LinearLayout vgCode = ViewBindings.findChildViewById(rootView, id);
      if (vgCode == null) {
        break missingId;
      }

      // The root cast succeeds only if act_login_code's top element is a LinearLayout.
      return new ActLoginCodeBinding((LinearLayout) rootView, etName, tvNext, tvTip, vgCode);
    }
    // The name reported is that of the first id that failed, so with et_name and tv_next present
    // but tv_tip absent, the message names tv_tip and vg_code is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
