/*
 * Wraps the view tree of layout group_change_manager_act. Unlike the LinearLayout-rooted bindings
 * above, its root is a RelativeLayout. inflate builds the tree and hands it to bind. bind looks up
 * a title bar, a RecyclerView and a TextView by id and passes them to the private constructor, or
 * throws NullPointerException naming the first one missing. The fields are final.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuigroup.R;

public final class GroupChangeManagerActBinding implements ViewBinding {
  /**
   * getRoot returns RelativeLayout, a covariant override of ViewBinding.getRoot's View type, so
   * callers get RelativeLayout methods without a cast. bind throws ClassCastException if the root
   * is another type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleBarLayout groupTitleBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvAddManager;

  private GroupChangeManagerActBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleBarLayout groupTitleBar, @NonNull RecyclerView recycler,
      @NonNull TextView tvAddManager) {
    this.rootView = rootView;
    this.groupTitleBar = groupTitleBar;
    this.recycler = recycler;
    this.tvAddManager = tvAddManager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupChangeManagerActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupChangeManagerActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_change_manager_act, parent, false);
    // The parent only supplies layout params during inflation; with attachToParent true a null
    // parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupChangeManagerActBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.group_title_bar;
      TitleBarLayout groupTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (groupTitleBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      // findChildViewById is generic, so the RecyclerView type is enforced by a cast at
      // assignment. A view of another class under R.id.recycler throws ClassCastException rather
      // than breaking out.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_add_manager;
      TextView tvAddManager = ViewBindings.findChildViewById(rootView, id);
      if (tvAddManager == null) {
        break missingId;
      }

      return new GroupChangeManagerActBinding((RelativeLayout) rootView, groupTitleBar, recycler,
          tvAddManager);
    }
    // id holds the lookup that failed; with only tv_add_manager absent, the first two succeed and
    // the message names tv_add_manager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
