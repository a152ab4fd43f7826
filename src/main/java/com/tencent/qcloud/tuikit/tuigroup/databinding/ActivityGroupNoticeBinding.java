/*
 * Wraps the view tree of layout activity_group_notice: a LinearLayout root with four required
 * children, two text views, an edit field and a title bar. inflate builds the tree and calls bind,
 * which resolves the children in a fixed order. bind returns a binding only when all four are
 * found; otherwise it throws NullPointerException naming the first missing id. Instances never
 * change after construction.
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

public final class ActivityGroupNoticeBinding implements ViewBinding {
  /**
   * Same object on every getRoot call; it comes from the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupNoticeContent;

  @NonNull
  public final EditText groupNoticeText;

  @NonNull
  public final TitleBarLayout groupNoticeTitleBar;

  @NonNull
  public final TextView tvCount;

  private ActivityGroupNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupNoticeContent, @NonNull EditText groupNoticeText,
      @NonNull TitleBarLayout groupNoticeTitleBar, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.groupNoticeContent = groupNoticeContent;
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
  public static ActivityGroupNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation. The explicit addView below
    // does the attaching, and it throws NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.activity_group_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupNoticeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // findChildViewById is generic, so each result is cast to its declared type at assignment. A
      // view of the wrong class under an id throws ClassCastException instead of breaking out.
      id = R.id.group_notice_content;
      TextView groupNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (groupNoticeContent == null) {
        break missingId;
      }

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

      return new ActivityGroupNoticeBinding((LinearLayout) rootView, groupNoticeContent,
          groupNoticeText, groupNoticeTitleBar, tvCount);
    }
    // id is the one whose lookup returned null. If only tv_count is absent, the first three
    // lookups succeed and the message names tv_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
