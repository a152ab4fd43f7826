/*
 * Binds the log dialog layout, a LinearLayout root with one TextView reached as tvLog; bind looks
 * that view up and throws if it is missing.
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
 * 日志框
 * ViewBinding的
 */
public final class DialogLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLog;

  private DialogLogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLog) {
    this.rootView = rootView;
    this.tvLog = tvLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater: it happens through addView only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only tv_log is required; if it is absent, id still holds its value and the exception names
      // it.
      id = R.id.tv_log;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new DialogLogBinding((LinearLayout) rootView, tvLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
