/*
 * Holds typed references to the act_hearing_test layout, whose root is a LinearLayout: a bar
 * layout, an enter text, a ViewPager and the nested header binding. inflate builds the tree and
 * calls bind on its root; bind can also wrap an existing tree. bind looks up ll_bar, tv_enter,
 * vg_img and view_head in that order and constructs the object only when all four are found, so no
 * field of an instance is null.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.belvenor.oladanceearphone.R;

public final class ActHearingTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBar;

  @NonNull
  public final TextView tvEnter;

  /**
   * A ViewPager despite the vg prefix, so pager methods such as setAdapter are available without a
   * cast.
   */
  @NonNull
  public final ViewPager vgImg;

  @NonNull
  public final ViewHeadBinding viewHead;

  /**
   * Private; only bind calls it, after every lookup succeeded.
   */
  private ActHearingTestBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBar,
      @NonNull TextView tvEnter, @NonNull ViewPager vgImg, @NonNull ViewHeadBinding viewHead) {
    this.rootView = rootView;
    this.llBar = llBar;
    this.tvEnter = tvEnter;
    this.vgImg = vgImg;
    this.viewHead = viewHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActHearingTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActHearingTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the new root is returned; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.act_hearing_test, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHearingTestBinding bind(@NonNull View rootView) {
    // Keeps the current id so the exception names the first missing view; for example, ll_bar
    // found but tv_enter not leaves R.id.tv_enter here.
    int id;
    missingId: {
      id = R.id.ll_bar;
      LinearLayout llBar = ViewBindings.findChildViewById(rootView, id);
      if (llBar == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.vg_img;
      // findChildViewById returns null rather than throwing when vg_img is absent, which sends
      // control to the exception below.
      ViewPager vgImg = ViewBindings.findChildViewById(rootView, id);
      if (vgImg == null) {
        break missingId;
      }

      id = R.id.view_head;
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }
      ViewHeadBinding binding_viewHead = ViewHeadBinding.bind(viewHead);

      // The cast expects a LinearLayout root and throws ClassCastException otherwise.
      return new ActHearingTestBinding((LinearLayout) rootView, llBar, tvEnter, vgImg,
          binding_viewHead);
    }
    // getResourceName gives the full package:id/entry name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
