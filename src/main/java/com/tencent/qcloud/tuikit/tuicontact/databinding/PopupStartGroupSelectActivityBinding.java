/*
 * Binds the views of the popup_start_group_select_activity layout to typed fields. Instances come
 * from inflate, which inflates and then calls bind, or from bind on an existing root. bind checks
 * five ids in order: confirm_button, group_create_member_list, group_create_title_bar, limit_tips
 * and selected_list. It returns an instance only if all five are found and otherwise throws a
 * NullPointerException naming the first missing id.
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

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;

public final class PopupStartGroupSelectActivityBinding implements ViewBinding {
  /**
   * bind fills this by casting its argument, so the layout's root must be a LinearLayout or bind
   * throws a ClassCastException.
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
  public final TextView limitTips;

  @NonNull
  public final RecyclerView selectedList;

  /**
   * Reached only from bind after every lookup has succeeded, so no field is ever null.
   */
  private PopupStartGroupSelectActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmButton, @NonNull ContactListView groupCreateMemberList,
      @NonNull TitleBarLayout groupCreateTitleBar, @NonNull TextView limitTips,
      @NonNull RecyclerView selectedList) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.groupCreateMemberList = groupCreateMemberList;
    this.groupCreateTitleBar = groupCreateTitleBar;
    this.limitTips = limitTips;
    this.selectedList = selectedList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the view detached; attach getRoot() to a container yourself if needed.
   */
  @NonNull
  public static PopupStartGroupSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupStartGroupSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. attachToRoot is false so the returned
    // view is the layout root, which bind expects.
    View root = inflater.inflate(R.layout.popup_start_group_select_activity, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupStartGroupSelectActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.confirm_button;
      // The lookup searches below rootView and returns null if the id is absent, which triggers
      // the break.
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

      return new PopupStartGroupSelectActivityBinding((LinearLayout) rootView, confirmButton,
          groupCreateMemberList, groupCreateTitleBar, limitTips, selectedList);
    }
    // id still holds the id whose lookup failed. If only selected_list is missing, the four
    // earlier ids were found and the message names selected_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
