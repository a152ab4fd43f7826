/*
 * Holds typed references to the views of the act_ble_set_touch layout, whose root is a
 * LinearLayout: a back image, a switch, two title texts, two linear layouts and a ViewPager, with
 * no nested header binding. inflate creates the tree and passes its root to bind; bind can also be
 * used on a tree inflated elsewhere. bind looks up seven ids in order and builds the object only
 * if every one is found, so no field of an instance is null.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.kyleduo.switchbutton.SwitchButton;
import com.belvenor.oladanceearphone.R;

public final class ActBleSetTouchBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SwitchButton swTouch;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleRight;

  @NonNull
  public final LinearLayout vgDesc;

  @NonNull
  public final LinearLayout vgTitle;

  @NonNull
  public final ViewPager vpTouch;

  /**
   * Private; reached only from bind after every lookup succeeded.
   */
  private ActBleSetTouchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull SwitchButton swTouch, @NonNull TextView tvTitle, @NonNull TextView tvTitleRight,
      @NonNull LinearLayout vgDesc, @NonNull LinearLayout vgTitle, @NonNull ViewPager vpTouch) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.swTouch = swTouch;
    this.tvTitle = tvTitle;
    this.tvTitleRight = tvTitleRight;
    this.vgDesc = vgDesc;
    this.vgTitle = vgTitle;
    this.vpTouch = vpTouch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBleSetTouchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBleSetTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the new root; a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.act_ble_set_touch, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBleSetTouchBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so that after a break it still names the first missing view.
    int id;
    // A null lookup breaks out, skipping the remaining lookups and the return.
    missingId: {
      id = R.id.iv_back;
      // Searches only the descendants of rootView and gives null when no view carries the id.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.sw_touch;
      SwitchButton swTouch = ViewBindings.findChildViewById(rootView, id);
      if (swTouch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_right;
      TextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      id = R.id.vg_desc;
      LinearLayout vgDesc = ViewBindings.findChildViewById(rootView, id);
      if (vgDesc == null) {
        break missingId;
      }

      id = R.id.vg_title;
      LinearLayout vgTitle = ViewBindings.findChildViewById(rootView, id);
      if (vgTitle == null) {
        break missingId;
      }

      id = R.id.vp_touch;
      ViewPager vpTouch = ViewBindings.findChildViewById(rootView, id);
      if (vpTouch == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other type throws ClassCastException.
      return new ActBleSetTouchBinding((LinearLayout) rootView, ivBack, swTouch, tvTitle,
          tvTitleRight, vgDesc, vgTitle, vpTouch);
    }
    // Example: if iv_back is found and sw_touch is not, id holds R.id.sw_touch and the message
    // ends with its full package:id/sw_touch name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
