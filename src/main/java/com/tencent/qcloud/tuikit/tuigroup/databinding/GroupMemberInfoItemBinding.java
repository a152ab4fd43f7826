/*
 * Gives typed access to the group_member_info_item layout: a LinearLayout root holding a check
 * box, an icon, a name text and a divider-like view. inflate creates the tree and defers to bind.
 * bind finds all four children by ID and throws if any one is absent, so a returned instance
 * always has every field set.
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

import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuigroup.R;

public final class GroupMemberInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox groupMemberCheckBox;

  @NonNull
  public final ShadeImageView groupMemberIcon;

  @NonNull
  public final TextView groupMemberName;

  /**
   * Typed as plain View, so any widget class carrying the view_line ID satisfies bind.
   */
  @NonNull
  public final View viewLine;

  private GroupMemberInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox groupMemberCheckBox, @NonNull ShadeImageView groupMemberIcon,
      @NonNull TextView groupMemberName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.groupMemberCheckBox = groupMemberCheckBox;
    this.groupMemberIcon = groupMemberIcon;
    this.groupMemberName = groupMemberName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMemberInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, leaving the root unattached and without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMemberInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so bind always receives the layout root, never
    // the parent.
    View root = inflater.inflate(R.layout.group_member_info_item, parent, false);
    // attachToParent true with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMemberInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run check box, icon, name, divider. The first missing one stops the search and leaves
    // its ID in id for the message below.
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

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded; the cast fails if the layout root is not a
      // LinearLayout.
      return new GroupMemberInfoItemBinding((LinearLayout) rootView, groupMemberCheckBox,
          groupMemberIcon, groupMemberName, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
