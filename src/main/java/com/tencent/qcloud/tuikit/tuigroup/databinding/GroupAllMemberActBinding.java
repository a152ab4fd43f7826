/*
 * Wraps the view tree of layout group_all_member_act: a LinearLayout root with two required
 * children, groupTitleBar and llSearch. inflate creates the tree and passes its root to bind. bind
 * finds both children by id, in that order, and builds the binding or throws. Both fields are
 * final and set once in the private constructor.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuigroup.R;

public final class GroupAllMemberActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout groupTitleBar;

  @NonNull
  public final LinearLayout llSearch;

  private GroupAllMemberActBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout groupTitleBar, @NonNull LinearLayout llSearch) {
    this.rootView = rootView;
    this.groupTitleBar = groupTitleBar;
    this.llSearch = llSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupAllMemberActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupAllMemberActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that bind gets the layout root. That branch needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.group_all_member_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupAllMemberActBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.group_title_bar;
      TitleBarLayout groupTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (groupTitleBar == null) {
        break missingId;
      }

      // Checked after group_title_bar, so if both are missing the error names group_title_bar, not
      // ll_search.
      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      return new GroupAllMemberActBinding((LinearLayout) rootView, groupTitleBar, llSearch);
    }
    // For example, if group_title_bar is found and ll_search is not, id equals R.id.ll_search when
    // the break lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
