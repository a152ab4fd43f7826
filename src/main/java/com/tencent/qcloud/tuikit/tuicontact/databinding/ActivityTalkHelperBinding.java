/*
 * Gives typed access to the title bar and the add-friends text view of layout
 * activity_talk_helper. It binds the same two ids as ActivityTalkEnHelperBinding but inflates a
 * different layout resource. Instances come only from bind, reached directly or through inflate,
 * and each field keeps the view found at binding time.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuicontact.R;

public final class ActivityTalkHelperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout groupNoticeTitleBar;

  @NonNull
  public final TextView tvAddFriends;

  private ActivityTalkHelperBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout groupNoticeTitleBar, @NonNull TextView tvAddFriends) {
    this.rootView = rootView;
    this.groupNoticeTitleBar = groupNoticeTitleBar;
    this.tvAddFriends = tvAddFriends;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTalkHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTalkHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params from parent.
    // addView then attaches it, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_talk_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTalkHelperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in a fixed order, so the exception reports only the first missing id, even if
      // both are missing.
      id = R.id.group_notice_title_bar;
      TitleBarLayout groupNoticeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (groupNoticeTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_add_friends;
      TextView tvAddFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFriends == null) {
        break missingId;
      }

      // The cast runs only after both children are found; a root that is not a LinearLayout fails
      // here with a ClassCastException.
      return new ActivityTalkHelperBinding((LinearLayout) rootView, groupNoticeTitleBar,
          tvAddFriends);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
