/*
 * Holds typed references to eight child views of an inflated re_common_controller_view layout, one
 * per public field, plus its RelativeLayout root. The inflate overloads inflate the layout,
 * optionally add it to a parent, and pass the root to bind. bind can also be called directly on a
 * root inflated elsewhere. bind looks up the children one by one in a fixed order and either
 * builds the binding with all of them or throws, so a constructed instance never holds a null
 * view.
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

public final class ReCommonControllerViewBinding implements ViewBinding {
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

  private ReCommonControllerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomLine, @NonNull Switch btnSwitch, @NonNull TextView content,
      @NonNull LinearLayout contentText, @NonNull View disableMask, @NonNull TextView name,
      @NonNull ImageView rightArrow, @NonNull ImageView rightIcon) {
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
  public static ReCommonControllerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReCommonControllerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root itself, not the parent, reaches bind.
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.re_common_controller_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReCommonControllerViewBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it holds the first id that was not
    // found, and the exception below reports it by resource name.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btnSwitch;
      // The view type is inferred from the assigned variable, so a view with this id that is not a
      // Switch fails here with ClassCastException instead of triggering the missing-view path.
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

      return new ReCommonControllerViewBinding((RelativeLayout) rootView, bottomLine, btnSwitch,
          content, contentText, disableMask, name, rightArrow, rightIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
