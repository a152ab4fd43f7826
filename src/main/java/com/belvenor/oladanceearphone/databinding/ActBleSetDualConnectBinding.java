/*
 * Binds the act_ble_set_dual_connect layout, exposing its container, two RecyclerViews, a
 * SwitchButton from the kyleduo switchbutton library and the included head. inflate creates the
 * tree and passes its root to bind, which looks up each of the five ids in turn and returns the
 * instance only when all are present. Otherwise it throws a NullPointerException that names the
 * first missing id.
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

import com.kyleduo.switchbutton.SwitchButton;
import com.belvenor.oladanceearphone.R;

/**
 * All fields are final and assigned only in the private constructor, which bind calls after every
 * lookup has succeeded.
 */
public final class ActBleSetDualConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  /**
   * rvConnect and rvList are two separate lists; no adapter or layout manager is set here, so the
   * screen using this binding must supply both.
   */
  @NonNull
  public final RecyclerView rvConnect;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwitchButton swProtect;

  @NonNull
  public final ViewHeadBinding viewHead;

  private ActBleSetDualConnectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull RecyclerView rvConnect,
      @NonNull RecyclerView rvList, @NonNull SwitchButton swProtect,
      @NonNull ViewHeadBinding viewHead) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.rvConnect = rvConnect;
    this.rvList = rvList;
    this.swProtect = swProtect;
    this.viewHead = viewHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBleSetDualConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the root comes back, then attaches it by hand when asked;
   * attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static ActBleSetDualConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_ble_set_dual_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBleSetDualConnectBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup's id, so a null result breaks out with the failing id still set
    // for the message below.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv_connect;
      RecyclerView rvConnect = ViewBindings.findChildViewById(rootView, id);
      if (rvConnect == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sw_protect;
      // The result is cast to SwitchButton on assignment, so a view with this id of another class
      // throws ClassCastException instead of being reported as missing.
      SwitchButton swProtect = ViewBindings.findChildViewById(rootView, id);
      if (swProtect == null) {
        break missingId;
      }

      id = R.id.view_head;
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }
      ViewHeadBinding binding_viewHead = ViewHeadBinding.bind(viewHead);

      // The root is cast to LinearLayout here, so the layout must have a LinearLayout at its top.
      return new ActBleSetDualConnectBinding((LinearLayout) rootView, llContent, rvConnect, rvList,
          swProtect, binding_viewHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
