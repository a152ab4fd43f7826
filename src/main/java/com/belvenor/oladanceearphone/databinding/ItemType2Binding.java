/*
 * Wraps the item_type2 layout, exposing its check box and title view as typed fields over a
 * ConstraintLayout root. The inflate overloads build the tree from that layout and pass it to
 * bind, which looks up chk_select and then tv_title and throws NullPointerException naming the
 * first one absent.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ItemType2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox chkSelect;

  @NonNull
  public final TextView tvTitle;

  private ItemType2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox chkSelect, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.chkSelect = chkSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_type2, parent, false);
    // Only when attachToParent is true is root added to parent, and that case needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemType2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.chk_select;
      AppCompatCheckBox chkSelect = ViewBindings.findChildViewById(rootView, id);
      if (chkSelect == null) {
        break missingId;
      }

      // Reached only when chk_select was found; if tv_title is then absent, id now holds
      // R.id.tv_title and that name goes into the message.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after both children were found.
      return new ItemType2Binding((ConstraintLayout) rootView, chkSelect, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
