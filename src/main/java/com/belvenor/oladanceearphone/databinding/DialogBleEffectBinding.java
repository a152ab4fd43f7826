/*
 * Gives typed access to the views of dialog_ble_effect, a RecyclerView list and a cancel text.
 * inflate builds the tree and passes its root to bind. bind looks up rv_list and then tv_cancel,
 * and returns a binding only when both are present; otherwise it throws a NullPointerException
 * naming the missing id. Callers then use getRoot and the two public fields.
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
 * Views of layout dialog_ble_effect, each found once in bind. The root must be a LinearLayout.
 */
public final class DialogBleEffectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a RecyclerView or a subclass; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCancel;

  private DialogBleEffectBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBleEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBleEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ble_effect, parent, false);
    // The inflater was told not to attach, so the add is done here; if attachToParent is true and
    // parent is null, this throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBleEffectBinding bind(@NonNull View rootView) {
    int id;
    // rv_list is checked before tv_cancel, so when both are absent the exception names rv_list.
    missingId: {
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

      // The cast runs only after both children are found, so a root that is not a LinearLayout
      // throws a ClassCastException here, not the missing-view exception.
      return new DialogBleEffectBinding((LinearLayout) rootView, rvList, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
