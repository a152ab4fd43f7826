/*
 * Gives typed access to the activity_show_baidu_location layout: a back frame, a page title and a
 * top bar under a RelativeLayout root. The two inflate overloads both end in bind. bind resolves
 * each child by id and returns a holder only when all three are present; otherwise it throws,
 * naming the missing id.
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

public final class ActivityShowBaiduLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frBack;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final RelativeLayout rlTop;

  private ActivityShowBaiduLocationBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityShowBaiduLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowBaiduLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; parent serves only for layout parameters unless
    // attachToParent asks for the addView below.
    View root = inflater.inflate(R.layout.activity_show_baidu_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowBaiduLocationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, fr_back, page_title, then rl_top, and the first null jumps
    // past the return. id still holds that lookup's value, so the message below reports exactly
    // the view that stopped the bind.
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

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityShowBaiduLocationBinding((RelativeLayout) rootView, frBack, pageTitle,
          rlTop);
    }
    // getResourceName turns the numeric id into its full resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
