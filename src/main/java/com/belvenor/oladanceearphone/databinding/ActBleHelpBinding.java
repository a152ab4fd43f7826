/*
 * Binds the act_ble_help layout: a name EditText, a RecyclerView, cancel and confirm TextViews,
 * two length TextViews and a nested header, all below a LinearLayout root. inflate builds the tree
 * and passes it to bind. bind resolves each child in field order and wraps the header through
 * ViewHeadBinding.bind. The private constructor runs only when all seven are found, so every
 * public field is non-null after construction.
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

public final class ActBleHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvLen;

  @NonNull
  public final TextView tvLenImg;

  /**
   * Holds a ViewHeadBinding built from the view_head view rather than the view itself.
   */
  @NonNull
  public final ViewHeadBinding viewHead;

  private ActBleHelpBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull RecyclerView rvList, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvLen, @NonNull TextView tvLenImg, @NonNull ViewHeadBinding viewHead) {
    this.rootView = rootView;
    this.etName = etName;
    this.rvList = rvList;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvLen = tvLen;
    this.tvLenImg = tvLenImg;
    this.viewHead = viewHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBleHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBleHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. The call returns the new root because
    // attach is false, which bind requires in order to search its children.
    View root = inflater.inflate(R.layout.act_ble_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBleHelpBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with id set to the first view that is missing.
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

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_len;
      TextView tvLen = ViewBindings.findChildViewById(rootView, id);
      if (tvLen == null) {
        break missingId;
      }

      id = R.id.tv_len_img;
      TextView tvLenImg = ViewBindings.findChildViewById(rootView, id);
      if (tvLenImg == null) {
        break missingId;
      }

      id = R.id.view_head;
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }
      // Runs only after view_head, the last lookup, is found, so the header is wrapped only once
      // every other child is known to exist.
      ViewHeadBinding binding_viewHead = ViewHeadBinding.bind(viewHead);

      return new ActBleHelpBinding((LinearLayout) rootView, etName, rvList, tvCancel, tvConfirm,
          tvLen, tvLenImg, binding_viewHead);
    }
    // Example: a layout lacking tv_len_img but holding the rest reaches here with id
    // R.id.tv_len_img, and view_head is then not checked at all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
