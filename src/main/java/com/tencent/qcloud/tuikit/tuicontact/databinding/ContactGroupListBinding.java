/*
 * Wraps the contact_group_list layout, whose FrameLayout root holds an IndexBar, a ProgressBar, a
 * RecyclerView and two TextViews exposed as final fields. The inflate overloads produce the view
 * tree and delegate to bind. bind finds each of the five children by ID and constructs the binding
 * only when all are present.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.widget.IndexBar;

public final class ContactGroupListBinding implements ViewBinding {
  /**
   * The root, cast from the view given to bind, is returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IndexBar contactIndexBar;

  @NonNull
  public final ProgressBar contactLoadingBar;

  @NonNull
  public final RecyclerView contactMemberList;

  @NonNull
  public final TextView contactTvSideBarHint;

  @NonNull
  public final TextView notFoundTip;

  /**
   * The constructor is private and is called only from bind once every child has been found.
   */
  private ContactGroupListBinding(@NonNull FrameLayout rootView, @NonNull IndexBar contactIndexBar,
      @NonNull ProgressBar contactLoadingBar, @NonNull RecyclerView contactMemberList,
      @NonNull TextView contactTvSideBarHint, @NonNull TextView notFoundTip) {
    this.rootView = rootView;
    this.contactIndexBar = contactIndexBar;
    this.contactLoadingBar = contactLoadingBar;
    this.contactMemberList = contactMemberList;
    this.contactTvSideBarHint = contactTvSideBarHint;
    this.notFoundTip = notFoundTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout parameters. Attaching is handled below so
    // that bind always receives the inflated root.
    View root = inflater.inflate(R.layout.contact_group_list, parent, false);
    // addView needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactGroupListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Because id is updated before each lookup, the break leaves it naming the absent view. A
    // layout without not_found_tip passes four checks and reports id/not_found_tip.
    missingId: {
      id = R.id.contact_indexBar;
      IndexBar contactIndexBar = ViewBindings.findChildViewById(rootView, id);
      if (contactIndexBar == null) {
        break missingId;
      }

      id = R.id.contact_loading_bar;
      ProgressBar contactLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (contactLoadingBar == null) {
        break missingId;
      }

      id = R.id.contact_member_list;
      RecyclerView contactMemberList = ViewBindings.findChildViewById(rootView, id);
      if (contactMemberList == null) {
        break missingId;
      }

      id = R.id.contact_tvSideBarHint;
      TextView contactTvSideBarHint = ViewBindings.findChildViewById(rootView, id);
      if (contactTvSideBarHint == null) {
        break missingId;
      }

      id = R.id.not_found_tip;
      TextView notFoundTip = ViewBindings.findChildViewById(rootView, id);
      if (notFoundTip == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new ContactGroupListBinding((FrameLayout) rootView, contactIndexBar, contactLoadingBar,
          contactMemberList, contactTvSideBarHint, notFoundTip);
    }
    // The resource name is in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
