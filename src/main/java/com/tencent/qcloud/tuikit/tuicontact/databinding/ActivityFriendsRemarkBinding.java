/*
 * Holds typed references to the views of layout activity_friends_remark: an EditText, a
 * TitleBarLayout and two TextViews under a LinearLayout root. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up each child by id and only then calls the
 * private constructor, so every field is set and non-null once an instance exists.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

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
import com.tencent.qcloud.tuikit.tuicontact.R;

public final class ActivityFriendsRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText groupNoticeText;

  @NonNull
  public final TitleBarLayout groupNoticeTitleBar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvNick;

  /**
   * Private, so that instances come only from bind after all four children have been found.
   */
  private ActivityFriendsRemarkBinding(@NonNull LinearLayout rootView,
      @NonNull EditText groupNoticeText, @NonNull TitleBarLayout groupNoticeTitleBar,
      @NonNull TextView tvCount, @NonNull TextView tvNick) {
    this.rootView = rootView;
    this.groupNoticeText = groupNoticeText;
    this.groupNoticeTitleBar = groupNoticeTitleBar;
    this.tvCount = tvCount;
    this.tvNick = tvNick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendsRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a container and is
    // returned detached, ready for setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendsRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller asks to attach, so parent only supplies layout
    // params here. The addView below does the attaching, and asking to attach with a null parent
    // throws a NullPointerException at that call.
    View root = inflater.inflate(R.layout.activity_friends_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendsRemarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so when a break leaves this block it still holds the
    // first child that was not found. The order is group_notice_text, group_notice_title_bar,
    // tv_count, then tv_nick.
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

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the root itself to be a
      // LinearLayout.
      return new ActivityFriendsRemarkBinding((LinearLayout) rootView, groupNoticeText,
          groupNoticeTitleBar, tvCount, tvNick);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
