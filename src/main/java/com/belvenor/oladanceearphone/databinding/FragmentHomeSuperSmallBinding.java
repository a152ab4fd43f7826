/*
 * Binds the fragment_home_super_small layout to typed fields, so callers reach its views without
 * looking them up by id. Callers start with either inflate overload, which builds the view tree
 * and hands its root to bind, or they call bind directly on a tree inflated elsewhere. bind
 * resolves each required child in a fixed order and throws as soon as one is absent, so a
 * constructed instance has every field filled. The fields are final and set once by the private
 * constructor, and the root is also exposed as container.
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

public final class FragmentHomeSuperSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is not looked up by id: bind fills it with the root view itself, so it is the same
   * object that getRoot returns.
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
  public final SVGAImageView svgaFocusPlay;

  @NonNull
  public final SVGAImageView svgaSpatialPlay;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final FrameLayout vgTip;

  @NonNull
  public final FrameLayout viewNoDev;

  @NonNull
  public final NoAnimationViewPager vpDev;

  private FragmentHomeSuperSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull FrameLayout frTitle, @NonNull ImageView homeFos,
      @NonNull ImageView ivAdd, @NonNull ImageView ivSpatialBg, @NonNull LinearLayout llBar,
      @NonNull SVGAImageView svgaFocusPlay, @NonNull SVGAImageView svgaSpatialPlay,
      @NonNull TextView tvDevName, @NonNull FrameLayout vgTip, @NonNull FrameLayout viewNoDev,
      @NonNull NoAnimationViewPager vpDev) {
    this.rootView = rootView;
    this.container = container;
    this.frTitle = frTitle;
    this.homeFos = homeFos;
    this.ivAdd = ivAdd;
    this.ivSpatialBg = ivSpatialBg;
    this.llBar = llBar;
    this.svgaFocusPlay = svgaFocusPlay;
    this.svgaSpatialPlay = svgaSpatialPlay;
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
  public static FragmentHomeSuperSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is detached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeSuperSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own here; the parent is passed only so it can supply
    // layout parameters, and attaching is done separately below. With attachToParent true the
    // parent must not be null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_home_super_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeSuperSmallBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The root is cast rather than searched for, so a layout whose root is not a RelativeLayout
      // fails here with ClassCastException before any child is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      // Children are checked in this order, and if several are missing only the first one in this
      // order is reported.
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

      id = R.id.svga_focus_play;
      SVGAImageView svgaFocusPlay = ViewBindings.findChildViewById(rootView, id);
      if (svgaFocusPlay == null) {
        break missingId;
      }

      id = R.id.svga_Spatial_play;
      SVGAImageView svgaSpatialPlay = ViewBindings.findChildViewById(rootView, id);
      if (svgaSpatialPlay == null) {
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

      return new FragmentHomeSuperSmallBinding((RelativeLayout) rootView, container, frTitle,
          homeFos, ivAdd, ivSpatialBg, llBar, svgaFocusPlay, svgaSpatialPlay, tvDevName, vgTip,
          viewNoDev, vpDev);
    }
    // Example: if every view through svga_focus_play exists but svga_Spatial_play does not, id
    // still holds R.id.svga_Spatial_play, and the message ends with its full resource name in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
