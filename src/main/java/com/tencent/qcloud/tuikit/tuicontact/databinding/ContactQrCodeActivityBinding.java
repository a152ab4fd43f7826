/*
 * Binds the contact_qr_code_activity layout: a RelativeLayout root plus five views found beneath
 * it, which are a FrameLayout, two LinearLayouts, a RelativeLayout and a CameraX PreviewView.
 * Either inflate path creates the tree and ends in bind. bind checks the five ids in a fixed order
 * and builds the object only after that, so every public field is non-null.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuicontact.R;

public final class ContactQrCodeActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frBack;

  @NonNull
  public final LinearLayout llMineQr;

  @NonNull
  public final LinearLayout llPicture;

  @NonNull
  public final RelativeLayout llToolbar;

  @NonNull
  public final PreviewView previewView;

  private ContactQrCodeActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frBack, @NonNull LinearLayout llMineQr, @NonNull LinearLayout llPicture,
      @NonNull RelativeLayout llToolbar, @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.frBack = frBack;
    this.llMineQr = llMineQr;
    this.llPicture = llPicture;
    this.llToolbar = llToolbar;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactQrCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactQrCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, which
    // bind then casts. Attaching, if asked, happens next and fails on a null parent.
    View root = inflater.inflate(R.layout.contact_qr_code_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactQrCodeActivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run in this order and stop at the first null, so later views are not searched.
    missingId: {
      id = R.id.fr_back;
      FrameLayout frBack = ViewBindings.findChildViewById(rootView, id);
      if (frBack == null) {
        break missingId;
      }

      id = R.id.ll_mine_qr;
      LinearLayout llMineQr = ViewBindings.findChildViewById(rootView, id);
      if (llMineQr == null) {
        break missingId;
      }

      id = R.id.ll_picture;
      LinearLayout llPicture = ViewBindings.findChildViewById(rootView, id);
      if (llPicture == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      // The generic lookup is cast to RelativeLayout at this assignment, so a view of another type
      // under ll_toolbar throws ClassCastException rather than breaking out.
      RelativeLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      return new ContactQrCodeActivityBinding((RelativeLayout) rootView, frBack, llMineQr,
          llPicture, llToolbar, previewView);
    }
    // getResourceName turns the int id into a readable name; for example, when only the preview is
    // missing, the name ends in id/previewView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
