/*
 * Gives typed access to the views of the act_user_bir layout: two images, a SwitchButton, a text
 * view, three FrameLayouts and the header view under R.id.view_head. As in the other bindings
 * here, both inflate overloads finish in bind. bind resolves the ids in order, returns a fully
 * filled instance and wraps the header view through ViewHeadBinding.bind. If an id is absent, bind
 * throws instead of returning a partial object.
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

public final class ActUserBirBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBir;

  @NonNull
  public final ImageView ivDay;

  /**
   * Typed as the SwitchButton class from the com.kyleduo switchbutton library; the lookup in bind
   * assigns to this type, so the view under R.id.sw_bir must be that class or a subclass.
   */
  @NonNull
  public final SwitchButton swBir;

  @NonNull
  public final TextView tvBir;

  @NonNull
  public final FrameLayout vgBir;

  @NonNull
  public final FrameLayout vgChooseBir;

  @NonNull
  public final FrameLayout vgChooseDay;

  @NonNull
  public final ViewHeadBinding viewHead;

  private ActUserBirBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBir,
      @NonNull ImageView ivDay, @NonNull SwitchButton swBir, @NonNull TextView tvBir,
      @NonNull FrameLayout vgBir, @NonNull FrameLayout vgChooseBir,
      @NonNull FrameLayout vgChooseDay, @NonNull ViewHeadBinding viewHead) {
    this.rootView = rootView;
    this.ivBir = ivBir;
    this.ivDay = ivDay;
    this.swBir = swBir;
    this.tvBir = tvBir;
    this.vgBir = vgBir;
    this.vgChooseBir = vgChooseBir;
    this.vgChooseDay = vgChooseDay;
    this.viewHead = viewHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActUserBirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUserBirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only supplies layout params; the view is not attached until the
    // addView call, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.act_user_bir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUserBirBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still set to the id that missed, skipping
    // the constructor entirely.
    missingId: {
      id = R.id.iv_bir;
      ImageView ivBir = ViewBindings.findChildViewById(rootView, id);
      if (ivBir == null) {
        break missingId;
      }

      id = R.id.iv_day;
      ImageView ivDay = ViewBindings.findChildViewById(rootView, id);
      if (ivDay == null) {
        break missingId;
      }

      id = R.id.sw_bir;
      // findChildViewById is generic, so the SwitchButton type comes from the variable; a view of
      // another class under this id fails with a ClassCastException rather than the missing-id
      // error.
      SwitchButton swBir = ViewBindings.findChildViewById(rootView, id);
      if (swBir == null) {
        break missingId;
      }

      id = R.id.tv_bir;
      TextView tvBir = ViewBindings.findChildViewById(rootView, id);
      if (tvBir == null) {
        break missingId;
      }

      id = R.id.vg_bir;
      FrameLayout vgBir = ViewBindings.findChildViewById(rootView, id);
      if (vgBir == null) {
        break missingId;
      }

      id = R.id.vg_choose_bir;
      FrameLayout vgChooseBir = ViewBindings.findChildViewById(rootView, id);
      if (vgChooseBir == null) {
        break missingId;
      }

      id = R.id.vg_choose_day;
      FrameLayout vgChooseDay = ViewBindings.findChildViewById(rootView, id);
      if (vgChooseDay == null) {
        break missingId;
      }

      id = R.id.view_head;
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }
      // The header must be present before the header binding is built; if view_head is missing,
      // the break above leaves id as R.id.view_head and ViewHeadBinding.bind is never called.
      ViewHeadBinding binding_viewHead = ViewHeadBinding.bind(viewHead);

      return new ActUserBirBinding((LinearLayout) rootView, ivBir, ivDay, swBir, tvBir, vgBir,
          vgChooseBir, vgChooseDay, binding_viewHead);
    }
    // Builds the message from the last id tried, for example the entry name of vg_choose_day when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
