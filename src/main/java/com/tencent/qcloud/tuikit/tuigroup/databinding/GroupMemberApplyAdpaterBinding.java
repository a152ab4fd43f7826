/*
 * Wraps the group_member_apply_adpater layout so callers reach its root LinearLayout and five
 * child views through typed final fields instead of repeated lookups. Both inflate overloads build
 * the view tree and pass it to bind. bind resolves each child by resource ID and calls the private
 * constructor only when all five are present. bind can also be called directly on a tree inflated
 * elsewhere. The fields never change after construction, so one instance can be kept and reused
 * for as long as its views live.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuigroup.R;

public final class GroupMemberApplyAdpaterBinding implements ViewBinding {
  /**
   * The root of the inflated tree. bind casts it to LinearLayout, so a layout whose top element is
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupApplyAccept;

  @NonNull
  public final ShadeImageView groupApplyMemberIcon;

  @NonNull
  public final TextView groupApplyMemberName;

  @NonNull
  public final TextView groupApplyReason;

  @NonNull
  public final TextView groupApplyRefuse;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private GroupMemberApplyAdpaterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupApplyAccept, @NonNull ShadeImageView groupApplyMemberIcon,
      @NonNull TextView groupApplyMemberName, @NonNull TextView groupApplyReason,
      @NonNull TextView groupApplyRefuse) {
    this.rootView = rootView;
    this.groupApplyAccept = groupApplyAccept;
    this.groupApplyMemberIcon = groupApplyMemberIcon;
    this.groupApplyMemberName = groupApplyMemberName;
    this.groupApplyReason = groupApplyReason;
    this.groupApplyRefuse = groupApplyRefuse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMemberApplyAdpaterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no layout parameters from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMemberApplyAdpaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so that its LayoutParams are built for the root, but never attaches here.
    // Inflating with attach set to true would return the parent rather than the layout root that
    // bind expects.
    View root = inflater.inflate(R.layout.group_member_apply_adpater, parent, false);
    // A true attachToParent requires a non-null parent, or parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMemberApplyAdpaterBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the view
    // that was not found.
    int id;
    // Lookups run in a fixed order and the first null breaks out. For example, if the accept view
    // exists but the icon is absent, id equals R.id.group_apply_member_icon when the error is
    // built.
    missingId: {
      id = R.id.group_apply_accept;
      TextView groupApplyAccept = ViewBindings.findChildViewById(rootView, id);
      if (groupApplyAccept == null) {
        break missingId;
      }

      id = R.id.group_apply_member_icon;
      ShadeImageView groupApplyMemberIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupApplyMemberIcon == null) {
        break missingId;
      }

      id = R.id.group_apply_member_name;
      TextView groupApplyMemberName = ViewBindings.findChildViewById(rootView, id);
      if (groupApplyMemberName == null) {
        break missingId;
      }

      id = R.id.group_apply_reason;
      TextView groupApplyReason = ViewBindings.findChildViewById(rootView, id);
      if (groupApplyReason == null) {
        break missingId;
      }

      id = R.id.group_apply_refuse;
      TextView groupApplyRefuse = ViewBindings.findChildViewById(rootView, id);
      if (groupApplyRefuse == null) {
        break missingId;
      }

      return new GroupMemberApplyAdpaterBinding((LinearLayout) rootView, groupApplyAccept,
          groupApplyMemberIcon, groupApplyMemberName, groupApplyReason, groupApplyRefuse);
    }
    // Converts the numeric ID into its package:type/name resource name, so the exception names the
    // exact layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
