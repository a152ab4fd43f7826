/*
 * Wraps the act_group_album layout, whose root is a RelativeLayout, in typed fields. These include
 * a RecyclerView and a SmartRefreshLayout with a ClassicsHeader from the SmartRefreshLayout
 * library. inflate loads the layout and passes its root to bind. bind resolves the seven required
 * children in a fixed order and either returns a complete binding or throws naming the first id it
 * could not find. Nothing here sets up the list or the refresh behaviour; the binding only holds
 * references.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuigroup.R;

public final class ActGroupAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleBarLayout groupTitleBar;

  /**
   * Found by its own id lookup from the root, like every other field, so it is located even if it
   * sits inside smartrefresh in the layout.
   */
  @NonNull
  public final ClassicsHeader header;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * Holds the view under rv_album; the near group list binding uses the same id for its own
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView rvAlbum;

  @NonNull
  public final SmartRefreshLayout smartrefresh;

  private ActGroupAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleBarLayout groupTitleBar, @NonNull ClassicsHeader header,
      @NonNull ImageView ivDelete, @NonNull LinearLayout llEmpty, @NonNull RelativeLayout rlBottom,
      @NonNull RecyclerView rvAlbum, @NonNull SmartRefreshLayout smartrefresh) {
    this.rootView = rootView;
    this.groupTitleBar = groupTitleBar;
    this.header = header;
    this.ivDelete = ivDelete;
    this.llEmpty = llEmpty;
    this.rlBottom = rlBottom;
    this.rvAlbum = rvAlbum;
    this.smartrefresh = smartrefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGroupAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGroupAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, since attachToRoot is false. The explicit
    // addView below does the attaching, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_group_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGroupAlbumBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.group_title_bar;
      // ViewBindings.findChildViewById searches the root's descendants but not the root itself. A
      // required id placed on the root view would therefore still count as missing.
      TitleBarLayout groupTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (groupTitleBar == null) {
        break missingId;
      }

      id = R.id.header;
      ClassicsHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rv_album;
      RecyclerView rvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbum == null) {
        break missingId;
      }

      id = R.id.smartrefresh;
      SmartRefreshLayout smartrefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartrefresh == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast needs the layout root to be a
      // RelativeLayout, or a ClassCastException is thrown.
      return new ActGroupAlbumBinding((RelativeLayout) rootView, groupTitleBar, header, ivDelete,
          llEmpty, rlBottom, rvAlbum, smartrefresh);
    }
    // id names the lookup that broke out of the block. If, say, header and ll_empty were both
    // absent, the block exits at header, so only header's resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
