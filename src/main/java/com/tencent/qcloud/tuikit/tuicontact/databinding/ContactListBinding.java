/*
 * Holds typed references to the five child views of the contact_list layout, whose root is a
 * FrameLayout. An instance comes from inflate, which inflates the layout and hands the root to
 * bind, or from bind called on an existing root. bind resolves the views in a fixed order and
 * builds the binding only if all of them are present. Otherwise it throws NullPointerException
 * naming the first missing id.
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

public final class ContactListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * If the view under contact_indexBar is not an IndexBar, bind fails with ClassCastException
   * instead of reporting the view as missing.
   */
  @NonNull
  public final IndexBar contactIndexBar;

  @NonNull
  public final ProgressBar contactLoadingBar;

  @NonNull
  public final RecyclerView contactMemberList;

  @NonNull
  public final TextView contactTvSideBarHint;

  /**
   * ContactNewFriendActivityBinding also resolves not_found_tip, but each binding searches only
   * below its own root, so the two never pick up each other's view.
   */
  @NonNull
  public final TextView notFoundTip;

  private ContactListBinding(@NonNull FrameLayout rootView, @NonNull IndexBar contactIndexBar,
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
  public static ContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; addView does the attaching, so bind receives the
    // FrameLayout root. A true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if contact_loading_bar and not_found_tip are both absent, the second lookup
    // breaks first, so the message names only contact_loading_bar.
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

      // The cast requires the layout root to be a FrameLayout, or it throws ClassCastException.
      return new ContactListBinding((FrameLayout) rootView, contactIndexBar, contactLoadingBar,
          contactMemberList, contactTvSideBarHint, notFoundTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
