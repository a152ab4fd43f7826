/*
 * Binds the item_address_info layout, a LinearLayout root holding one ImageView and two TextViews,
 * to public final fields. The inflate overloads inflate the resource and pass the root to bind,
 * which looks up the three children in order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class ItemAddressInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvName;

  private ItemAddressInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull TextView tvDetail, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvDetail = tvDetail;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the LinearLayout root; parent, when given,
    // only shapes its LayoutParams unless attachToParent adds it.
    View root = inflater.inflate(R.layout.item_address_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order is iv_check, tv_detail, tv_name; the first absent one is the id reported.
    missingId: {
      id = R.id.iv_check;
      // The result is cast to ImageView at assignment, so a different view class with this id
      // throws ClassCastException rather than being treated as missing.
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, after all lookups, so a wrong root type surfaces only
      // once every child has been found.
      return new ItemAddressInfoBinding((LinearLayout) rootView, ivCheck, tvDetail, tvName);
    }
    // Only reachable by a break, so id is always the lookup that just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
