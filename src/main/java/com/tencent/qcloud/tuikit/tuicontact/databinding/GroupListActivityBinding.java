/*
 * Binds the group_list_activity layout, exposing its ContactListView and title bar beneath a
 * LinearLayout root. inflate creates the tree and passes it to bind. bind looks up both children
 * and either returns a complete object or throws with the name of the first missing id.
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
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;

public final class GroupListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final and non-null once built; bind checks both lookups before construction.
   */
  @NonNull
  public final ContactListView groupList;

  @NonNull
  public final TitleBarLayout groupListTitlebar;

  /**
   * Private; bind is the only caller and passes references already verified against null.
   */
  private GroupListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ContactListView groupList, @NonNull TitleBarLayout groupListTitlebar) {
    this.rootView = rootView;
    this.groupList = groupList;
    this.groupListTitlebar = groupListTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout parameters only. The root is attached through addView when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static GroupListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupListActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks out past the return with id still set to its resource. For example,
    // if only the title bar is missing, id ends as R.id.group_list_titlebar.
    missingId: {
      id = R.id.group_list;
      ContactListView groupList = ViewBindings.findChildViewById(rootView, id);
      if (groupList == null) {
        break missingId;
      }

      id = R.id.group_list_titlebar;
      TitleBarLayout groupListTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (groupListTitlebar == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed and throws ClassCastException if the root is
      // not a LinearLayout.
      return new GroupListActivityBinding((LinearLayout) rootView, groupList, groupListTitlebar);
    }
    // The error text carries the package:type/entry name of the missing id, e.g. one ending in
    // id/group_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
