/*
 * Holds typed references to twelve child views of the group_notice_info_activity layout, plus its
 * RelativeLayout root. inflate creates the view tree, optionally attaches it to a parent, and
 * passes it to bind. bind resolves each child by id in a fixed order and gives them all to the
 * private constructor. The binding is built only when every lookup succeeds; the first missing
 * view ends the lookups with a NullPointerException naming that id, so no partly filled binding is
 * ever returned.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuicontact.R;

public final class GroupNoticeInfoActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShadeImageView avatar;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TitleBarLayout newFriendTitlebar;

  @NonNull
  public final TextView tvApplyTime;

  @NonNull
  public final TextView tvApplyTips;

  /**
   * Typed as RelativeLayout, so the view carrying this id in the layout must be one; bind casts
   * each lookup result to its field type.
   */
  @NonNull
  public final RelativeLayout tvCancel;

  @NonNull
  public final TextView tvReqMsg;

  @NonNull
  public final RelativeLayout tvSendApply;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private GroupNoticeInfoActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ShadeImageView avatar, @NonNull TextView description,
      @NonNull LinearLayout llAction, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llUserInfo, @NonNull TextView name,
      @NonNull TitleBarLayout newFriendTitlebar, @NonNull TextView tvApplyTime,
      @NonNull TextView tvApplyTips, @NonNull RelativeLayout tvCancel, @NonNull TextView tvReqMsg,
      @NonNull RelativeLayout tvSendApply) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.description = description;
    this.llAction = llAction;
    this.llContent = llContent;
    this.llUserInfo = llUserInfo;
    this.name = name;
    this.newFriendTitlebar = newFriendTitlebar;
    this.tvApplyTime = tvApplyTime;
    this.tvApplyTips = tvApplyTips;
    this.tvCancel = tvCancel;
    this.tvReqMsg = tvReqMsg;
    this.tvSendApply = tvSendApply;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupNoticeInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, so the root's layout params come only from the
    // layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupNoticeInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout params; attaching is done separately below. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.group_notice_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupNoticeInfoActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run from avatar through tvSendApply, and the first gap stops them. If both name and
    // tvReqMsg are missing, id is R.id.name at the break, so only name is reported.
    missingId: {
      id = R.id.avatar;
      ShadeImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.ll_action;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.new_friend_titlebar;
      TitleBarLayout newFriendTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (newFriendTitlebar == null) {
        break missingId;
      }

      id = R.id.tv_apply_time;
      TextView tvApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTime == null) {
        break missingId;
      }

      id = R.id.tv_apply_tips;
      TextView tvApplyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTips == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RelativeLayout tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_req_msg;
      TextView tvReqMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvReqMsg == null) {
        break missingId;
      }

      id = R.id.tv_send_apply;
      RelativeLayout tvSendApply = ViewBindings.findChildViewById(rootView, id);
      if (tvSendApply == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned views; the cast requires a RelativeLayout
      // root.
      return new GroupNoticeInfoActivityBinding((RelativeLayout) rootView, avatar, description,
          llAction, llContent, llUserInfo, name, newFriendTitlebar, tvApplyTime, tvApplyTips,
          tvCancel, tvReqMsg, tvSendApply);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
