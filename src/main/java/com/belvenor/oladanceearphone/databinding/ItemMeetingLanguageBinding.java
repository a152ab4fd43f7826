/*
 * Exposes the views of the item_meeting_language layout: a RelativeLayout root, an ImageView
 * iv_select, a plain View named line and a TextView tv_name. Instances are created only through
 * bind, either directly or through the inflate overloads. bind verifies all three children before
 * it calls the private constructor, so the public fields are never null on a returned object.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ItemMeetingLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Typed as View rather than as a widget subclass, so callers get only base View operations on it
   * unless they cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvName;

  private ItemMeetingLanguageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSelect, @NonNull View line, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.line = line;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_meeting_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingLanguageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, R.id.iv_select);
      if (ivSelect == null) {
        id = R.id.iv_select;
        break missingId;
      }

      // Searched after iv_select, so when both are missing the error names iv_select. The message
      // ends in id/line only when iv_select is present and line is not.
      View line = ViewBindings.findChildViewById(rootView, R.id.line);
      if (line == null) {
        id = R.id.line;
        break missingId;
      }

      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      return new ItemMeetingLanguageBinding((RelativeLayout) rootView, ivSelect, line, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
