/*
 * Binds the act_user_account_set layout: a LinearLayout root with one FrameLayout group and the
 * included header, kept as its own binding. inflate creates the tree and calls bind, which finds
 * vg_del and then view_head before constructing the object. If either is missing, bind throws with
 * that view's resource name.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ActUserAccountSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout vgDel;

  @NonNull
  public final ViewHeadBinding viewHead;

  private ActUserAccountSetBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout vgDel,
      @NonNull ViewHeadBinding viewHead) {
    this.rootView = rootView;
    this.vgDel = vgDel;
    this.viewHead = viewHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActUserAccountSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUserAccountSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled separately below; parent only affects layout params, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.act_user_account_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUserAccountSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.vg_del;
      FrameLayout vgDel = ViewBindings.findChildViewById(rootView, id);
      if (vgDel == null) {
        break missingId;
      }

      id = R.id.view_head;
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }
      // Wraps the found header view in its own binding; its inner lookups happen there.
      ViewHeadBinding binding_viewHead = ViewHeadBinding.bind(viewHead);

      // Requires a LinearLayout as act_user_account_set's top element.
      return new ActUserAccountSetBinding((LinearLayout) rootView, vgDel, binding_viewHead);
    }
    // If vg_del is absent, the message names vg_del and view_head is never checked; otherwise it
    // names view_head.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
