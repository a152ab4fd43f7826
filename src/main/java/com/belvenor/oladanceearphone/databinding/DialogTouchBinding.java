/*
 * Maps the dialog_touch layout onto four typed fields under a LinearLayout root: a product image,
 * a DialogXCustomRecycleView, a done button and a title. inflate creates the views and calls bind.
 * bind finds each child in a fixed order and returns a binding only when all four exist, so
 * callers can use every field without null checks.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.ui.view.DialogXCustomRecycleView;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class DialogTouchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RImageView ivProduct;

  @NonNull
  public final DialogXCustomRecycleView recycleView;

  @NonNull
  public final RTextView tvDone;

  @NonNull
  public final RTextView tvTitle;

  private DialogTouchBinding(@NonNull LinearLayout rootView, @NonNull RImageView ivProduct,
      @NonNull DialogXCustomRecycleView recycleView, @NonNull RTextView tvDone,
      @NonNull RTextView tvTitle) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.recycleView = recycleView;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTouchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent so the root gets layout params, but holds off attaching and adds the root itself
   * when attachToParent is true. In that case parent must be non-null.
   */
  @NonNull
  public static DialogTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_touch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTouchBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The order of the lookups decides which ID is reported. If both iv_product and tv_done are
    // absent, id still holds R.id.iv_product when the block exits.
    missingId: {
      id = R.id.iv_product;
      RImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.recycleView;
      // The result is assigned straight to the custom list type, so a view with this ID of another
      // class fails with ClassCastException rather than being reported as missing.
      DialogXCustomRecycleView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_done;
      RTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      RTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed.
      return new DialogTouchBinding((LinearLayout) rootView, ivProduct, recycleView, tvDone,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
