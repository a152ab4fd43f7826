/*
 * Gives typed access to the title bar and web view of an inflated activity_profile_privacy layout.
 * Callers either inflate through one of the overloads or bind an existing root, and every path
 * goes through bind. A binding therefore exists only when every required view was found.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;
import com.hjq.bar.TitleBar;

/**
 * Views of layout activity_profile_privacy, each found once in bind. The root must be a
 * LinearLayout.
 */
public final class ActivityProfilePrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final WebView webView;

  private ActivityProfilePrivacyBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfilePrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a root with no parent and no attachment, so the root's layout params have no
    // parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfilePrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfilePrivacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that is not a LinearLayout fails
      // with ClassCastException rather than with the missing-view error.
      return new ActivityProfilePrivacyBinding((LinearLayout) rootView, titleBar, webView);
    }
    // title_bar is searched before web_view, so when both are missing the message names title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
