/*
 * Binds the views of the popup_start_group_chat_activity layout to typed fields, so callers need
 * no findViewById calls of their own. Both inflate methods build the layout and pass its root to
 * bind; callers that already hold an inflated root can call bind directly. bind looks up six child
 * ids in a fixed order and creates the instance only if it finds all of them. Otherwise it throws
 * a NullPointerException naming the first id it could not find.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.LineControllerView;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;

public final class PopupStartGroupChatActivityBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts its argument to LinearLayout, so a layout whose root
   * has another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ContactListView groupCreateMemberList;

  @NonNull
  public final TitleBarLayout groupCreateTitleBar;

  @NonNull
  public final LineControllerView groupTypeJoin;

  @NonNull
  public final TextView limitTips;

  @NonNull
  public final RecyclerView selectedList;

  /**
   * Private, so instances come only from bind, which has already rejected any null view.
   */
  private PopupStartGroupChatActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmButton, @NonNull ContactListView groupCreateMemberList,
      @NonNull TitleBarLayout groupCreateTitleBar, @NonNull LineControllerView groupTypeJoin,
      @NonNull TextView limitTips, @NonNull RecyclerView selectedList) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.groupCreateMemberList = groupCreateMemberList;
    this.groupCreateTitleBar = groupCreateTitleBar;
    this.groupTypeJoin = groupTypeJoin;
    this.limitTips = limitTips;
    this.selectedList = selectedList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view is built with no parent and attached nowhere.
   */
  @NonNull
  public static PopupStartGroupChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupStartGroupChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater resolve the root's layout parameters against it.
    // attachToRoot stays false so the call returns the layout root that bind needs; with true it
    // would return parent instead.
    View root = inflater.inflate(R.layout.popup_start_group_chat_activity, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupStartGroupChatActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.confirm_button;
      // findChildViewById searches rootView's children and their descendants and returns null if
      // no view has the id.
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.group_create_member_list;
      ContactListView groupCreateMemberList = ViewBindings.findChildViewById(rootView, id);
      if (groupCreateMemberList == null) {
        break missingId;
      }

      id = R.id.group_create_title_bar;
      TitleBarLayout groupCreateTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (groupCreateTitleBar == null) {
        break missingId;
      }

      id = R.id.group_type_join;
      LineControllerView groupTypeJoin = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeJoin == null) {
        break missingId;
      }

      id = R.id.limit_tips;
      TextView limitTips = ViewBindings.findChildViewById(rootView, id);
      if (limitTips == null) {
        break missingId;
      }

      id = R.id.selected_list;
      RecyclerView selectedList = ViewBindings.findChildViewById(rootView, id);
      if (selectedList == null) {
        break missingId;
      }

      return new PopupStartGroupChatActivityBinding((LinearLayout) rootView, confirmButton,
          groupCreateMemberList, groupCreateTitleBar, groupTypeJoin, limitTips, selectedList);
    }
    // Reached only through a break, so id holds the first id, in lookup order, that was missing.
    // For example, if only group_type_join is absent, the message ends with the resource name
    // ending in id/group_type_join.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
