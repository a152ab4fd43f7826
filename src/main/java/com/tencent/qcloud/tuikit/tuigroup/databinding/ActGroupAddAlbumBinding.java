/*
 * Wraps the act_group_add_album layout in typed, final view fields. Either inflate overload loads
 * the layout and hands its root to bind. bind looks up each required child by id, casts the root
 * to LinearLayout and passes everything to the private constructor. Because the fields are set
 * once, a binding always points at the view tree it was built from. A missing child makes bind
 * throw rather than return a partly filled binding.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuigroup.R;

public final class ActGroupAddAlbumBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the exact view object that was passed to
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed EditText here, while the album detail binding types the same group_notice_text id as a
   * TextView.
   */
  @NonNull
  public final EditText groupNoticeText;

  @NonNull
  public final TitleBarLayout groupTitleBar;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvAddPicture;

  @NonNull
  public final TextView tvCount;

  private ActGroupAddAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull EditText groupNoticeText, @NonNull TitleBarLayout groupTitleBar,
      @NonNull ImageView ivImage, @NonNull TextView tvAddPicture, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.groupNoticeText = groupNoticeText;
    this.groupTitleBar = groupTitleBar;
    this.ivImage = ivImage;
    this.tvAddPicture = tvAddPicture;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGroupAddAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGroupAddAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without attaching it. Attachment is then done by addView, so bind sees the same tree either
    // way. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.act_group_add_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGroupAddAlbumBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.group_notice_text;
      // The lookups run in this fixed order, so if several views are absent only the first one's
      // id is reported.
      EditText groupNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (groupNoticeText == null) {
        break missingId;
      }

      id = R.id.group_title_bar;
      TitleBarLayout groupTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (groupTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_add_picture;
      TextView tvAddPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPicture == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ActGroupAddAlbumBinding((LinearLayout) rootView, groupNoticeText, groupTitleBar,
          ivImage, tvAddPicture, tvCount);
    }
    // id still holds the value set just before the failed lookup. For example, if only tv_count is
    // absent, the first four lookups succeed, id is R.id.tv_count, and the message ends with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
