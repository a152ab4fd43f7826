/*
 * Wraps the contact_friend_info_activity layout in an object exposing its root RelativeLayout and
 * four required views by type. inflate builds the tree and forwards its root to bind, which
 * resolves ll_action, name, new_friend_titlebar and tv_send_apply in that order. bind then either
 * builds the binding or throws naming the first id it could not find.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuicontact.R;

public final class ContactFriendInfoActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final TextView name;

  @NonNull
  public final TitleBarLayout newFriendTitlebar;

  @NonNull
  public final RelativeLayout tvSendApply;

  private ContactFriendInfoActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llAction, @NonNull TextView name,
      @NonNull TitleBarLayout newFriendTitlebar, @NonNull RelativeLayout tvSendApply) {
    this.rootView = rootView;
    this.llAction = llAction;
    this.name = name;
    this.newFriendTitlebar = newFriendTitlebar;
    this.tvSendApply = tvSendApply;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactFriendInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactFriendInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is a separate step so bind receives
    // the inflated root, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.contact_friend_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactFriendInfoActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in "id".
    int id;
    missingId: {
      id = R.id.ll_action;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.name;
      // The lookup takes its type from the assignment, so a view under this id that is not a
      // TextView throws ClassCastException instead of the missing-view exception.
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.new_friend_titlebar;
      TitleBarLayout newFriendTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (newFriendTitlebar == null) {
        break missingId;
      }

      id = R.id.tv_send_apply;
      RelativeLayout tvSendApply = ViewBindings.findChildViewById(rootView, id);
      if (tvSendApply == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout fails with ClassCastException if the tree's top view is
      // another class, whatever the checks above found.
      return new ContactFriendInfoActivityBinding((RelativeLayout) rootView, llAction, name,
          newFriendTitlebar, tvSendApply);
    }
    // id still holds the first unresolved lookup; if only tv_send_apply is absent, the first three
    // checks pass and the message names tv_send_apply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
