/*
 * Wraps the act_near_group_list layout, a LinearLayout root with a title bar and a RecyclerView,
 * in typed fields. inflate loads the layout and passes the root to bind. bind looks up the two
 * children and throws a NullPointerException naming the first missing id, or builds the binding.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuigroup.R;

public final class ActNearGroupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout groupTitleBar;

  /**
   * Held under the rv_album id, which the album binding also uses for its list.
   */
  @NonNull
  public final RecyclerView rvAlbum;

  private ActNearGroupListBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout groupTitleBar, @NonNull RecyclerView rvAlbum) {
    this.rootView = rootView;
    this.groupTitleBar = groupTitleBar;
    this.rvAlbum = rvAlbum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNearGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNearGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because attachToRoot is false; addView below attaches
    // when asked and needs parent to be non-null.
    View root = inflater.inflate(R.layout.act_near_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNearGroupListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.group_title_bar;
      TitleBarLayout groupTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (groupTitleBar == null) {
        break missingId;
      }

      id = R.id.rv_album;
      // Checked after the title bar, so if both are missing the reported id is group_title_bar.
      RecyclerView rvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbum == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ActNearGroupListBinding((LinearLayout) rootView, groupTitleBar, rvAlbum);
    }
    // id holds the lookup that failed, either group_title_bar or rv_album.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
