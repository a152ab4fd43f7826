/*
 * Binds the item_language layout to an object with three typed child references under a
 * FrameLayout root: two ImageViews, iv_logo and iv_select, and a TextView, tv_name. Both inflate
 * overloads create the view tree and pass it to bind. bind resolves the children in a fixed order
 * and either returns a fully populated holder or throws, so there is never a partly bound result.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvName;

  private ItemLanguageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ImageView ivSelect, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_language, parent, false);
    // Attaching here, rather than inside LayoutInflater.inflate, makes sure bind always receives
    // the layout's own root and not the parent. A true flag with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in declaration order and the first failure wins: if both iv_logo and tv_name are
    // absent, only iv_logo is named in the exception.
    missingId: {
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, R.id.iv_logo);
      if (ivLogo == null) {
        id = R.id.iv_logo;
        break missingId;
      }

      ImageView ivSelect = ViewBindings.findChildViewById(rootView, R.id.iv_select);
      if (ivSelect == null) {
        id = R.id.iv_select;
        break missingId;
      }

      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      return new ItemLanguageBinding((FrameLayout) rootView, ivLogo, ivSelect, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
