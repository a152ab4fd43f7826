/*
 * Wraps the view tree of layout activity_group_intro. inflate builds the tree and passes its root
 * to bind. bind looks up four child views by id and hands them, with the root cast to
 * LinearLayout, to the private constructor. bind can also be called directly on a tree that was
 * inflated elsewhere. All fields are final and set once, so the object always points at the views
 * found when bind ran.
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

public final class ActivityGroupIntroBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so a layout whose top view is not a LinearLayout fails there
   * with ClassCastException.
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

  private ActivityGroupIntroBinding(@NonNull LinearLayout rootView,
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
  public static ActivityGroupIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build the root's
    // layout params from it. Adding is done by hand below, so with attachToParent true a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_group_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupIntroBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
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

      return new ActivityGroupIntroBinding((LinearLayout) rootView, groupNoticeContent,
          groupNoticeText, groupNoticeTitleBar, tvCount);
    }
    // Here id still holds the id that failed, so the message names the first missing view in
    // lookup order. For example, if group_notice_content is found but group_notice_text is not, it
    // names group_notice_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
