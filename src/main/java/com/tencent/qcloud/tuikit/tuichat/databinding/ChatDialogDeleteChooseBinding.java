/*
 * Gives typed access to the chat_dialog_delete_choose layout: a LinearLayout root holding two text
 * views. inflate creates the tree and passes it to bind. bind finds both text views by id and
 * fails with a NullPointerException naming the first one absent.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class ChatDialogDeleteChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCamara;

  @NonNull
  public final TextView tvCancel;

  private ChatDialogDeleteChooseBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCamara,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tvCamara = tvCamara;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatDialogDeleteChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatDialogDeleteChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the view is added to parent only once, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_dialog_delete_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatDialogDeleteChooseBinding bind(@NonNull View rootView) {
    int id;
    // tv_camara is searched first and tv_cancel second; if both are absent, only tv_camara is
    // named, because the first miss leaves the block at once.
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

      // The root is cast to LinearLayout, which throws ClassCastException if the layout's root has
      // a different type.
      return new ChatDialogDeleteChooseBinding((LinearLayout) rootView, tvCamara, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
