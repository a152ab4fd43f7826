/*
 * Holds typed references to the divider, icon and label views inside an inflated pop_menu_adapter
 * layout. Both inflate overloads end in bind, which finds each child by id under the root and is
 * the only caller of the private constructor, so every field is set once and is never null.
 */
package com.tencent.qcloud.tuicore.databinding;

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

import com.tencent.qcloud.tuicore.R;

public final class PopMenuAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView popMenuIcon;

  @NonNull
  public final TextView popMenuLabel;

  private PopMenuAdapterBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull ImageView popMenuIcon, @NonNull TextView popMenuLabel) {
    this.rootView = rootView;
    this.line = line;
    this.popMenuIcon = popMenuIcon;
    this.popMenuLabel = popMenuLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMenuAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMenuAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root rather than parent,
    // which bind needs. Attaching is done by addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pop_menu_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMenuAdapterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the first missing view, and the
    // views after it are not searched.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.pop_menu_icon;
      ImageView popMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (popMenuIcon == null) {
        break missingId;
      }

      id = R.id.pop_menu_label;
      TextView popMenuLabel = ViewBindings.findChildViewById(rootView, id);
      if (popMenuLabel == null) {
        break missingId;
      }

      // A layout root that is not a LinearLayout fails this cast with ClassCastException.
      return new PopMenuAdapterBinding((LinearLayout) rootView, line, popMenuIcon, popMenuLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
