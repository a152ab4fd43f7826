/*
 * Binds the group_type_select_layout layout: a TitleBarLayout, a text view and a RecyclerView
 * under a RelativeLayout root. inflate creates the tree, optionally adds it to a parent, and
 * delegates to bind. bind resolves the three children by id and returns a binding holding them
 * all, or throws a NullPointerException naming the first child that is absent.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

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
import com.tencent.qcloud.tuikit.tuicontact.R;

public final class GroupTypeSelectLayoutBinding implements ViewBinding {
  /**
   * Root view; bind casts the passed view to RelativeLayout, so the layout must use one at the
   * top.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleBarLayout createGroupBar;

  @NonNull
  public final TextView groupTypeText;

  @NonNull
  public final RecyclerView recycler;

  private GroupTypeSelectLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleBarLayout createGroupBar, @NonNull TextView groupTypeText,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.createGroupBar = createGroupBar;
    this.groupTypeText = groupTypeText;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupTypeSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupTypeSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params but is not attached by the inflater; attachment happens
    // through addView below. A null parent with attachToParent set to true fails there.
    View root = inflater.inflate(R.layout.group_type_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupTypeSelectLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Checks create_group_bar, then group_type_text, then recycler. If the title bar is found but
    // group_type_text is not, id is R.id.group_type_text when the block exits, and recycler is
    // never searched.
    missingId: {
      id = R.id.create_group_bar;
      TitleBarLayout createGroupBar = ViewBindings.findChildViewById(rootView, id);
      if (createGroupBar == null) {
        break missingId;
      }

      id = R.id.group_type_text;
      TextView groupTypeText = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeText == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // All three children exist at this point.
      return new GroupTypeSelectLayoutBinding((RelativeLayout) rootView, createGroupBar,
          groupTypeText, recycler);
    }
    // The failed id is turned into its resource name, e.g. package:id/recycler, for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
