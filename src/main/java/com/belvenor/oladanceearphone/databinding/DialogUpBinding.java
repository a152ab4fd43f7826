/*
 * Binds the four TextViews of the dialog_up layout (cancel, down, version and new version) under a
 * LinearLayout root. inflate builds the tree and passes it to bind. bind resolves the children in
 * that order and either returns a binding with all four set or throws, naming the first one not
 * found.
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

import com.belvenor.oladanceearphone.R;

public final class DialogUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDown;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionNew;

  private DialogUpBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvDown, @NonNull TextView tvVersion, @NonNull TextView tvVersionNew) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDown = tvDown;
    this.tvVersion = tvVersion;
    this.tvVersionNew = tvVersionNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent only for layout params. The root is attached afterwards when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static DialogUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // For example, a tree with tv_cancel and tv_down but no tv_version leaves the block with id
    // set to R.id.tv_version, and tv_version_new is never searched.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_down;
      // Each lookup is typed as TextView, so a view with this ID of an unrelated class throws
      // ClassCastException instead of reaching the missing-view path.
      TextView tvDown = ViewBindings.findChildViewById(rootView, id);
      if (tvDown == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_new;
      TextView tvVersionNew = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionNew == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new DialogUpBinding((LinearLayout) rootView, tvCancel, tvDown, tvVersion, tvVersionNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
