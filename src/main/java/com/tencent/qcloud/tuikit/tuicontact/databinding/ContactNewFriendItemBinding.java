/*
 * Holds typed, non-null references to the RelativeLayout root of the contact_new_friend_item
 * layout and to six views below it: one ShadeImageView and five TextViews. Both inflate methods
 * build the view tree from that layout, optionally add it to a parent, and then pass it to bind.
 * Callers that already have the tree call bind directly. bind looks up every child before it calls
 * the private constructor, so an instance exists only when all six views were found.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuicontact.R;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class ContactNewFriendItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; every public field points into this view's tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agree;

  @NonNull
  public final ShadeImageView avatar;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView reject;

  @NonNull
  public final TextView resultTv;

  private ContactNewFriendItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView agree,
      @NonNull ShadeImageView avatar, @NonNull TextView description, @NonNull TextView name,
      @NonNull TextView reject, @NonNull TextView resultTv) {
    this.rootView = rootView;
    this.agree = agree;
    this.avatar = avatar;
    this.description = description;
    this.name = name;
    this.reject = reject;
    this.resultTv = resultTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the new view gets no layout params from a parent and stays
   * detached.
   */
  @NonNull
  public static ContactNewFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactNewFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the check below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.contact_new_friend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactNewFriendItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.avatar;
      ShadeImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.reject;
      TextView reject = ViewBindings.findChildViewById(rootView, id);
      if (reject == null) {
        break missingId;
      }

      id = R.id.result_tv;
      TextView resultTv = ViewBindings.findChildViewById(rootView, id);
      if (resultTv == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout, or it throws ClassCastException.
      return new ContactNewFriendItemBinding((RelativeLayout) rootView, agree, avatar, description,
          name, reject, resultTv);
    }
    // Reached only by a break, so id is the first missing view in check order. If both name and
    // reject are absent, the message names name, as a resource name such as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
