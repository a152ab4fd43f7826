/*
 * Binds the act_ble_set_pair layout to its LinearLayout root, a RecyclerView list and the header
 * binding. inflate delegates to bind, which resolves rv_list and then view_head, and throws a
 * NullPointerException naming whichever is absent first.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ActBleSetPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ViewHeadBinding viewHead;

  private ActBleSetPairBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList,
      @NonNull ViewHeadBinding viewHead) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.viewHead = viewHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBleSetPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only informs layout parameters during inflation. Attaching is a separate
   * addView call, made only when attachToParent is true.
   */
  @NonNull
  public static ActBleSetPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_ble_set_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBleSetPairBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Two lookups run here, rv_list then view_head; a break from either leaves id pointing at that
    // child for the message below.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.view_head;
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }
      ViewHeadBinding bindingViewHead = ViewHeadBinding.bind(viewHead);

      // Reached only when both children exist, so the constructor never receives a null argument.
      return new ActBleSetPairBinding((LinearLayout) rootView, rvList, bindingViewHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
