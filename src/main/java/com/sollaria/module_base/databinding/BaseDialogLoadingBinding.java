/*
 * Binds base_dialog_loading, a LinearLayout root around one AVLoadingIndicatorView with id
 * loading_view. bind looks up that indicator and builds the holder. Every inflate path ends in
 * bind, so each path either returns a binding with a non-null loadingView or throws.
 */
package com.sollaria.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollaria.module_base.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * A view binding for layout base_dialog_loading.xml file.
 */
public final class BaseDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the com.wang.avi AVLoadingIndicatorView class, so callers can use its own methods
   * without a cast.
   */
  @NonNull
  public final AVLoadingIndicatorView loadingView;

  private BaseDialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull AVLoadingIndicatorView loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent's layout params without attaching, so the LinearLayout root
    // itself comes back for bind.
    View root = inflater.inflate(R.layout.base_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // There is only one lookup, so loading_view is the only id that can reach the throw below.
    missingId: {
      id = R.id.loading_view;
      AVLoadingIndicatorView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BaseDialogLoadingBinding((LinearLayout) rootView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
