/*
 * Binds its layout to typed fields: a title, a RadioGroup, two AppCompatRadioButtons rbCancel and
 * rbSure, and a done text, all under a LinearLayout root. inflate hands the new tree to bind,
 * which finds the five children in field order and throws with the first missing resource name. A
 * returned binding therefore always has every field set.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

/**
 * 删除照片墙照片时弹出的框框的布局dialog_remove_photo_wall.xml
 * ViewBinding<br>
 *
 */
public final class DialogRemovePhotoWallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up separately from the buttons, so bind does not check that rbCancel and rbSure sit
   * inside this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatRadioButton rbCancel;

  @NonNull
  public final AppCompatRadioButton rbSure;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvTitle;

  private DialogRemovePhotoWallBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioGroup, @NonNull AppCompatRadioButton rbCancel,
      @NonNull AppCompatRadioButton rbSure, @NonNull TextView tvDone, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.rbCancel = rbCancel;
    this.rbSure = rbSure;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemovePhotoWallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemovePhotoWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and leaves attachment to addView, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_remove_photo_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemovePhotoWallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This ID is the camel-case radioGroup while the rest use snake case, and the R.id name must
      // match the layout exactly.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_cancel;
      AppCompatRadioButton rbCancel = ViewBindings.findChildViewById(rootView, id);
      if (rbCancel == null) {
        break missingId;
      }

      id = R.id.rb_sure;
      AppCompatRadioButton rbSure = ViewBindings.findChildViewById(rootView, id);
      if (rbSure == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all five lookups
      // have succeeded.
      return new DialogRemovePhotoWallBinding((LinearLayout) rootView, radioGroup, rbCancel, rbSure,
          tvDone, tvTitle);
    }
    // Reached only through a break, with id naming the missing view; for example, tv_done when the
    // radio views exist but tv_done does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
