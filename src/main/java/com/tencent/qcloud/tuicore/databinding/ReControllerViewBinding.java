/*
 * Holds typed references to the same eight child views as ReCommonControllerViewBinding, but for
 * the re_controller_view layout with a RelativeLayout root. Callers use inflate to build and
 * optionally attach the layout, or bind on a root they already have. Either way the root goes
 * through bind, which checks each id in turn and throws on the first one absent. Only a complete
 * set of views reaches the private constructor, so no field is ever null.
 */
package com.tencent.qcloud.tuicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.R;

public final class ReControllerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final Switch btnSwitch;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout contentText;

  @NonNull
  public final View disableMask;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final ImageView rightIcon;

  private ReControllerViewBinding(@NonNull RelativeLayout rootView, @NonNull View bottomLine,
      @NonNull Switch btnSwitch, @NonNull TextView content, @NonNull LinearLayout contentText,
      @NonNull View disableMask, @NonNull TextView name, @NonNull ImageView rightArrow,
      @NonNull ImageView rightIcon) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.btnSwitch = btnSwitch;
    this.content = content;
    this.contentText = contentText;
    this.disableMask = disableMask;
    this.name = name;
    this.rightArrow = rightArrow;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReControllerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent supplies layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReControllerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that this call returns the new root for bind. Attachment
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.re_controller_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReControllerViewBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any missing view jump straight to the exception, with id still holding that
    // view's id. For example, if rightArrow is absent, id equals R.id.rightArrow and right_icon is
    // never looked up.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btnSwitch;
      // A view found under btnSwitch's id but of another class fails this implicit cast with
      // ClassCastException rather than being treated as missing.
      Switch btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentText;
      LinearLayout contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.disable_mask;
      View disableMask = ViewBindings.findChildViewById(rootView, id);
      if (disableMask == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast requires the layout root to be a
      // RelativeLayout.
      return new ReControllerViewBinding((RelativeLayout) rootView, bottomLine, btnSwitch, content,
          contentText, disableMask, name, rightArrow, rightIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
