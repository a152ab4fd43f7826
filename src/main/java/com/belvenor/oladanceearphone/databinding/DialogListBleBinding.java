/*
 * Binds the Bluetooth list dialog layout, giving typed access to a scan FrameLayout, a
 * RecyclerView, a cancel text and a background LinearLayout under a LinearLayout root. Callers get
 * an instance from one of the inflate overloads, or from bind on a view that is already inflated.
 * bind resolves every child up front and throws if one is missing.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

/**
 * 蓝牙列表按钮框的布局dialog_list_ble.xml
 * 实现ViewBinding<br>
 */
public final class DialogListBleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frScan;

  /**
   * Same object as rootView: bind casts the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final LinearLayout vgBg;

  private DialogListBleBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frScan,
      @NonNull LinearLayout root, @NonNull RecyclerView rvList, @NonNull TextView tvCancel,
      @NonNull LinearLayout vgBg) {
    this.rootView = rootView;
    this.frScan = frScan;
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
  public static DialogListBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent supply layout params while addView alone
    // decides attachment, so a true flag with a null parent cannot be honored.
    View root = inflater.inflate(R.layout.dialog_list_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListBleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fr_scan;
      FrameLayout frScan = ViewBindings.findChildViewById(rootView, id);
      if (frScan == null) {
        break missingId;
      }

      // The root is taken as is and not looked up, so no ID is recorded here; if the inflated root
      // is not a LinearLayout, the cast throws ClassCastException instead of the missing-view
      // exception.
      LinearLayout root = (LinearLayout) rootView;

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

      return new DialogListBleBinding((LinearLayout) rootView, frScan, root, rvList, tvCancel,
          vgBg);
    }
    // Turns the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
