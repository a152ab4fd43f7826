/*
 * Binds an inflated dialog_ant_man_spatial tree: a RelativeLayout root with two LinearLayouts and
 * four TextViews looked up beneath it. bind resolves the views in a fixed order and stops at the
 * first one missing, so a returned binding has every field set. The root itself is also exposed as
 * rlRoot.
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

import com.belvenor.oladanceearphone.R;

/**
 * Views of layout dialog_ant_man_spatial, each found once in bind. The root must be a
 * RelativeLayout.
 */
public final class DialogAntManSpatialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBlur;

  @NonNull
  public final LinearLayout llBtn;

  /**
   * Same object as rootView, exposed publicly; getRoot returns it too.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView rlSpatialClose;

  @NonNull
  public final TextView rlSpatialFixed;

  @NonNull
  public final TextView rlSpatialTrace;

  @NonNull
  public final TextView tvA;

  private DialogAntManSpatialBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBlur,
      @NonNull LinearLayout llBtn, @NonNull RelativeLayout rlRoot, @NonNull TextView rlSpatialClose,
      @NonNull TextView rlSpatialFixed, @NonNull TextView rlSpatialTrace, @NonNull TextView tvA) {
    this.rootView = rootView;
    this.llBlur = llBlur;
    this.llBtn = llBtn;
    this.rlRoot = rlRoot;
    this.rlSpatialClose = rlSpatialClose;
    this.rlSpatialFixed = rlSpatialFixed;
    this.rlSpatialTrace = rlSpatialTrace;
    this.tvA = tvA;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAntManSpatialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAntManSpatialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attach false, so the root takes parent's layout params without being
    // added. The manual addView needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ant_man_spatial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAntManSpatialBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order ll_blur, ll_btn, rl_spatial_close, rl_spatial_fixed,
    // rl_spatial_trace, tv_a. id always holds the one being searched, so if ll_btn and tv_a are
    // both missing the error names ll_btn.
    missingId: {
      id = R.id.ll_blur;
      LinearLayout llBlur = ViewBindings.findChildViewById(rootView, id);
      if (llBlur == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.rl_spatial_close;
      TextView rlSpatialClose = ViewBindings.findChildViewById(rootView, id);
      if (rlSpatialClose == null) {
        break missingId;
      }

      id = R.id.rl_spatial_fixed;
      TextView rlSpatialFixed = ViewBindings.findChildViewById(rootView, id);
      if (rlSpatialFixed == null) {
        break missingId;
      }

      id = R.id.rl_spatial_trace;
      TextView rlSpatialTrace = ViewBindings.findChildViewById(rootView, id);
      if (rlSpatialTrace == null) {
        break missingId;
      }

      id = R.id.tv_a;
      TextView tvA = ViewBindings.findChildViewById(rootView, id);
      if (tvA == null) {
        break missingId;
      }

      // The root is not searched for, because findChildViewById looks only below rootView. The
      // root's own view is taken by casting it instead.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new DialogAntManSpatialBinding((RelativeLayout) rootView, llBlur, llBtn, rlRoot,
          rlSpatialClose, rlSpatialFixed, rlSpatialTrace, tvA);
    }
    // Reached only through a break. The message carries the full resource name of the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
