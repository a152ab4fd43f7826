/*
 * Binds the group_info_layout resource to an object whose final fields point at its LinearLayout
 * root and at each view inside it that has one of the listed ids. Both inflate overloads inflate
 * the layout without letting LayoutInflater attach it, add it to the parent by hand if asked, and
 * then pass the root to bind. bind looks up every required view by id in a fixed order and calls
 * the private constructor only once all of them are found. A constructed instance therefore never
 * holds a null view; otherwise bind throws, naming the resource of the first absent id.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.LineControllerView;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuigroup.R;

/**
 * Every reference is final and set once by the private constructor, so repeated reads of a field
 * return the same view object for the life of this instance.
 */
public final class GroupInfoLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as LinearLayout because bind casts
   * the root to that type before constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field from here on is non-null on a constructed instance, because bind leaves
   * before construction if any of these ids has no matching view.
   */
  @NonNull
  public final LineControllerView chatBackground;

  @NonNull
  public final LineControllerView chatToTopSwitch;

  @NonNull
  public final View foldBottomLine;

  @NonNull
  public final LineControllerView foldGroupChat;

  @NonNull
  public final View foldTopLine;

  @NonNull
  public final TextView groupAccount;

  @NonNull
  public final TextView groupAccountTag;

  @NonNull
  public final TextView groupChangeOwnerButton;

  @NonNull
  public final TextView groupClearMsgButton;

  @NonNull
  public final RelativeLayout groupDetailArea;

  @NonNull
  public final ImageView groupDetailArrow;

  @NonNull
  public final TextView groupDissolveButton;

  @NonNull
  public final ShadeImageView groupIcon;

  @NonNull
  public final TitleBarLayout groupInfoTitleBar;

  @NonNull
  public final LineControllerView groupManage;

  @NonNull
  public final LineControllerView groupMemberBar;

  @NonNull
  public final GridView groupMembers;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final LineControllerView groupNotice;

  @NonNull
  public final LinearLayout groupNoticeA;

  @NonNull
  public final TextView groupNoticeText;

  @NonNull
  public final LineControllerView groupTypeBar;

  @NonNull
  public final LineControllerView joinTypeBar;

  @NonNull
  public final RelativeLayout layoutFold;

  @NonNull
  public final View leftLine;

  @NonNull
  public final LineControllerView msgRevOption;

  @NonNull
  public final LineControllerView selfNicknameBar;

  @NonNull
  public final LinearLayout viewMoreGroupMembers;

  /**
   * Private, so bind is the only way to build an instance. bind passes its arguments by position
   * in this exact order, so adding, removing or reordering a view means changing the field, this
   * parameter list, the assignments and the call in bind together.
   */
  private GroupInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LineControllerView chatBackground, @NonNull LineControllerView chatToTopSwitch,
      @NonNull View foldBottomLine, @NonNull LineControllerView foldGroupChat,
      @NonNull View foldTopLine, @NonNull TextView groupAccount,
      @NonNull TextView groupAccountTag, @NonNull TextView groupChangeOwnerButton,
      @NonNull TextView groupClearMsgButton, @NonNull RelativeLayout groupDetailArea,
      @NonNull ImageView groupDetailArrow, @NonNull TextView groupDissolveButton,
      @NonNull ShadeImageView groupIcon, @NonNull TitleBarLayout groupInfoTitleBar,
      @NonNull LineControllerView groupManage, @NonNull LineControllerView groupMemberBar,
      @NonNull GridView groupMembers, @NonNull TextView groupName,
      @NonNull LineControllerView groupNotice, @NonNull LinearLayout groupNoticeA,
      @NonNull TextView groupNoticeText, @NonNull LineControllerView groupTypeBar,
      @NonNull LineControllerView joinTypeBar, @NonNull RelativeLayout layoutFold,
      @NonNull View leftLine, @NonNull LineControllerView msgRevOption,
      @NonNull LineControllerView selfNicknameBar, @NonNull LinearLayout viewMoreGroupMembers) {
    this.rootView = rootView;
    this.chatBackground = chatBackground;
    this.chatToTopSwitch = chatToTopSwitch;
    this.foldBottomLine = foldBottomLine;
    this.foldGroupChat = foldGroupChat;
    this.foldTopLine = foldTopLine;
    this.groupAccount = groupAccount;
    this.groupAccountTag = groupAccountTag;
    this.groupChangeOwnerButton = groupChangeOwnerButton;
    this.groupClearMsgButton = groupClearMsgButton;
    this.groupDetailArea = groupDetailArea;
    this.groupDetailArrow = groupDetailArrow;
    this.groupDissolveButton = groupDissolveButton;
    this.groupIcon = groupIcon;
    this.groupInfoTitleBar = groupInfoTitleBar;
    this.groupManage = groupManage;
    this.groupMemberBar = groupMemberBar;
    this.groupMembers = groupMembers;
    this.groupName = groupName;
    this.groupNotice = groupNotice;
    this.groupNoticeA = groupNoticeA;
    this.groupNoticeText = groupNoticeText;
    this.groupTypeBar = groupTypeBar;
    this.joinTypeBar = joinTypeBar;
    this.layoutFold = layoutFold;
    this.leftLine = leftLine;
    this.msgRevOption = msgRevOption;
    this.selfNicknameBar = selfNicknameBar;
    this.viewMoreGroupMembers = viewMoreGroupMembers;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, the outermost view of the inflated
   * layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching. With no parent, LayoutInflater has nothing to build
   * layout params from, so the root's layout_ attributes from the XML are not turned into params
   * here.
   */
  @NonNull
  public static GroupInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that LayoutInflater returns the layout's own root rather than the
    // parent; a non-null parent is still used to create matching layout params for that root.
    View root = inflater.inflate(R.layout.group_info_layout, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException. The view is added before bind runs, so if bind then throws, the view
    // stays attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupInfoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order below, so when several views are absent only the first in this
    // order is reported. For example, if both group_account and group_name are missing, the
    // exception names group_account.
    missingId: {
      id = R.id.chat_background;
      LineControllerView chatBackground = ViewBindings.findChildViewById(rootView, id);
      if (chatBackground == null) {
        break missingId;
      }

      id = R.id.chat_to_top_switch;
      LineControllerView chatToTopSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chatToTopSwitch == null) {
        break missingId;
      }

      id = R.id.fold_bottom_line;
      View foldBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (foldBottomLine == null) {
        break missingId;
      }

      id = R.id.fold_group_chat;
      LineControllerView foldGroupChat = ViewBindings.findChildViewById(rootView, id);
      if (foldGroupChat == null) {
        break missingId;
      }

      id = R.id.fold_top_line;
      View foldTopLine = ViewBindings.findChildViewById(rootView, id);
      if (foldTopLine == null) {
        break missingId;
      }

      id = R.id.group_account;
      TextView groupAccount = ViewBindings.findChildViewById(rootView, id);
      if (groupAccount == null) {
        break missingId;
      }

      id = R.id.group_account_tag;
      TextView groupAccountTag = ViewBindings.findChildViewById(rootView, id);
      if (groupAccountTag == null) {
        break missingId;
      }

      id = R.id.group_change_owner_button;
      TextView groupChangeOwnerButton = ViewBindings.findChildViewById(rootView, id);
      if (groupChangeOwnerButton == null) {
        break missingId;
      }

      id = R.id.group_clear_msg_button;
      TextView groupClearMsgButton = ViewBindings.findChildViewById(rootView, id);
      if (groupClearMsgButton == null) {
        break missingId;
      }

      id = R.id.group_detail_area;
      RelativeLayout groupDetailArea = ViewBindings.findChildViewById(rootView, id);
      if (groupDetailArea == null) {
        break missingId;
      }

      id = R.id.group_detail_arrow;
      ImageView groupDetailArrow = ViewBindings.findChildViewById(rootView, id);
      if (groupDetailArrow == null) {
        break missingId;
      }

      id = R.id.group_dissolve_button;
      TextView groupDissolveButton = ViewBindings.findChildViewById(rootView, id);
      if (groupDissolveButton == null) {
        break missingId;
      }

      id = R.id.group_icon;
      ShadeImageView groupIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.group_info_title_bar;
      TitleBarLayout groupInfoTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoTitleBar == null) {
        break missingId;
      }

      id = R.id.group_manage;
      LineControllerView groupManage = ViewBindings.findChildViewById(rootView, id);
      if (groupManage == null) {
        break missingId;
      }

      id = R.id.group_member_bar;
      LineControllerView groupMemberBar = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberBar == null) {
        break missingId;
      }

      id = R.id.group_members;
      GridView groupMembers = ViewBindings.findChildViewById(rootView, id);
      if (groupMembers == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_notice;
      LineControllerView groupNotice = ViewBindings.findChildViewById(rootView, id);
      if (groupNotice == null) {
        break missingId;
      }

      id = R.id.group_notice_a;
      LinearLayout groupNoticeA = ViewBindings.findChildViewById(rootView, id);
      if (groupNoticeA == null) {
        break missingId;
      }

      id = R.id.group_notice_text;
      TextView groupNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (groupNoticeText == null) {
        break missingId;
      }

      id = R.id.group_type_bar;
      LineControllerView groupTypeBar = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeBar == null) {
        break missingId;
      }

      id = R.id.join_type_bar;
      LineControllerView joinTypeBar = ViewBindings.findChildViewById(rootView, id);
      if (joinTypeBar == null) {
        break missingId;
      }

      id = R.id.layout_fold;
      RelativeLayout layoutFold = ViewBindings.findChildViewById(rootView, id);
      if (layoutFold == null) {
        break missingId;
      }

      id = R.id.left_line;
      View leftLine = ViewBindings.findChildViewById(rootView, id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.msg_rev_option;
      LineControllerView msgRevOption = ViewBindings.findChildViewById(rootView, id);
      if (msgRevOption == null) {
        break missingId;
      }

      id = R.id.self_nickname_bar;
      LineControllerView selfNicknameBar = ViewBindings.findChildViewById(rootView, id);
      if (selfNicknameBar == null) {
        break missingId;
      }

      id = R.id.view_more_group_members;
      LinearLayout viewMoreGroupMembers = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreGroupMembers == null) {
        break missingId;
      }

      // Reached only after every lookup above returned a view. The cast throws ClassCastException
      // if rootView is not a LinearLayout, so bind must receive the layout's root, not one of its
      // children.
      return new GroupInfoLayoutBinding((LinearLayout) rootView, chatBackground, chatToTopSwitch,
          foldBottomLine, foldGroupChat, foldTopLine, groupAccount, groupAccountTag,
          groupChangeOwnerButton, groupClearMsgButton, groupDetailArea, groupDetailArrow,
          groupDissolveButton, groupIcon, groupInfoTitleBar, groupManage, groupMemberBar,
          groupMembers, groupName, groupNotice, groupNoticeA, groupNoticeText, groupTypeBar,
          joinTypeBar, layoutFold, leftLine, msgRevOption, selfNicknameBar, viewMoreGroupMembers);
    }
    // Runs only after a break, when id still holds the failed lookup. getResourceName turns the
    // numeric id into a readable name of the form package:type/entry, so a missing group_icon is
    // reported with a name ending in id/group_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so bind declares no exception; a layout variant without one of these ids fails
    // here when bound, not later through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
