/*
 * Binds the item_msg_tip layout, a LinearLayout root with a nested day-time block and the tvTip
 * text view. bind resolves the day-time element first and wraps it in LayoutMsgDayTimeBinding,
 * then resolves tvTip. A layout lacking both therefore reports layout_dayTime.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;
import com.ruffian.library.widget.RTextView;

/**
 * Fixed after construction: all three fields are final and set once by the private constructor.
 */
public final class ItemMsgTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutMsgDayTimeBinding layoutDayTime;

  @NonNull
  public final RTextView tvTip;

  private ItemMsgTipBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutMsgDayTimeBinding layoutDayTime, @NonNull RTextView tvTip) {
    this.rootView = rootView;
    this.layoutDayTime = layoutDayTime;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the method can return a binding for the new root whether or not
    // it was added to parent.
    View root = inflater.inflate(R.layout.item_msg_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_dayTime;
      View layoutDayTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutDayTime == null) {
        break missingId;
      }
      LayoutMsgDayTimeBinding binding_layoutDayTime = LayoutMsgDayTimeBinding.bind(layoutDayTime);

      id = R.id.tv_tip;
      RTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast relies on the layout root being a LinearLayout, the same type getRoot promises.
      return new ItemMsgTipBinding((LinearLayout) rootView, binding_layoutDayTime, tvTip);
    }
    // Only reached by break, with id pointing at the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
