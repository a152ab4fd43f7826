/*
 * Holds typed references to the views of the act_ble_set_sup layout, whose root is a LinearLayout:
 * six text views, two linear layouts, a frame layout, two plain views and the nested header.
 * inflate creates the view tree and hands its root to bind; bind can also be called on a tree
 * inflated elsewhere. bind checks twelve ids in a fixed order and constructs the object only when
 * all are present, so every field of an instance is non-null. The header view is wrapped by
 * ViewHeadBinding.bind rather than stored as a View.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ActBleSetSupBinding implements ViewBinding {
  /**
   * Reached from outside only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvIsNew;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvUp;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionN;

  @NonNull
  public final LinearLayout vgRest;

  @NonNull
  public final LinearLayout vgUp;

  @NonNull
  public final FrameLayout vgVersionDesc;

  /**
   * A nested binding over the header view, not the View itself.
   */
  @NonNull
  public final ViewHeadBinding viewHead;

  /**
   * Typed as plain View, so callers get only View methods here unless they cast.
   */
  @NonNull
  public final View viewPre;

  @NonNull
  public final View viewPreLi;

  /**
   * Private; bind calls it only after all twelve lookups succeeded.
   */
  private ActBleSetSupBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddress,
      @NonNull TextView tvIsNew, @NonNull TextView tvPre, @NonNull TextView tvUp,
      @NonNull TextView tvVersion, @NonNull TextView tvVersionN, @NonNull LinearLayout vgRest,
      @NonNull LinearLayout vgUp, @NonNull FrameLayout vgVersionDesc,
      @NonNull ViewHeadBinding viewHead, @NonNull View viewPre, @NonNull View viewPreLi) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvIsNew = tvIsNew;
    this.tvPre = tvPre;
    this.tvUp = tvUp;
    this.tvVersion = tvVersion;
    this.tvVersionN = tvVersionN;
    this.vgRest = vgRest;
    this.vgUp = vgUp;
    this.vgVersionDesc = vgVersionDesc;
    this.viewHead = viewHead;
    this.viewPre = viewPre;
    this.viewPreLi = viewPreLi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBleSetSupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBleSetSupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the new root; the parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.act_ble_set_sup, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBleSetSupBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so after a break it names the view that was missing.
    int id;
    // A null lookup breaks out here and skips every later lookup and the return.
    missingId: {
      id = R.id.tv_address;
      // Searches the descendants of rootView, not rootView itself, returning null when no child
      // has the id.
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_is_new;
      TextView tvIsNew = ViewBindings.findChildViewById(rootView, id);
      if (tvIsNew == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      TextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tv_up;
      TextView tvUp = ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_n;
      TextView tvVersionN = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionN == null) {
        break missingId;
      }

      id = R.id.vg_rest;
      LinearLayout vgRest = ViewBindings.findChildViewById(rootView, id);
      if (vgRest == null) {
        break missingId;
      }

      id = R.id.vg_up;
      LinearLayout vgUp = ViewBindings.findChildViewById(rootView, id);
      if (vgUp == null) {
        break missingId;
      }

      id = R.id.vg_version_desc;
      FrameLayout vgVersionDesc = ViewBindings.findChildViewById(rootView, id);
      if (vgVersionDesc == null) {
        break missingId;
      }

      id = R.id.view_head;
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }
      // This nested bind runs before view_pre and view_pre_li are looked up, so a failure inside
      // it is reported ahead of any problem with those two.
      ViewHeadBinding binding_viewHead = ViewHeadBinding.bind(viewHead);

      id = R.id.view_pre;
      View viewPre = ViewBindings.findChildViewById(rootView, id);
      if (viewPre == null) {
        break missingId;
      }

      id = R.id.view_pre_li;
      View viewPreLi = ViewBindings.findChildViewById(rootView, id);
      if (viewPreLi == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ActBleSetSupBinding((LinearLayout) rootView, tvAddress, tvIsNew, tvPre, tvUp,
          tvVersion, tvVersionN, vgRest, vgUp, vgVersionDesc, binding_viewHead, viewPre,
          viewPreLi);
    }
    // Example: tv_address found, tv_is_new not found, so id holds R.id.tv_is_new and the message
    // ends with its full name, such as package:id/tv_is_new.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
