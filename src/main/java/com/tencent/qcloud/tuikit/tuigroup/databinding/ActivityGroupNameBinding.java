/*
 * Wraps the view tree of layout activity_group_name. Either inflate overload builds the tree and
 * passes its root to bind. bind finds three child views by id and stores them, with the root as a
 * LinearLayout, in final fields through the private constructor. Calling bind alone works for a
 * tree built by other means.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuigroup.R;

public final class ActivityGroupNameBinding implements ViewBinding {
  /**
   * getRoot returns this same view on every call. bind needs it to be a LinearLayout, or the cast
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText groupNoticeText;

  @NonNull
  public final TitleBarLayout groupNoticeTitleBar;

  @NonNull
  public final TextView tvCount;

  private ActivityGroupNameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText groupNoticeText, @NonNull TitleBarLayout groupNoticeTitleBar,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.groupNoticeText = groupNoticeText;
    this.groupNoticeTitleBar = groupNoticeTitleBar;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_name, parent, false);
    // Attaching is done here rather than by the inflater, so this branch needs a non-null parent;
    // passing null with true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupNameBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.group_notice_text;
      EditText groupNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (groupNoticeText == null) {
        break missingId;
      }

      id = R.id.group_notice_title_bar;
      TitleBarLayout groupNoticeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (groupNoticeTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      return new ActivityGroupNameBinding((LinearLayout) rootView, groupNoticeText,
          groupNoticeTitleBar, tvCount);
    }
    // Reached only by break, with id holding the id that was not found. For example, when
    // group_notice_text and group_notice_title_bar exist but tv_count does not, the message names
    // tv_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
