/*
 * Binds the friends_profile_info_new_act layout and exposes thirteen of its child views as final
 * fields. These are five ReControllerView rows, a title bar, a ShadeImageView, a plain View, a
 * RelativeLayout, an ImageView and three TextViews. inflate creates the tree, optionally attaches
 * it to a parent, and hands it to bind. bind checks each id in turn and builds the object only
 * once all thirteen are found. On the first miss it throws, with the resource name of that id in
 * the message. The object keeps no state beyond these references and the root returned by getRoot.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.ReControllerView;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuicontact.R;

public final class FriendsProfileInfoNewActBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the passed view to LinearLayout, so the layout's root element
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addMemberIcon;

  @NonNull
  public final ReControllerView controlBlack;

  @NonNull
  public final ReControllerView controlChat;

  @NonNull
  public final ReControllerView controlMute;

  @NonNull
  public final ReControllerView controlNickName;

  @NonNull
  public final ReControllerView controlReport;

  @NonNull
  public final TitleBarLayout groupInfoTitleBar;

  @NonNull
  public final ShadeImageView groupMemberIcon;

  @NonNull
  public final TextView groupMemberName;

  /**
   * Declared as plain View, so any element carrying this id satisfies the lookup regardless of its
   * class.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlAddGroup;

  @NonNull
  public final TextView tvClearMsg;

  @NonNull
  public final TextView tvQuitGroup;

  /**
   * Private; only bind calls it, passing fourteen references that are all non-null. Argument order
   * must match the parameter list, since several share the ReControllerView type and a swap would
   * still compile.
   */
  private FriendsProfileInfoNewActBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addMemberIcon, @NonNull ReControllerView controlBlack,
      @NonNull ReControllerView controlChat, @NonNull ReControllerView controlMute,
      @NonNull ReControllerView controlNickName, @NonNull ReControllerView controlReport,
      @NonNull TitleBarLayout groupInfoTitleBar, @NonNull ShadeImageView groupMemberIcon,
      @NonNull TextView groupMemberName, @NonNull View line, @NonNull RelativeLayout rlAddGroup,
      @NonNull TextView tvClearMsg, @NonNull TextView tvQuitGroup) {
    this.rootView = rootView;
    this.addMemberIcon = addMemberIcon;
    this.controlBlack = controlBlack;
    this.controlChat = controlChat;
    this.controlMute = controlMute;
    this.controlNickName = controlNickName;
    this.controlReport = controlReport;
    this.groupInfoTitleBar = groupInfoTitleBar;
    this.groupMemberIcon = groupMemberIcon;
    this.groupMemberName = groupMemberName;
    this.line = line;
    this.rlAddGroup = rlAddGroup;
    this.tvClearMsg = tvClearMsg;
    this.tvQuitGroup = tvQuitGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means no container-derived layout parameters; the caller attaches getRoot() later if
   * needed.
   */
  @NonNull
  public static FriendsProfileInfoNewActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only to build layout parameters. Attachment is done by addView
   * when attachToParent is true, and a null parent then throws NullPointerException.
   */
  @NonNull
  public static FriendsProfileInfoNewActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.friends_profile_info_new_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing child throws even though the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FriendsProfileInfoNewActBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Labeled block. Each failed lookup breaks out past the return with id left at the id being
    // tried. A successful run returns inside the block, so the lines after it run only for a
    // missing view.
    missingId: {
      id = R.id.add_member_icon;
      // Assigning the generic lookup result to ImageView casts it, so an element with this id but
      // another type throws ClassCastException here instead of reaching the missing-view branch.
      ImageView addMemberIcon = ViewBindings.findChildViewById(rootView, id);
      if (addMemberIcon == null) {
        break missingId;
      }

      id = R.id.control_black;
      ReControllerView controlBlack = ViewBindings.findChildViewById(rootView, id);
      if (controlBlack == null) {
        break missingId;
      }

      id = R.id.control_chat;
      ReControllerView controlChat = ViewBindings.findChildViewById(rootView, id);
      if (controlChat == null) {
        break missingId;
      }

      id = R.id.control_mute;
      ReControllerView controlMute = ViewBindings.findChildViewById(rootView, id);
      if (controlMute == null) {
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

      id = R.id.line;
      // Unlike the other lookups, this one cannot fail on type, because the declared type is View
      // itself; only absence sends it to the error path.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rl_add_group;
      RelativeLayout rlAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlAddGroup == null) {
        break missingId;
      }

      id = R.id.tv_clear_msg;
      TextView tvClearMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvClearMsg == null) {
        break missingId;
      }

      id = R.id.tv_quit_group;
      TextView tvQuitGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvQuitGroup == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast of the root then throws
      // ClassCastException if the root is not a LinearLayout.
      return new FriendsProfileInfoNewActBinding((LinearLayout) rootView, addMemberIcon,
          controlBlack, controlChat, controlMute, controlNickName, controlReport, groupInfoTitleBar,
          groupMemberIcon, groupMemberName, line, rlAddGroup, tvClearMsg, tvQuitGroup);
    }
    // The id becomes a package:type/entry name, so a missing report row would appear with a name
    // ending in id/control_report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
