/*
 * Gives typed access to dialog_code: an EditText under et_name, a RecyclerView list and a cancel
 * text. inflate builds the layout and passes the root to bind. bind resolves et_name, rv_list and
 * tv_cancel in that order. It builds the binding only when all three are found, and throws
 * otherwise.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

/**
 * Views of layout dialog_code, each found once in bind. The root must be a LinearLayout.
 */
public final class DialogCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Editable text field; this class neither reads nor sets its contents.
   */
  @NonNull
  public final EditText etName;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCancel;

  private DialogCodeBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull RecyclerView rvList, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etName = etName;
    this.rvList = rvList;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root keeps the layout params it was inflated with and has no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root its layout params from the parent without
    // adding it; the add happens only in the branch below.
    View root = inflater.inflate(R.layout.dialog_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCodeBinding bind(@NonNull View rootView) {
    int id;
    // The first null result ends the checks. If et_name is absent, rv_list and tv_cancel are never
    // looked up, and the message names et_name.
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogCodeBinding((LinearLayout) rootView, etName, rvList, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Besides the LinearLayout cast, this is the only way bind fails; the message is the fixed
    // prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
