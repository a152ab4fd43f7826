/*
 * Wraps an inflated LinearLayout and three of its TextViews so callers reach them as fields; bind
 * is the only way to build one, because the constructor is private.
 */
package com.tencent.qcloud.tuicore.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.R;

/**
 * Binding for dialog_report_img_choose: take a photo, pick from the album, or cancel.
 */
public final class DialogReportImgChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCamara;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPhoto;

  private DialogReportImgChooseBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCamara,
      @NonNull TextView tvCancel, @NonNull TextView tvPhoto) {
    this.rootView = rootView;
    this.tvCamara = tvCamara;
    this.tvCancel = tvCancel;
    this.tvPhoto = tvPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportImgChooseBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump past the return, and id keeps the id of the
    // view that was not found, for use in the error.
    missingId: {
      id = R.id.tv_camara;
      TextView tvCamara = ViewBindings.findChildViewById(rootView, id);
      if (tvCamara == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogReportImgChooseBinding((LinearLayout) rootView, tvCamara, tvCancel, tvPhoto);
    }
    // The full resource name of the missing id makes the exception say which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
