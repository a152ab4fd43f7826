/*
 * Holds typed references to the views of the act_ble_set_protect_small layout, whose root is a
 * RelativeLayout: a line chart, a switch, five text views, three layouts and the nested header.
 * Callers either call inflate, which inflates the layout and then passes its root to bind, or call
 * bind on a view tree inflated elsewhere. bind looks up eleven children by id in a fixed order and
 * builds an instance only when every one is found, so no public field of a returned object is
 * null. The header is kept as a ViewHeadBinding rather than a raw View.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.kyleduo.switchbutton.SwitchButton;
import com.belvenor.oladanceearphone.R;

public final class ActBleSetProtectSmallBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlHear;

  @NonNull
  public final SwitchButton swProtect;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvMusicTime;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final LinearLayout vgContent;

  /**
   * A nested binding for the header, not the header View itself; its children are reached through
   * that binding's own fields.
   */
  @NonNull
  public final ViewHeadBinding viewHead;

  /**
   * Private, so bind is the only way in, and bind calls it only after every lookup succeeded.
   */
  private ActBleSetProtectSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull LineChart chart, @NonNull LinearLayout llBottom, @NonNull RelativeLayout rlHear,
      @NonNull SwitchButton swProtect, @NonNull TextView tvAbout, @NonNull TextView tvCount,
      @NonNull TextView tvMusicTime, @NonNull TextView tvTip, @NonNull TextView tvValue,
      @NonNull LinearLayout vgContent, @NonNull ViewHeadBinding viewHead) {
    this.rootView = rootView;
    this.chart = chart;
    this.llBottom = llBottom;
    this.rlHear = rlHear;
    this.swProtect = swProtect;
    this.tvAbout = tvAbout;
    this.tvCount = tvCount;
    this.tvMusicTime = tvMusicTime;
    this.tvTip = tvTip;
    this.tvValue = tvValue;
    this.vgContent = vgContent;
    this.viewHead = viewHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBleSetProtectSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and is not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBleSetProtectSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the inflater returns the new root itself; a non-null parent
    // still supplies the layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.act_ble_set_protect_small, parent, false);
    // attachToParent true needs a non-null parent, or parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBleSetProtectSmallBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the message below names.
    int id;
    // Any lookup that returns null breaks out of this block, skipping the remaining lookups and
    // the return, and falls through to the exception.
    missingId: {
      id = R.id.chart;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and yields null when nothing matches.
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rl_hear;
      RelativeLayout rlHear = ViewBindings.findChildViewById(rootView, id);
      if (rlHear == null) {
        break missingId;
      }

      id = R.id.sw_protect;
      SwitchButton swProtect = ViewBindings.findChildViewById(rootView, id);
      if (swProtect == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_music_time;
      TextView tvMusicTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.vg_content;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.view_head;
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }
      // The nested binding is built as soon as the header view is found.
      ViewHeadBinding binding_viewHead = ViewHeadBinding.bind(viewHead);

      // The cast expects the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActBleSetProtectSmallBinding((RelativeLayout) rootView, chart, llBottom, rlHear,
          swProtect, tvAbout, tvCount, tvMusicTime, tvTip, tvValue, vgContent, binding_viewHead);
    }
    // Example: if chart, ll_bottom, rl_hear, sw_protect and tv_about are found but tv_count is
    // not, id still holds R.id.tv_count and the message ends with that resource's full name in
    // package:id/tv_count form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
