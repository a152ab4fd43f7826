/*
 * Wraps the act_group_detail_layout layout, rooted in a RelativeLayout, in seven typed children: a
 * GroupAvatarNewView, a title bar, a RoundCornerImageView and four TextViews. inflate loads the
 * layout and calls bind on its root. bind walks the required ids in a fixed order. It stops at the
 * first one with no matching view and throws a NullPointerException naming that id. Only a
 * complete set of views reaches the private constructor, which stores them in final fields.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.GroupAvatarNewView;
import com.tencent.qcloud.tuicore.component.RoundCornerImageView;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuigroup.R;

public final class ActGroupDetailLayoutBinding implements ViewBinding {
  /**
   * Root view returned by getRoot and cast from the View that bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GroupAvatarNewView groupAvatar;

  @NonNull
  public final TitleBarLayout groupTitleBar;

  /**
   * Held as RoundCornerImageView, so the view under iv_qr must be that class or a subclass for the
   * assignment from the lookup to succeed.
   */
  @NonNull
  public final RoundCornerImageView ivQr;

  @NonNull
  public final TextView tvAddGroup;

  @NonNull
  public final TextView tvIntro;

  /**
   * Shares the tv_Name id spelling with the apply layout binding.
   */
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSign;

  private ActGroupDetailLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull GroupAvatarNewView groupAvatar, @NonNull TitleBarLayout groupTitleBar,
      @NonNull RoundCornerImageView ivQr, @NonNull TextView tvAddGroup, @NonNull TextView tvIntro,
      @NonNull TextView tvName, @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.groupAvatar = groupAvatar;
    this.groupTitleBar = groupTitleBar;
    this.ivQr = ivQr;
    this.tvAddGroup = tvAddGroup;
    this.tvIntro = tvIntro;
    this.tvName = tvName;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGroupDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGroupDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the root's layout params. Attaching, if
    // requested, is done next by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.act_group_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGroupDetailLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.group_avatar;
      // findChildViewById searches below the root, not the root itself, and returns null when the
      // id is absent, which triggers the break.
      GroupAvatarNewView groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.group_title_bar;
      TitleBarLayout groupTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (groupTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      RoundCornerImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.tv_add_group;
      TextView tvAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvAddGroup == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      // The capital N in tv_Name is part of the id and has to match the layout's spelling.
      id = R.id.tv_Name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      // Reached only when all seven views exist; the root must be a RelativeLayout or the cast
      // fails with ClassCastException.
      return new ActGroupDetailLayoutBinding((RelativeLayout) rootView, groupAvatar, groupTitleBar,
          ivQr, tvAddGroup, tvIntro, tvName, tvSign);
    }
    // The id at the time of the break selects the message. If tv_add_group is the first missing
    // view, the earlier three lookups have succeeded and the message names tv_add_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
