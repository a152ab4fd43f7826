/*
 * Binds the act_ble_set_protect layout, whose root is a RelativeLayout, to an MPAndroidChart
 * LineChart, a SwitchButton, five text views, two LinearLayouts, an inner RelativeLayout and the
 * header binding. Unlike the other bindings here, getRoot returns RelativeLayout, so callers get
 * the root's real type without a cast. Both inflate overloads end in bind, which checks all eleven
 * children before the private constructor assigns them.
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

public final class ActBleSetProtectBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the cast in bind; getRoot narrows the ViewBinding return type
   * to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held by reference only; this class sets no data or styling on the chart.
   */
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

  @NonNull
  public final ViewHeadBinding viewHead;

  private ActBleSetProtectBinding(@NonNull RelativeLayout rootView, @NonNull LineChart chart,
      @NonNull LinearLayout llBottom, @NonNull RelativeLayout rlHear,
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
  public static ActBleSetProtectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false for attachToRoot, so the parent only shapes layout parameters. addView then
   * attaches the root when asked, which requires a non-null parent.
   */
  @NonNull
  public static ActBleSetProtectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_ble_set_protect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBleSetProtectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups follow the fields' order, from chart to view_head; with several children missing,
    // only the earliest is named in the exception.
    missingId: {
      id = R.id.chart;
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
      // view_head is the only child wrapped in a nested binding; the other ten are handed to the
      // constructor as the views that were found.
      ViewHeadBinding bindingViewHead = ViewHeadBinding.bind(viewHead);

      // A root that is not a RelativeLayout fails this cast with ClassCastException, after every
      // lookup has already passed.
      return new ActBleSetProtectBinding((RelativeLayout) rootView, chart, llBottom, rlHear,
          swProtect, tvAbout, tvCount, tvMusicTime, tvTip, tvValue, vgContent, bindingViewHead);
    }
    // id still holds the failing lookup's ID here (for example tv_tip, if that child is absent),
    // and getResourceName turns it into the qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
