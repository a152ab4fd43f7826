/*
 * Binds the system_notice_info_activity layout's single required child, a TitleBarLayout, to a
 * typed field. inflate builds the layout and calls bind on its root, and bind can also be called
 * directly. With only one id to check, bind throws at once on a failed lookup and needs no labeled
 * block.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuicontact.R;

public final class SystemNoticeInfoActivityBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so a root of any other type throws a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout newFriendTitlebar;

  private SystemNoticeInfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout newFriendTitlebar) {
    this.rootView = rootView;
    this.newFriendTitlebar = newFriendTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemNoticeInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view with no parent; the caller attaches getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemNoticeInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, and parent supplies only its
    // layout parameters.
    View root = inflater.inflate(R.layout.system_notice_info_activity, parent, false);
    // parent must not be null here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemNoticeInfoActivityBinding bind(@NonNull View rootView) {
    int id = R.id.new_friend_titlebar;
    TitleBarLayout newFriendTitlebar = ViewBindings.findChildViewById(rootView, id);
    // A null result means no view under rootView has new_friend_titlebar. The exception message
    // then names it by its full resource name.
    if (newFriendTitlebar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new SystemNoticeInfoActivityBinding((LinearLayout) rootView, newFriendTitlebar);
  }
}
