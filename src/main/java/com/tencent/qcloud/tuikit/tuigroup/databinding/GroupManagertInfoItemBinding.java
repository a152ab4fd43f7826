/*
 * Binds the group_managert_info_item row layout to an object holding its LinearLayout root and
 * views for a check box, icon, name, two inner LinearLayouts, a SwipeMenuLayout and a divider.
 * inflate never lets LayoutInflater attach the view; it adds the root to the parent when asked and
 * then calls bind. bind finds each required id in order and builds the object only if all are
 * present, otherwise it throws naming the first missing id.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollaria.library_common.widget.swipemenu.SwipeMenuLayout;
import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuigroup.R;

public final class GroupManagertInfoItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is non-null once constructed, because bind never reaches the
   * constructor while a lookup is null.
   */
  @NonNull
  public final CheckBox groupMemberCheckBox;

  @NonNull
  public final ShadeImageView groupMemberIcon;

  @NonNull
  public final TextView groupMemberName;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final SwipeMenuLayout swipe;

  @NonNull
  public final View viewLine;

  /**
   * Called only from bind with views in this exact positional order.
   */
  private GroupManagertInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox groupMemberCheckBox, @NonNull ShadeImageView groupMemberIcon,
      @NonNull TextView groupMemberName, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llUser, @NonNull SwipeMenuLayout swipe, @NonNull View viewLine) {
    this.rootView = rootView;
    this.groupMemberCheckBox = groupMemberCheckBox;
    this.groupMemberIcon = groupMemberIcon;
    this.groupMemberName = groupMemberName;
    this.llDelete = llDelete;
    this.llUser = llUser;
    this.swipe = swipe;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupManagertInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupManagertInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the row root; a non-null parent still supplies its layout
    // params.
    View root = inflater.inflate(R.layout.group_managert_info_item, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupManagertInfoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The first missing id in this order is the one reported: if both ll_delete and swipe are
    // absent, ll_delete is named.
    missingId: {
      id = R.id.group_member_check_box;
      CheckBox groupMemberCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberCheckBox == null) {
        break missingId;
      }

      id = R.id.group_member_icon;
      ShadeImageView groupMemberIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberIcon == null) {
        break missingId;
      }

      id = R.id.group_member_name;
      TextView groupMemberName = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberName == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeMenuLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new GroupManagertInfoItemBinding((LinearLayout) rootView, groupMemberCheckBox,
          groupMemberIcon, groupMemberName, llDelete, llUser, swipe, viewLine);
    }
    // Runs only after a break; the resource name reads package:type/entry, for example ending in
    // id/view_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
