/*
 * Binds the contact_new_friend_activity layout, a LinearLayout root holding a ListView, a
 * TitleBarLayout and a TextView. inflate inflates the layout and passes its root to bind. bind
 * checks the three ids in order and either builds the binding or throws NullPointerException
 * naming the first missing id.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuicontact.R;

public final class ContactNewFriendActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ListView, unlike the RecyclerView in ContactListBinding, so it takes a ListAdapter through
   * setAdapter.
   */
  @NonNull
  public final ListView newFriendList;

  @NonNull
  public final TitleBarLayout newFriendTitlebar;

  /**
   * The same not_found_tip id as in ContactListBinding, but it is looked up only below this
   * layout's root.
   */
  @NonNull
  public final TextView notFoundTip;

  private ContactNewFriendActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ListView newFriendList, @NonNull TitleBarLayout newFriendTitlebar,
      @NonNull TextView notFoundTip) {
    this.rootView = rootView;
    this.newFriendList = newFriendList;
    this.newFriendTitlebar = newFriendTitlebar;
    this.notFoundTip = notFoundTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactNewFriendActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactNewFriendActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.contact_new_friend_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactNewFriendActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // new_friend_list is checked first, so a layout missing all three views reports only
    // new_friend_list.
    missingId: {
      id = R.id.new_friend_list;
      ListView newFriendList = ViewBindings.findChildViewById(rootView, id);
      if (newFriendList == null) {
        break missingId;
      }

      id = R.id.new_friend_titlebar;
      TitleBarLayout newFriendTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (newFriendTitlebar == null) {
        break missingId;
      }

      id = R.id.not_found_tip;
      TextView notFoundTip = ViewBindings.findChildViewById(rootView, id);
      if (notFoundTip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new ContactNewFriendActivityBinding((LinearLayout) rootView, newFriendList,
          newFriendTitlebar, notFoundTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
