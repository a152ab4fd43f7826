/*
 * Binds the fragment_home_small layout to the same set of typed fields that the fragment_home
 * binding uses, so this layout must declare every one of those ids with matching widget classes.
 * inflate creates a RelativeLayout root, and bind checks each id in turn and fails on the first
 * one absent. The failure is a NullPointerException that names the missing resource. The container
 * field reuses the root instead of looking up a child.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.ui.view.NoAnimationViewPager;

public final class FragmentHomeSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avLoading;

  /**
   * Refers to the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout frTitle;

  @NonNull
  public final ImageView homeFos;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivSpatialBg;

  @NonNull
  public final LinearLayout llBar;

  @NonNull
  public final LinearLayout llDevName;

  /**
   * Both svga fields require SVGAImageView in the layout for svga_focus_play and
   * svga_Spatial_play, otherwise bind throws ClassCastException on assignment.
   */
  @NonNull
  public final SVGAImageView svgaFocusPlay;

  @NonNull
  public final SVGAImageView svgaSpatialPlay;

  @NonNull
  public final TextView tvDevMac;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final FrameLayout vgTip;

  @NonNull
  public final FrameLayout viewNoDev;

  /**
   * Requires the vp_dev view in fragment_home_small to be the app's NoAnimationViewPager.
   */
  @NonNull
  public final NoAnimationViewPager vpDev;

  /**
   * Private so construction happens only in bind, after every lookup has succeeded.
   */
  private FragmentHomeSmallBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avLoading,
      @NonNull RelativeLayout container, @NonNull FrameLayout frTitle, @NonNull ImageView homeFos,
      @NonNull ImageView ivAdd, @NonNull ImageView ivSpatialBg, @NonNull LinearLayout llBar,
      @NonNull LinearLayout llDevName, @NonNull SVGAImageView svgaFocusPlay,
      @NonNull SVGAImageView svgaSpatialPlay, @NonNull TextView tvDevMac,
      @NonNull TextView tvDevName, @NonNull FrameLayout vgTip, @NonNull FrameLayout viewNoDev,
      @NonNull NoAnimationViewPager vpDev) {
    this.rootView = rootView;
    this.avLoading = avLoading;
    this.container = container;
    this.frTitle = frTitle;
    this.homeFos = homeFos;
    this.ivAdd = ivAdd;
    this.ivSpatialBg = ivSpatialBg;
    this.llBar = llBar;
    this.llDevName = llDevName;
    this.svgaFocusPlay = svgaFocusPlay;
    this.svgaSpatialPlay = svgaSpatialPlay;
    this.tvDevMac = tvDevMac;
    this.tvDevName = tvDevName;
    this.vgTip = vgTip;
    this.viewNoDev = viewNoDev;
    this.vpDev = vpDev;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the fragment_home binding's inflate. The parent shapes
    // layout params, and attaching happens through addView, which needs a non-null parent when the
    // flag is true.
    View root = inflater.inflate(R.layout.fragment_home_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeSmallBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // Each lookup assigns id before searching, so breaking out leaves id on the first missing
    // view. Views later in the order are never examined after that.
    missingId: {
      id = R.id.av_loading;
      // The search covers descendants of the root at any depth, and the result is cast to the
      // declared type when assigned.
      ImageView avLoading = ViewBindings.findChildViewById(rootView, id);
      if (avLoading == null) {
        break missingId;
      }

      // Taken directly from the root without a lookup, so no id is set here. A non-RelativeLayout
      // root throws ClassCastException at this point.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.fr_title;
      FrameLayout frTitle = ViewBindings.findChildViewById(rootView, id);
      if (frTitle == null) {
        break missingId;
      }

      id = R.id.home_fos;
      ImageView homeFos = ViewBindings.findChildViewById(rootView, id);
      if (homeFos == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_spatial_bg;
      ImageView ivSpatialBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSpatialBg == null) {
        break missingId;
      }

      id = R.id.ll_bar;
      LinearLayout llBar = ViewBindings.findChildViewById(rootView, id);
      if (llBar == null) {
        break missingId;
      }

      id = R.id.ll_dev_name;
      LinearLayout llDevName = ViewBindings.findChildViewById(rootView, id);
      if (llDevName == null) {
        break missingId;
      }

      id = R.id.svga_focus_play;
      SVGAImageView svgaFocusPlay = ViewBindings.findChildViewById(rootView, id);
      if (svgaFocusPlay == null) {
        break missingId;
      }

      // Uses the id exactly as declared, mixed case included; a layout spelling it differently
      // makes this lookup fail.
      id = R.id.svga_Spatial_play;
      SVGAImageView svgaSpatialPlay = ViewBindings.findChildViewById(rootView, id);
      if (svgaSpatialPlay == null) {
        break missingId;
      }

      id = R.id.tv_dev_mac;
      TextView tvDevMac = ViewBindings.findChildViewById(rootView, id);
      if (tvDevMac == null) {
        break missingId;
      }

      id = R.id.tv_dev_name;
      TextView tvDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }

      id = R.id.vg_tip;
      FrameLayout vgTip = ViewBindings.findChildViewById(rootView, id);
      if (vgTip == null) {
        break missingId;
      }

      id = R.id.view_no_dev;
      FrameLayout viewNoDev = ViewBindings.findChildViewById(rootView, id);
      if (viewNoDev == null) {
        break missingId;
      }

      id = R.id.vp_dev;
      NoAnimationViewPager vpDev = ViewBindings.findChildViewById(rootView, id);
      if (vpDev == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so all public fields of the instance are
      // populated.
      return new FragmentHomeSmallBinding((RelativeLayout) rootView, avLoading, container, frTitle,
          homeFos, ivAdd, ivSpatialBg, llBar, llDevName, svgaFocusPlay, svgaSpatialPlay, tvDevMac,
          tvDevName, vgTip, viewNoDev, vpDev);
    }
    // Example: if tv_dev_mac were missing, id holds R.id.tv_dev_mac, and the exception message
    // ends with its package:id/tv_dev_mac name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
