/*
 * Wraps the item_type3 layout, whose root is an RConstraintLayout, exposing its check box, the
 * ivRightArrow image view and two text views as typed fields. Inflate builds the tree and calls
 * bind; bind searches the root's descendants in a fixed order. getRoot returns the root with its
 * RConstraintLayout type, so callers need no cast.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ItemType3Binding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox chkSelect;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ItemType3Binding(@NonNull RConstraintLayout rootView,
      @NonNull AppCompatCheckBox chkSelect, @NonNull ImageView ivRightArrow,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.chkSelect = chkSelect;
    this.ivRightArrow = ivRightArrow;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemType3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater uses parent only for layout params; root
    // is added to parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_type3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemType3Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view just searched; for
    // example, if chk_select and iv_rightArrow are found but tv_content is not, the exception
    // names tv_content and tv_title is never searched.
    missingId: {
      id = R.id.chk_select;
      AppCompatCheckBox chkSelect = ViewBindings.findChildViewById(rootView, id);
      if (chkSelect == null) {
        break missingId;
      }

      id = R.id.iv_rightArrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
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

      // The cast to RConstraintLayout throws ClassCastException if bind is given a tree whose root
      // is of another type.
      return new ItemType3Binding((RConstraintLayout) rootView, chkSelect, ivRightArrow, tvContent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
