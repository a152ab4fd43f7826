/*
 * Binds the Bluetooth selection list dialog layout to typed fields: the LinearLayout root, exposed
 * twice as rootView and root, plus a RecyclerView, a cancel text and a background LinearLayout.
 * inflate creates the views and hands them to bind, which can also be used on its own for a view
 * inflated elsewhere.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

/**
 * 蓝牙选择的列表框的布局dialog_list_select_ble.xml
 * 实现ViewBinding<br>
 *
 *
 */
public final class DialogListSelectBleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final LinearLayout vgBg;

  private DialogListSelectBleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull RecyclerView rvList, @NonNull TextView tvCancel, @NonNull LinearLayout vgBg) {
    this.rootView = rootView;
    this.root = root;
    this.rvList = rvList;
    this.tvCancel = tvCancel;
    this.vgBg = vgBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListSelectBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListSelectBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the root's layout params, and attachment,
    // if asked for, happens only through addView.
    View root = inflater.inflate(R.layout.dialog_list_select_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListSelectBleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException and never reaches the missing-ID message.
      LinearLayout root = (LinearLayout) rootView;

      // Lookups run in field order, and the first one that returns null ends the block with id set
      // to that view's ID.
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

      id = R.id.vg_bg;
      LinearLayout vgBg = ViewBindings.findChildViewById(rootView, id);
      if (vgBg == null) {
        break missingId;
      }

      // The same root object fills both rootView and root.
      return new DialogListSelectBleBinding((LinearLayout) rootView, root, rvList, tvCancel, vgBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
