/*
 * Binds the group_notice_item layout to six child views: the agree and reject text views, the
 * avatar image, the name, the description and a result text view. inflate creates the tree,
 * optionally attaches it, and calls bind. bind fetches each child by id and either returns a full
 * binding or throws a NullPointerException naming the first child it could not find.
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

public final class GroupNoticeItemBinding implements ViewBinding {
  /**
   * RelativeLayout root; getRoot returns it, and it is what gets added to a parent when attaching
   * is requested.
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

  private GroupNoticeItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView agree,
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

  @NonNull
  public static GroupNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container-specific layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the inflater only borrows parent for layout
    // params, and addView below attaches. This needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.group_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupNoticeItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookup order is agree, avatar, description, name, reject, resultTv. With agree present and
    // avatar absent, the block exits with id set to R.id.avatar, and the last four lookups never
    // run.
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

      // Every lookup succeeded here; the root must be a RelativeLayout for the cast to pass.
      return new GroupNoticeItemBinding((RelativeLayout) rootView, agree, avatar, description, name,
          reject, resultTv);
    }
    // The message uses the resource name rather than the raw integer, so it reads like
    // package:id/avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
