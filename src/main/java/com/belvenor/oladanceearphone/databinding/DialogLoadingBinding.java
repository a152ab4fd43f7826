/*
 * Binds the loading dialog layout: an RLinearLayout root holding a single ProgressBar, reachable
 * through spinKit after inflate or bind.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;
import com.ruffian.library.widget.RLinearLayout;

/**
 * 数据加载的框框
 * ViewBinding
 */

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ProgressBar spinKit;

  private DialogLoadingBinding(@NonNull RLinearLayout rootView, @NonNull ProgressBar spinKit) {
    this.rootView = rootView;
    this.spinKit = spinKit;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind checks only spin_kit, and the root is cast to RLinearLayout, so binding a view with
   * another root type throws ClassCastException.
   */
  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.spin_kit;
      ProgressBar spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      return new DialogLoadingBinding((RLinearLayout) rootView, spinKit);
    }
    // Reached only when spin_kit is absent; the resource name, not the raw integer, goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }
}
