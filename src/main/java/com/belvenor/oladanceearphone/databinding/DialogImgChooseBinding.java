/*
 * Gives typed access to dialog_img_choose, three texts under tv_camara, tv_photo and tv_cancel. An
 * inflate overload builds the layout and passes the root to bind. bind resolves the three texts in
 * order and returns a binding, or throws naming the first absent id.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

/**
 * Views of layout dialog_img_choose, each found once in bind. The root must be a LinearLayout.
 */
public final class DialogImgChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * TextView under id tv_camara, read as spelled in the layout.
   */
  @NonNull
  public final TextView tvCamara;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPhoto;

  private DialogImgChooseBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCamara,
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
  public static DialogImgChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation: no parent for layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImgChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only affects the root's layout params, because attach is false;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_img_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImgChooseBinding bind(@NonNull View rootView) {
    int id;
    // Checks run tv_camara, tv_cancel, tv_photo. If tv_cancel is missing, tv_camara passes, the
    // block exits with id equal to tv_cancel, and tv_photo is not looked up.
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

      // All three children exist at this point; the cast requires the root to be a LinearLayout.
      return new DialogImgChooseBinding((LinearLayout) rootView, tvCamara, tvCancel, tvPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
