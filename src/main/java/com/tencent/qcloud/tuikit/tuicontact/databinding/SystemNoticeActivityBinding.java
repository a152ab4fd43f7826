/*
 * Binds the system_notice_activity layout's two child views, newFriendTitlebar and recycler, to
 * typed fields. inflate builds the layout and hands its root to bind, while bind can also wrap a
 * root the caller already holds. bind looks up new_friend_titlebar, then recycler, and throws a
 * NullPointerException naming whichever is missing first.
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

public final class SystemNoticeActivityBinding implements ViewBinding {
  /**
   * Top-level LinearLayout; bind's cast throws a ClassCastException for any other root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout newFriendTitlebar;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Private, so only bind creates instances, after both lookups have succeeded.
   */
  private SystemNoticeActivityBinding(@NonNull LinearLayout rootView,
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
  public static SystemNoticeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemNoticeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false; parent only shapes the
    // layout parameters.
    View root = inflater.inflate(R.layout.system_notice_activity, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemNoticeActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // If both ids are absent, only new_friend_titlebar is reported, because the break comes
      // before recycler is looked up.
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

      return new SystemNoticeActivityBinding((LinearLayout) rootView, newFriendTitlebar, recycler);
    }
    // id is whichever of the two ids was set last before the break, so it names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
