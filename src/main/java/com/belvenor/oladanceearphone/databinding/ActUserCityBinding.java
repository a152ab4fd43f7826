/*
 * Binds the act_user_city layout: a SwitchButton, a TextView, a FrameLayout and the header view,
 * resolved in that order by bind. Both inflate overloads end in bind. bind either returns an
 * instance with all four references filled or throws a NullPointerException naming the first id it
 * could not find.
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

import com.kyleduo.switchbutton.SwitchButton;
import com.belvenor.oladanceearphone.R;

public final class ActUserCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from R.id.sw_city; like every field here it is final, so replacing the view in the layout
   * later does not update this reference.
   */
  @NonNull
  public final SwitchButton swCity;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final FrameLayout vgCity;

  @NonNull
  public final ViewHeadBinding viewHead;

  private ActUserCityBinding(@NonNull LinearLayout rootView, @NonNull SwitchButton swCity,
      @NonNull TextView tvCity, @NonNull FrameLayout vgCity, @NonNull ViewHeadBinding viewHead) {
    this.rootView = rootView;
    this.swCity = swCity;
    this.tvCity = tvCity;
    this.vgCity = vgCity;
    this.viewHead = viewHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActUserCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUserCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching happens through addView when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_user_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUserCityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sw_city;
      SwitchButton swCity = ViewBindings.findChildViewById(rootView, id);
      if (swCity == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.vg_city;
      FrameLayout vgCity = ViewBindings.findChildViewById(rootView, id);
      if (vgCity == null) {
        break missingId;
      }

      // Looked up last, so a layout missing both tv_city and view_head reports only tv_city.
      id = R.id.view_head;
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }
      ViewHeadBinding binding_viewHead = ViewHeadBinding.bind(viewHead);

      // The cast assumes the root itself is a LinearLayout; the searched views are its
      // descendants, not the root.
      return new ActUserCityBinding((LinearLayout) rootView, swCity, tvCity, vgCity,
          binding_viewHead);
    }
    // Uses the id left from the failed step to name the view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
