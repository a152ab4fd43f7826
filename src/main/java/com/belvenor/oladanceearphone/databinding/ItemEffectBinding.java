/*
 * Gives typed access to one row of item_effect: title and description texts, arrow and choose
 * images, and a view under id line. inflate creates the row and hands the root to bind. bind
 * resolves the five children in a fixed order. It returns a binding only when all are present, and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package com.belvenor.oladanceearphone.databinding;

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

import com.belvenor.oladanceearphone.R;

/**
 * Views of layout item_effect, each found once in bind. The root must be a LinearLayout.
 */
public final class ItemEffectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * ImageView under id iv_choose; its image and visibility are left to whoever holds the binding.
   */
  @NonNull
  public final ImageView ivChoose;

  /**
   * Typed as plain View, so any view class under id line passes the lookup; only its absence makes
   * bind fail.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ItemEffectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivChoose, @NonNull View line, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivChoose = ivChoose;
    this.line = line;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the row has no parent layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attaching later, so bind always receives the row's root and
    // not the parent.
    View root = inflater.inflate(R.layout.item_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEffectBinding bind(@NonNull View rootView) {
    int id;
    // Checks run iv_arrow, iv_choose, line, tv_desc, tv_title. If line is absent, both images
    // pass, the block exits with id set to line, and the texts are never looked up.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_choose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every child exists at this point; the root must also be a LinearLayout, or the cast throws
      // a ClassCastException.
      return new ItemEffectBinding((LinearLayout) rootView, ivArrow, ivChoose, line, tvDesc,
          tvTitle);
    }
    // Turns the id of the failed check into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
