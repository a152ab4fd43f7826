/*
 * Binds the four child views of the system_notice_item layout to typed fields on a RelativeLayout
 * root. inflate builds the layout and passes its root to bind; bind can also wrap an existing
 * root. bind checks fr_avatar, iv_avatar, tv_content and tv_title in that order. It creates the
 * binding only if all four are found and otherwise throws a NullPointerException naming the first
 * missing one.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuicontact.R;

public final class SystemNoticeItemBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout-rooted bindings here, this root is a RelativeLayout; bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frAvatar;

  @NonNull
  public final ShadeImageView ivAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind calls it, with four views it has already found.
   */
  private SystemNoticeItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frAvatar,
      @NonNull ShadeImageView ivAvatar, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frAvatar = frAvatar;
    this.ivAvatar = ivAvatar;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root, not parent.
    View root = inflater.inflate(R.layout.system_notice_item, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemNoticeItemBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.fr_avatar;
      FrameLayout frAvatar = ViewBindings.findChildViewById(rootView, id);
      if (frAvatar == null) {
        break missingId;
      }

      // iv_avatar is found by a search through rootView's descendants, so it may sit inside
      // fr_avatar or anywhere else below the root.
      id = R.id.iv_avatar;
      ShadeImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SystemNoticeItemBinding((RelativeLayout) rootView, frAvatar, ivAvatar, tvContent,
          tvTitle);
    }
    // id names the failed lookup. If tv_content is missing, fr_avatar and iv_avatar were found and
    // the message names tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
