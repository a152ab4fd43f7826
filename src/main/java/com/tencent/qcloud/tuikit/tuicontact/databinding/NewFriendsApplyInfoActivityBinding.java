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

/**
 * Binding for new_friends_apply_info_activity. All fourteen child views are required, and bind
 * throws if any is absent, so no field is ever null.
 */
public final class NewFriendsApplyInfoActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShadeImageView avatar;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llRefuse;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final TextView name;

  @NonNull
  public final TitleBarLayout newFriendTitlebar;

  @NonNull
  public final TextView tvAddWord;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final RelativeLayout tvCancel;

  @NonNull
  public final RelativeLayout tvSendApply;

  @NonNull
  public final TextView tvTime;

  /**
   * Private: instances come only from bind, once every view has been found.
   */
  private NewFriendsApplyInfoActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ShadeImageView avatar, @NonNull TextView description,
      @NonNull LinearLayout llAction, @NonNull LinearLayout llAgree,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llRefuse,
      @NonNull LinearLayout llUser, @NonNull TextView name,
      @NonNull TitleBarLayout newFriendTitlebar, @NonNull TextView tvAddWord,
      @NonNull TextView tvAgree, @NonNull RelativeLayout tvCancel,
      @NonNull RelativeLayout tvSendApply, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.description = description;
    this.llAction = llAction;
    this.llAgree = llAgree;
    this.llContent = llContent;
    this.llRefuse = llRefuse;
    this.llUser = llUser;
    this.name = name;
    this.newFriendTitlebar = newFriendTitlebar;
    this.tvAddWord = tvAddWord;
    this.tvAgree = tvAgree;
    this.tvCancel = tvCancel;
    this.tvSendApply = tvSendApply;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFriendsApplyInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFriendsApplyInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root. The view is attached below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.new_friends_apply_info_activity, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFriendsApplyInfoActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Views are checked in this order and the first miss ends the search. If avatar and tv_time
      // are both missing, only avatar appears in the error.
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

      id = R.id.ll_agree;
      LinearLayout llAgree = ViewBindings.findChildViewById(rootView, id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_refuse;
      LinearLayout llRefuse = ViewBindings.findChildViewById(rootView, id);
      if (llRefuse == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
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

      id = R.id.tv_add_word;
      TextView tvAddWord = ViewBindings.findChildViewById(rootView, id);
      if (tvAddWord == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      // tv_cancel is declared as a RelativeLayout; a different view type under that id throws
      // ClassCastException here, not the missing-view error.
      RelativeLayout tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_send_apply;
      // tv_send_apply has the same rule: it must be a RelativeLayout.
      RelativeLayout tvSendApply = ViewBindings.findChildViewById(rootView, id);
      if (tvSendApply == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView is cast, not looked up, and must itself be a RelativeLayout.
      return new NewFriendsApplyInfoActivityBinding((RelativeLayout) rootView, avatar, description,
          llAction, llAgree, llContent, llRefuse, llUser, name, newFriendTitlebar, tvAddWord,
          tvAgree, tvCancel, tvSendApply, tvTime);
    }
    // A missing tv_add_word gives a message ending in ":id/tv_add_word".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
