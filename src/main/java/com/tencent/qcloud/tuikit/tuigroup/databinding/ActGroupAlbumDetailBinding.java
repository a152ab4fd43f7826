/*
 * Wraps the act_group_album_detail layout, with its LinearLayout root, in typed fields: a
 * TextView, a title bar, a ShadeImageView, an ImageView and two TextViews. inflate creates the
 * view tree and passes its root to bind. bind looks up the six children one by one and only then
 * builds the binding through the private constructor. If a lookup fails, the id recorded at that
 * point is turned into a resource name and thrown as a NullPointerException, so no binding with
 * null fields can exist.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuigroup.R;

public final class ActGroupAlbumDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; every other field is a descendant of this view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Read-only TextView under group_notice_text, unlike the add album binding, where the same id is
   * an EditText.
   */
  @NonNull
  public final TextView groupNoticeText;

  @NonNull
  public final TitleBarLayout groupTitleBar;

  /**
   * Uses ShadeImageView for iv_avatar, whereas the apply and detail bindings use
   * GroupAvatarNewView for their avatar ids.
   */
  @NonNull
  public final ShadeImageView ivAvatar;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNick;

  private ActGroupAlbumDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupNoticeText, @NonNull TitleBarLayout groupTitleBar,
      @NonNull ShadeImageView ivAvatar, @NonNull ImageView ivImage, @NonNull TextView tvDate,
      @NonNull TextView tvNick) {
    this.rootView = rootView;
    this.groupNoticeText = groupNoticeText;
    this.groupTitleBar = groupTitleBar;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.tvDate = tvDate;
    this.tvNick = tvNick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGroupAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGroupAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in the inflater call; attaching is left to the branch below so
    // the inflated root, not the parent, goes to bind. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.act_group_album_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGroupAlbumDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.group_notice_text;
      // Each assignment to id happens before its lookup, so id always identifies the view being
      // searched for when a break occurs.
      TextView groupNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (groupNoticeText == null) {
        break missingId;
      }

      id = R.id.group_title_bar;
      TitleBarLayout groupTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (groupTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShadeImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      // Needs all six children and a LinearLayout root; a different root class fails the cast with
      // ClassCastException.
      return new ActGroupAlbumDetailBinding((LinearLayout) rootView, groupNoticeText, groupTitleBar,
          ivAvatar, ivImage, tvDate, tvNick);
    }
    // getResourceName returns the fully qualified name of the missing id, which forms the
    // exception message; e.g. a missing tv_nick ends the message with id/tv_nick.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
