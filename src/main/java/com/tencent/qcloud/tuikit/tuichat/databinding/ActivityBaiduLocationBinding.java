/*
 * Gives typed access to the views of the activity_baidu_location layout. inflate builds the view
 * tree and passes it to bind, which finds the back frame, the title text and the top bar by id.
 * bind stores them with the root in one immutable holder. bind throws if any of the three ids is
 * absent, so every binding it returns has all fields set.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class ActivityBaiduLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frBack;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final RelativeLayout rlTop;

  private ActivityBaiduLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frBack, @NonNull TextView pageTitle, @NonNull RelativeLayout rlTop) {
    this.rootView = rootView;
    this.frBack = frBack;
    this.pageTitle = pageTitle;
    this.rlTop = rlTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaiduLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaiduLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent for layout parameters without attaching the view;
    // attaching, when asked for, is done on the next line.
    View root = inflater.inflate(R.layout.activity_baidu_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaiduLocationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found. For example, if fr_back exists but page_title does not, the error names page_title
    // and rl_top is never searched for.
    missingId: {
      id = R.id.fr_back;
      FrameLayout frBack = ViewBindings.findChildViewById(rootView, id);
      if (frBack == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout, so a layout whose root has another type fails
      // here with a ClassCastException.
      return new ActivityBaiduLocationBinding((RelativeLayout) rootView, frBack, pageTitle, rlTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
