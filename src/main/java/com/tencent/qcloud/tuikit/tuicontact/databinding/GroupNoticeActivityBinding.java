/*
 * Gives typed access to the group_notice_activity layout. inflate builds the view tree and may add
 * it to a parent, then hands it to bind. bind looks up the title bar and the RecyclerView by id
 * and keeps them with the LinearLayout root. A binding exists only when both children are found;
 * otherwise a NullPointerException names the missing id.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuicontact.R;

public final class GroupNoticeActivityBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts it to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout newFriendTitlebar;

  @NonNull
  public final RecyclerView recycler;

  private GroupNoticeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout newFriendTitlebar, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.newFriendTitlebar = newFriendTitlebar;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupNoticeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupNoticeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without
    // attaching. The add happens just below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.group_notice_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupNoticeActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.new_friend_titlebar;
      TitleBarLayout newFriendTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (newFriendTitlebar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new GroupNoticeActivityBinding((LinearLayout) rootView, newFriendTitlebar, recycler);
    }
    // id still holds the lookup that failed. If the title bar is found but the recycler is not,
    // the message ends in a name of the form package:id/recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
