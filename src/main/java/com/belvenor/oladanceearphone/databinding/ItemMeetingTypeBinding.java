/*
 * Binds the item_meeting_type layout and gives typed access, under a RelativeLayout root, to an
 * ImageView iv_select, a plain View named line and two TextViews, tv_desc and tv_name. Callers get
 * an instance from inflate or bind. Every path ends in bind, which performs four lookups in a set
 * order and throws on the first one that fails.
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

public final class ItemMeetingTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private ItemMeetingTypeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSelect,
      @NonNull View line, @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.line = line;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. With attachToParent false the returned root
    // has no parent, and the caller must add it somewhere if it is to be shown.
    View root = inflater.inflate(R.layout.item_meeting_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, R.id.iv_select);
      if (ivSelect == null) {
        id = R.id.iv_select;
        break missingId;
      }

      View line = ViewBindings.findChildViewById(rootView, R.id.line);
      if (line == null) {
        id = R.id.line;
        break missingId;
      }

      TextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
      if (tvDesc == null) {
        id = R.id.tv_desc;
        break missingId;
      }

      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      // The cast to RelativeLayout happens only after all four children are found, so a missing
      // child is reported before a wrong root type would be. A root of another type that has all
      // four children throws ClassCastException.
      return new ItemMeetingTypeBinding((RelativeLayout) rootView, ivSelect, line, tvDesc, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
