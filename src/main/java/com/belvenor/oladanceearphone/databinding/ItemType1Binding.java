/*
 * Wraps the item_type1 layout so callers reach its check box, icon and two text views through
 * typed fields instead of repeated lookups. Either inflate overload builds the view tree and hands
 * it to bind. Bind finds each child by id, stops at the first one absent and throws with that id's
 * resource name; otherwise it casts the root to ConstraintLayout and stores all four children.
 * Bind also accepts a tree inflated elsewhere, as long as its root is a ConstraintLayout.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ItemType1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox chkSelect;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ItemType1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox chkSelect, @NonNull ImageView ivIcon,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.chkSelect = chkSelect;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view; attachment, when asked for, happens on the next lines, and then
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_type1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemType1Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order, so if both iv_icon and tv_title are absent, id still holds
    // R.id.iv_icon at the break and only that name is reported.
    missingId: {
      id = R.id.chk_select;
      AppCompatCheckBox chkSelect = ViewBindings.findChildViewById(rootView, id);
      if (chkSelect == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemType1Binding((ConstraintLayout) rootView, chkSelect, ivIcon, tvContent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
