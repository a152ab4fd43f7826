/*
 * Gives typed access to dialog_download, a ProgressBar found under id preview_view and a confirm
 * text. inflate creates the layout and passes the root to bind. bind finds both children or throws
 * naming the first missing id. It then wraps them with the root in a new binding.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

/**
 * Views of layout dialog_download, each found once in bind. The root must be a LinearLayout.
 */
public final class DialogDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under id preview_view; whatever view has that id must be a ProgressBar or a
   * subclass, or the lookup fails with a ClassCastException.
   */
  @NonNull
  public final ProgressBar previewView;

  @NonNull
  public final TextView tvConfirm;

  private DialogDownloadBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar previewView,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned root is the layout's own root, then adds it below
    // only on request.
    View root = inflater.inflate(R.layout.dialog_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadBinding bind(@NonNull View rootView) {
    int id;
    // preview_view is checked first and tv_confirm second; the id variable keeps whichever check
    // failed.
    missingId: {
      id = R.id.preview_view;
      ProgressBar previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after both lookups succeed; another root type throws
      // a ClassCastException here.
      return new DialogDownloadBinding((LinearLayout) rootView, previewView, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the id that was not found, for example the
    // tv_confirm entry if only that view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
