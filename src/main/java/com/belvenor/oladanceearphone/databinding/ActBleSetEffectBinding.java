/*
 * Binds the act_ble_set_effect layout, which needs only a RecyclerView and the included head.
 * inflate creates the tree and hands its root to bind, which finds both ids, wraps the head in a
 * ViewHeadBinding, and throws naming the first missing id.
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

/**
 * Instances come only from bind, so rvList and viewHead are never null on an existing object.
 */
public final class ActBleSetEffectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ViewHeadBinding viewHead;

  private ActBleSetEffectBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList,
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
  public static ActBleSetEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBleSetEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root is returned; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.act_ble_set_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBleSetEffectBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives both lookups one failure exit, and id still names the view that was
    // not found.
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
      ViewHeadBinding binding_viewHead = ViewHeadBinding.bind(viewHead);

      // The cast requires the layout's root to be a LinearLayout.
      return new ActBleSetEffectBinding((LinearLayout) rootView, rvList, binding_viewHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
