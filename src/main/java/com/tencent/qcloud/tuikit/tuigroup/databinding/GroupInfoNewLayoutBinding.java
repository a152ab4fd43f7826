/*
 * Binds the group_info_new_layout resource to an object holding its LinearLayout root, the
 * ReControllerView rows, a MyGridView, a title bar, a divider view and three TextView actions.
 * Inflation never lets LayoutInflater attach the view; the view is added to the parent by hand if
 * requested and then passed to bind. bind checks each required id in a fixed order and only builds
 * the object when none is missing. Otherwise it throws with the resource name of the first missing
 * id.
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

import com.tencent.qcloud.tuicore.component.MyGridView;
import com.tencent.qcloud.tuicore.component.ReControllerView;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuigroup.R;

/**
 * All references are final and set once in the private constructor, so each field keeps pointing
 * at the same view.
 */
public final class GroupInfoNewLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is non-null on any constructed instance, since bind throws before
   * construction if one of these ids is not found.
   */
  @NonNull
  public final ReControllerView controlChange;

  @NonNull
  public final ReControllerView controlChat;

  @NonNull
  public final ReControllerView controlCreateTime;

  @NonNull
  public final ReControllerView controlGroupAlum;

  @NonNull
  public final ReControllerView controlGroupInfo;

  @NonNull
  public final ReControllerView controlGroupIntro;

  @NonNull
  public final ReControllerView controlGroupNotice;

  @NonNull
  public final ReControllerView controlGroupType;

  @NonNull
  public final ReControllerView controlManager;

  @NonNull
  public final ReControllerView controlMember;

  @NonNull
  public final ReControllerView controlMute;

  @NonNull
  public final ReControllerView controlNickInGroup;

  @NonNull
  public final ReControllerView controlNickName;

  @NonNull
  public final ReControllerView controlReport;

  @NonNull
  public final TitleBarLayout groupInfoTitleBar;

  @NonNull
  public final MyGridView groupMembers;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvClearMsg;

  @NonNull
  public final TextView tvDismissGroup;

  @NonNull
  public final TextView tvQuitGroup;

  /**
   * Only bind calls this, passing views positionally in this order, so the fields, this parameter
   * list and the call in bind must change together.
   */
  private GroupInfoNewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ReControllerView controlChange, @NonNull ReControllerView controlChat,
      @NonNull ReControllerView controlCreateTime, @NonNull ReControllerView controlGroupAlum,
      @NonNull ReControllerView controlGroupInfo, @NonNull ReControllerView controlGroupIntro,
      @NonNull ReControllerView controlGroupNotice, @NonNull ReControllerView controlGroupType,
      @NonNull ReControllerView controlManager, @NonNull ReControllerView controlMember,
      @NonNull ReControllerView controlMute, @NonNull ReControllerView controlNickInGroup,
      @NonNull ReControllerView controlNickName, @NonNull ReControllerView controlReport,
      @NonNull TitleBarLayout groupInfoTitleBar, @NonNull MyGridView groupMembers,
      @NonNull View line, @NonNull TextView tvClearMsg, @NonNull TextView tvDismissGroup,
      @NonNull TextView tvQuitGroup) {
    this.rootView = rootView;
    this.controlChange = controlChange;
    this.controlChat = controlChat;
    this.controlCreateTime = controlCreateTime;
    this.controlGroupAlum = controlGroupAlum;
    this.controlGroupInfo = controlGroupInfo;
    this.controlGroupIntro = controlGroupIntro;
    this.controlGroupNotice = controlGroupNotice;
    this.controlGroupType = controlGroupType;
    this.controlManager = controlManager;
    this.controlMember = controlMember;
    this.controlMute = controlMute;
    this.controlNickInGroup = controlNickInGroup;
    this.controlNickName = controlNickName;
    this.controlReport = controlReport;
    this.groupInfoTitleBar = groupInfoTitleBar;
    this.groupMembers = groupMembers;
    this.line = line;
    this.tvClearMsg = tvClearMsg;
    this.tvDismissGroup = tvDismissGroup;
    this.tvQuitGroup = tvQuitGroup;
  }

  /**
   * Gives back the exact root view handed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no layout params are built from a parent for the root at this point.
   */
  @NonNull
  public static GroupInfoNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupInfoNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout root itself; a non-null parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.group_info_new_layout, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException; the view is added before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupInfoNewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order matters only for reporting: a root lacking control_change fails on the very first
    // lookup, whatever else is missing.
    missingId: {
      id = R.id.control_change;
      ReControllerView controlChange = ViewBindings.findChildViewById(rootView, id);
      if (controlChange == null) {
        break missingId;
      }

      id = R.id.control_chat;
      ReControllerView controlChat = ViewBindings.findChildViewById(rootView, id);
      if (controlChat == null) {
        break missingId;
      }

      id = R.id.control_create_time;
      ReControllerView controlCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (controlCreateTime == null) {
        break missingId;
      }

      id = R.id.control_group_alum;
      ReControllerView controlGroupAlum = ViewBindings.findChildViewById(rootView, id);
      if (controlGroupAlum == null) {
        break missingId;
      }

      id = R.id.control_group_info;
      ReControllerView controlGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (controlGroupInfo == null) {
        break missingId;
      }

      id = R.id.control_group_intro;
      ReControllerView controlGroupIntro = ViewBindings.findChildViewById(rootView, id);
      if (controlGroupIntro == null) {
        break missingId;
      }

      id = R.id.control_group_notice;
      ReControllerView controlGroupNotice = ViewBindings.findChildViewById(rootView, id);
      if (controlGroupNotice == null) {
        break missingId;
      }

      id = R.id.control_group_type;
      ReControllerView controlGroupType = ViewBindings.findChildViewById(rootView, id);
      if (controlGroupType == null) {
        break missingId;
      }

      id = R.id.control_manager;
      ReControllerView controlManager = ViewBindings.findChildViewById(rootView, id);
      if (controlManager == null) {
        break missingId;
      }

      id = R.id.control_member;
      ReControllerView controlMember = ViewBindings.findChildViewById(rootView, id);
      if (controlMember == null) {
        break missingId;
      }

      id = R.id.control_mute;
      ReControllerView controlMute = ViewBindings.findChildViewById(rootView, id);
      if (controlMute == null) {
        break missingId;
      }

      id = R.id.control_nick_in_group;
      ReControllerView controlNickInGroup = ViewBindings.findChildViewById(rootView, id);
      if (controlNickInGroup == null) {
        break missingId;
      }

      id = R.id.control_nickName;
      ReControllerView controlNickName = ViewBindings.findChildViewById(rootView, id);
      if (controlNickName == null) {
        break missingId;
      }

      id = R.id.control_report;
      ReControllerView controlReport = ViewBindings.findChildViewById(rootView, id);
      if (controlReport == null) {
        break missingId;
      }

      id = R.id.group_info_title_bar;
      TitleBarLayout groupInfoTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoTitleBar == null) {
        break missingId;
      }

      id = R.id.group_members;
      MyGridView groupMembers = ViewBindings.findChildViewById(rootView, id);
      if (groupMembers == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_clear_msg;
      TextView tvClearMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvClearMsg == null) {
        break missingId;
      }

      id = R.id.tv_dismiss_group;
      TextView tvDismissGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvDismissGroup == null) {
        break missingId;
      }

      id = R.id.tv_quit_group;
      TextView tvQuitGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvQuitGroup == null) {
        break missingId;
      }

      // Reached only after all lookups returned views. The cast throws ClassCastException unless
      // rootView is a LinearLayout, so bind needs the layout's root view.
      return new GroupInfoNewLayoutBinding((LinearLayout) rootView, controlChange, controlChat,
          controlCreateTime, controlGroupAlum, controlGroupInfo, controlGroupIntro,
          controlGroupNotice, controlGroupType, controlManager, controlMember, controlMute,
          controlNickInGroup, controlNickName, controlReport, groupInfoTitleBar, groupMembers, line,
          tvClearMsg, tvDismissGroup, tvQuitGroup);
    }
    // Only reached through a break, with id holding the failed lookup. getResourceName yields
    // package:type/entry, for example a name ending in id/tv_quit_group when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers find a missing view at bind time rather than later through a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
