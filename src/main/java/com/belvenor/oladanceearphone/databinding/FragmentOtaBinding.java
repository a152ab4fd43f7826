/*
 * Binds the fragment_ota layout to typed fields holding its buttons, product image, title bar and
 * text views. inflate builds the tree and passes the root to bind. bind looks up all seven
 * children by id and either returns a fully populated instance or throws naming the first absent
 * id. The root must be a ConstraintLayout, as both the field type and the cast in bind require.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.belvenor.oladanceearphone.R;
import com.ruffian.library.widget.RTextView;

public final class FragmentOtaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnDownloadOTAFile;

  @NonNull
  public final RTextView btnStart;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final RTextView tvVersion;

  @NonNull
  public final TextView tvVersionTip;

  private FragmentOtaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView btnDownloadOTAFile, @NonNull RTextView btnStart,
      @NonNull ImageView ivProduct, @NonNull TitleBar titleBar, @NonNull TextView tvTip,
      @NonNull RTextView tvVersion, @NonNull TextView tvVersionTip) {
    this.rootView = rootView;
    this.btnDownloadOTAFile = btnDownloadOTAFile;
    this.btnStart = btnStart;
    this.ivProduct = ivProduct;
    this.titleBar = titleBar;
    this.tvTip = tvTip;
    this.tvVersion = tvVersion;
    this.tvVersionTip = tvVersionTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflation returns the layout root itself rather than the
    // parent. Attaching, when asked, is a plain addView on the parent afterwards, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end in bind, so the missing-view check applies equally to freshly inflated
    // trees.
    return bind(root);
  }

  @NonNull
  public static FragmentOtaBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups go through ViewBindings.findChildViewById, which searches the descendants of
      // rootView but not rootView itself, so the views may be nested at any depth.
      id = R.id.btn_downloadOTAFile;
      RTextView btnDownloadOTAFile = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadOTAFile == null) {
        break missingId;
      }

      id = R.id.btn_start;
      RTextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_version;
      RTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_tip;
      TextView tvVersionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionTip == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentOtaBinding((ConstraintLayout) rootView, btnDownloadOTAFile, btnStart,
          ivProduct, titleBar, tvTip, tvVersion, tvVersionTip);
    }
    // Example: a layout lacking tv_version leaves id at R.id.tv_version after the first five
    // checks pass, and the exception message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
