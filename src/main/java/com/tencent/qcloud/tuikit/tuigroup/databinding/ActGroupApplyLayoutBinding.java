/*
 * Wraps the act_group_apply_layout layout, rooted in a RelativeLayout, in nine typed child fields:
 * an EditText, a title bar, a GroupAvatarNewView avatar, a LinearLayout and five TextViews.
 * inflate produces the view tree and forwards its root to bind. bind resolves the children in a
 * fixed sequence, each lookup guarded by a break out of the labelled block. Only when all nine are
 * found does it call the private constructor. A single missing view turns into a
 * NullPointerException carrying that view's resource name, so callers get a fully populated
 * binding or none.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.GroupAvatarNewView;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuigroup.R;

public final class ActGroupApplyLayoutBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TitleBarLayout groupTitleBar;

  @NonNull
  public final GroupAvatarNewView ivAvatar;

  /**
   * LinearLayout under ll_action; it is looked up like the others, independently of tv_cancel and
   * tv_send_apply.
   */
  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCount;

  /**
   * Bound to the id spelled tv_Name with a capital N, which the detail layout binding also uses.
   */
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSendApply;

  @NonNull
  public final TextView tvSign;

  private ActGroupApplyLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editText, @NonNull TitleBarLayout groupTitleBar,
      @NonNull GroupAvatarNewView ivAvatar, @NonNull LinearLayout llAction,
      @NonNull TextView tvCancel, @NonNull TextView tvCount, @NonNull TextView tvName,
      @NonNull TextView tvSendApply, @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.editText = editText;
    this.groupTitleBar = groupTitleBar;
    this.ivAvatar = ivAvatar;
    this.llAction = llAction;
    this.tvCancel = tvCancel;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvSendApply = tvSendApply;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGroupApplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGroupApplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to produce suitable layout params; attaching happens through
    // addView, which fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.act_group_apply_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGroupApplyLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.edit_text;
      // With nine lookups in a row, the order decides which id is reported when more than one is
      // absent: edit_text is checked first and tv_sign last.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.group_title_bar;
      TitleBarLayout groupTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (groupTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      GroupAvatarNewView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_action;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The id name must match the layout exactly, including the capital N; a layout using tv_name
      // would make this lookup fail.
      id = R.id.tv_Name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_send_apply;
      TextView tvSendApply = ViewBindings.findChildViewById(rootView, id);
      if (tvSendApply == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      // The constructor runs only after every lookup has returned non-null. The root must actually
      // be a RelativeLayout or the cast throws ClassCastException.
      return new ActGroupApplyLayoutBinding((RelativeLayout) rootView, editText, groupTitleBar,
          ivAvatar, llAction, tvCancel, tvCount, tvName, tvSendApply, tvSign);
    }
    // For instance, if only tv_send_apply is missing, the first seven lookups succeed and id is
    // R.id.tv_send_apply, whose full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
