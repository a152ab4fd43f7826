/*
 * Binds the act_ble_set layout: a LinearLayout root plus twenty-seven required children, most of
 * them FrameLayout containers, exposed as public final fields. Callers get an instance from
 * inflate, which inflates and then calls bind, or from bind on a root they already hold. bind
 * looks up each child by id in a fixed order, then either builds the binding or throws for the
 * first child it cannot find. The fields are set once in the private constructor, and getRoot
 * returns the root.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.belvenor.oladanceearphone.R;

public final class ActBleSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnDelete is typed TextView, so the btn_delete view must be a TextView or a subclass of it;
   * otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final ImageView ivNameArrow;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * The three switch fields use SwitchButton from the com.kyleduo.switchbutton library. The layout
   * must declare swt_fos, swt_powerOff and swt_space with that type for bind to succeed.
   */
  @NonNull
  public final SwitchButton swtFos;

  @NonNull
  public final SwitchButton swtPowerOff;

  @NonNull
  public final SwitchButton swtSpace;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTouch;

  @NonNull
  public final FrameLayout vgBalance;

  @NonNull
  public final FrameLayout vgBook;

  @NonNull
  public final FrameLayout vgDualList;

  @NonNull
  public final FrameLayout vgEffect;

  @NonNull
  public final FrameLayout vgFos;

  @NonNull
  public final FrameLayout vgLife;

  @NonNull
  public final FrameLayout vgMute;

  @NonNull
  public final FrameLayout vgName;

  /**
   * The only vg-prefixed field typed LinearLayout rather than FrameLayout. Changing the type of
   * vg_pair_all in the layout requires changing it here and in bind.
   */
  @NonNull
  public final LinearLayout vgPairAll;

  @NonNull
  public final FrameLayout vgPairList;

  @NonNull
  public final FrameLayout vgPairOne;

  @NonNull
  public final FrameLayout vgProtect;

  @NonNull
  public final FrameLayout vgRunnerTouch;

  @NonNull
  public final FrameLayout vgSelectDual;

  @NonNull
  public final FrameLayout vgService;

  @NonNull
  public final FrameLayout vgSpace;

  @NonNull
  public final FrameLayout vgSupport;

  @NonNull
  public final FrameLayout vgTouch;

  /**
   * Arguments are matched by position, and the call in bind passes them in field order. Because
   * many share the FrameLayout type, a reordered parameter list would swap views without a compile
   * error.
   */
  private ActBleSetBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDelete,
      @NonNull ImageView ivNameArrow, @NonNull LinearLayout layoutContent,
      @NonNull SwitchButton swtFos, @NonNull SwitchButton swtPowerOff,
      @NonNull SwitchButton swtSpace, @NonNull TextView tvBattery, @NonNull TextView tvName,
      @NonNull TextView tvTouch, @NonNull FrameLayout vgBalance, @NonNull FrameLayout vgBook,
      @NonNull FrameLayout vgDualList, @NonNull FrameLayout vgEffect, @NonNull FrameLayout vgFos,
      @NonNull FrameLayout vgLife, @NonNull FrameLayout vgMute, @NonNull FrameLayout vgName,
      @NonNull LinearLayout vgPairAll, @NonNull FrameLayout vgPairList,
      @NonNull FrameLayout vgPairOne, @NonNull FrameLayout vgProtect,
      @NonNull FrameLayout vgRunnerTouch, @NonNull FrameLayout vgSelectDual,
      @NonNull FrameLayout vgService, @NonNull FrameLayout vgSpace, @NonNull FrameLayout vgSupport,
      @NonNull FrameLayout vgTouch) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.ivNameArrow = ivNameArrow;
    this.layoutContent = layoutContent;
    this.swtFos = swtFos;
    this.swtPowerOff = swtPowerOff;
    this.swtSpace = swtSpace;
    this.tvBattery = tvBattery;
    this.tvName = tvName;
    this.tvTouch = tvTouch;
    this.vgBalance = vgBalance;
    this.vgBook = vgBook;
    this.vgDualList = vgDualList;
    this.vgEffect = vgEffect;
    this.vgFos = vgFos;
    this.vgLife = vgLife;
    this.vgMute = vgMute;
    this.vgName = vgName;
    this.vgPairAll = vgPairAll;
    this.vgPairList = vgPairList;
    this.vgPairOne = vgPairOne;
    this.vgProtect = vgProtect;
    this.vgRunnerTouch = vgRunnerTouch;
    this.vgSelectDual = vgSelectDual;
    this.vgService = vgService;
    this.vgSpace = vgSpace;
    this.vgSupport = vgSupport;
    this.vgTouch = vgTouch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBleSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBleSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater: the parent only supplies layout params, and
    // the root is added by hand below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.act_ble_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBleSetBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the labelled block can name the
    // view that was not found.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and landing on the
    // exception below. Only a full set of 27 views reaches the constructor.
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.iv_name_arrow;
      ImageView ivNameArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNameArrow == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.swt_fos;
      SwitchButton swtFos = ViewBindings.findChildViewById(rootView, id);
      if (swtFos == null) {
        break missingId;
      }

      // The id keeps the layout's mixed-case name swt_powerOff while the field is swtPowerOff, so
      // a rename in the layout must be matched here.
      id = R.id.swt_powerOff;
      SwitchButton swtPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (swtPowerOff == null) {
        break missingId;
      }

      id = R.id.swt_space;
      SwitchButton swtSpace = ViewBindings.findChildViewById(rootView, id);
      if (swtSpace == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_touch;
      TextView tvTouch = ViewBindings.findChildViewById(rootView, id);
      if (tvTouch == null) {
        break missingId;
      }

      id = R.id.vg_balance;
      FrameLayout vgBalance = ViewBindings.findChildViewById(rootView, id);
      if (vgBalance == null) {
        break missingId;
      }

      id = R.id.vg_book;
      FrameLayout vgBook = ViewBindings.findChildViewById(rootView, id);
      if (vgBook == null) {
        break missingId;
      }

      id = R.id.vg_dual_list;
      FrameLayout vgDualList = ViewBindings.findChildViewById(rootView, id);
      if (vgDualList == null) {
        break missingId;
      }

      id = R.id.vg_effect;
      FrameLayout vgEffect = ViewBindings.findChildViewById(rootView, id);
      if (vgEffect == null) {
        break missingId;
      }

      id = R.id.vg_fos;
      FrameLayout vgFos = ViewBindings.findChildViewById(rootView, id);
      if (vgFos == null) {
        break missingId;
      }

      id = R.id.vg_life;
      FrameLayout vgLife = ViewBindings.findChildViewById(rootView, id);
      if (vgLife == null) {
        break missingId;
      }

      id = R.id.vg_mute;
      FrameLayout vgMute = ViewBindings.findChildViewById(rootView, id);
      if (vgMute == null) {
        break missingId;
      }

      id = R.id.vg_name;
      FrameLayout vgName = ViewBindings.findChildViewById(rootView, id);
      if (vgName == null) {
        break missingId;
      }

      // Looked up as a LinearLayout to match the vgPairAll field.
      id = R.id.vg_pair_all;
      LinearLayout vgPairAll = ViewBindings.findChildViewById(rootView, id);
      if (vgPairAll == null) {
        break missingId;
      }

      id = R.id.vg_pair_list;
      FrameLayout vgPairList = ViewBindings.findChildViewById(rootView, id);
      if (vgPairList == null) {
        break missingId;
      }

      id = R.id.vg_pair_one;
      FrameLayout vgPairOne = ViewBindings.findChildViewById(rootView, id);
      if (vgPairOne == null) {
        break missingId;
      }

      id = R.id.vg_protect;
      FrameLayout vgProtect = ViewBindings.findChildViewById(rootView, id);
      if (vgProtect == null) {
        break missingId;
      }

      id = R.id.vg_runner_touch;
      FrameLayout vgRunnerTouch = ViewBindings.findChildViewById(rootView, id);
      if (vgRunnerTouch == null) {
        break missingId;
      }

      id = R.id.vg_select_dual;
      FrameLayout vgSelectDual = ViewBindings.findChildViewById(rootView, id);
      if (vgSelectDual == null) {
        break missingId;
      }

      id = R.id.vg_service;
      FrameLayout vgService = ViewBindings.findChildViewById(rootView, id);
      if (vgService == null) {
        break missingId;
      }

      id = R.id.vg_space;
      FrameLayout vgSpace = ViewBindings.findChildViewById(rootView, id);
      if (vgSpace == null) {
        break missingId;
      }

      id = R.id.vg_support;
      FrameLayout vgSupport = ViewBindings.findChildViewById(rootView, id);
      if (vgSupport == null) {
        break missingId;
      }

      // Last required lookup. Adding a view to the binding means a new lookup in this chain, a new
      // constructor parameter and a new field, all in the same order.
      id = R.id.vg_touch;
      FrameLayout vgTouch = ViewBindings.findChildViewById(rootView, id);
      if (vgTouch == null) {
        break missingId;
      }

      // The root cast comes last, after every child is found, so a missing child is reported
      // before a wrong root type would surface.
      return new ActBleSetBinding((LinearLayout) rootView, btnDelete, ivNameArrow, layoutContent,
          swtFos, swtPowerOff, swtSpace, tvBattery, tvName, tvTouch, vgBalance, vgBook, vgDualList,
          vgEffect, vgFos, vgLife, vgMute, vgName, vgPairAll, vgPairList, vgPairOne, vgProtect,
          vgRunnerTouch, vgSelectDual, vgService, vgSpace, vgSupport, vgTouch);
    }
    // When several views are absent, only the first in lookup order is named; for example, if both
    // vg_book and vg_touch are missing, the message cites vg_book.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
