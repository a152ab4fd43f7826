/*
 * Binds the act_ble_help_list layout: a RecyclerView, a next TextView, a nested header and a
 * SwipeRefreshLayout under a LinearLayout root. inflate feeds the new tree to bind. bind checks
 * the children in the order rv_list, tv_next, view_head, wrl and hands them to the private
 * constructor. A missing child produces a NullPointerException naming its resource id.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ActBleHelpListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final ViewHeadBinding viewHead;

  @NonNull
  public final SwipeRefreshLayout wrl;

  private ActBleHelpListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList,
      @NonNull TextView tvNext, @NonNull ViewHeadBinding viewHead,
      @NonNull SwipeRefreshLayout wrl) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvNext = tvNext;
    this.viewHead = viewHead;
    this.wrl = wrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBleHelpListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBleHelpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call so that the new root, not parent, comes back for bind.
    // addView then attaches it when asked; a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.act_ble_help_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBleHelpListBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with id set to the first view that is missing.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.view_head;
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }
      // The header is wrapped before wrl is looked up. If wrl is missing, this ViewHeadBinding is
      // built and then dropped when the exception is thrown.
      ViewHeadBinding binding_viewHead = ViewHeadBinding.bind(viewHead);

      id = R.id.wrl;
      SwipeRefreshLayout wrl = ViewBindings.findChildViewById(rootView, id);
      if (wrl == null) {
        break missingId;
      }

      return new ActBleHelpListBinding((LinearLayout) rootView, rvList, tvNext, binding_viewHead,
          wrl);
    }
    // Example: with only wrl absent, id equals R.id.wrl here, since the three earlier lookups
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
