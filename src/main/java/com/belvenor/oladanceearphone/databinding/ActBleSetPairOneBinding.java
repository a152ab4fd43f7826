/*
 * Binds the act_ble_set_pair_one layout to an image view, an SVGAImageView from the svgaplayer
 * library, two text views, a LinearLayout named vg_bt and the header binding, all under a
 * LinearLayout root. Callers obtain an instance from inflate or bind. bind finds all six children
 * before the private constructor stores them, and throws a NullPointerException with the resource
 * name of the first one missing.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.belvenor.oladanceearphone.R;

public final class ActBleSetPairOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  /**
   * Found and cast like the platform widgets, so the layout must declare the svga ID on an
   * SVGAImageView for the assignment in bind to hold.
   */
  @NonNull
  public final SVGAImageView svga;

  @NonNull
  public final TextView tvPair;

  @NonNull
  public final TextView tvPairFail;

  @NonNull
  public final LinearLayout vgBt;

  @NonNull
  public final ViewHeadBinding viewHead;

  private ActBleSetPairOneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull SVGAImageView svga, @NonNull TextView tvPair, @NonNull TextView tvPairFail,
      @NonNull LinearLayout vgBt, @NonNull ViewHeadBinding viewHead) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.svga = svga;
    this.tvPair = tvPair;
    this.tvPairFail = tvPairFail;
    this.vgBt = vgBt;
    this.viewHead = viewHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBleSetPairOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. With attachToParent true, the root is added via addView, so
   * parent must be non-null in that case.
   */
  @NonNull
  public static ActBleSetPairOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_ble_set_pair_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBleSetPairOneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Checks run in field order, iv_img through view_head; the first null breaks out with id set
    // to that child's ID.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.svga;
      SVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      id = R.id.tv_pair;
      TextView tvPair = ViewBindings.findChildViewById(rootView, id);
      if (tvPair == null) {
        break missingId;
      }

      id = R.id.tv_pair_fail;
      TextView tvPairFail = ViewBindings.findChildViewById(rootView, id);
      if (tvPairFail == null) {
        break missingId;
      }

      id = R.id.vg_bt;
      LinearLayout vgBt = ViewBindings.findChildViewById(rootView, id);
      if (vgBt == null) {
        break missingId;
      }

      id = R.id.view_head;
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }
      ViewHeadBinding bindingViewHead = ViewHeadBinding.bind(viewHead);

      // All six children have been found at this point; the root itself must be a LinearLayout for
      // the cast to succeed.
      return new ActBleSetPairOneBinding((LinearLayout) rootView, ivImg, svga, tvPair, tvPairFail,
          vgBt, bindingViewHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
