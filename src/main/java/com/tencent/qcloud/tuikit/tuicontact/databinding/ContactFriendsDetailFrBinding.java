/*
 * Wraps the inflated contact_friends_detail_fr layout and holds its ten named child views, one of
 * them a ReControllerView, in final fields. The inflate overloads create the tree and pass its
 * root to bind. bind looks each child up by ID and builds the instance only if none is missing,
 * otherwise it throws with the missing ID's resource name. getRoot hands back the LinearLayout
 * root.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.tencent.qcloud.tuicore.component.ReControllerView;
import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuicontact.R;

public final class ContactFriendsDetailFrBinding implements ViewBinding {
  /**
   * bind supplies this root cast to LinearLayout, and it is reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReControllerView controlNickName;

  @NonNull
  public final ShadeImageView ivHead;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final TextView tvBir;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final RTextView tvHead;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQuitGroup;

  @NonNull
  public final LinearLayout vgUser;

  /**
   * The constructor is private, so every instance comes from bind with all ten children already
   * checked non-null.
   */
  private ContactFriendsDetailFrBinding(@NonNull LinearLayout rootView,
      @NonNull ReControllerView controlNickName, @NonNull ShadeImageView ivHead,
      @NonNull ImageView ivSex, @NonNull TextView tvBir, @NonNull TextView tvCity,
      @NonNull RTextView tvHead, @NonNull TextView tvId, @NonNull TextView tvName,
      @NonNull TextView tvQuitGroup, @NonNull LinearLayout vgUser) {
    this.rootView = rootView;
    this.controlNickName = controlNickName;
    this.ivHead = ivHead;
    this.ivSex = ivSex;
    this.tvBir = tvBir;
    this.tvCity = tvCity;
    this.tvHead = tvHead;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvQuitGroup = tvQuitGroup;
    this.vgUser = vgUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactFriendsDetailFrBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactFriendsDetailFrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root receive layout parameters suited to that container, while
    // attachment is deferred so the root itself is what bind receives.
    View root = inflater.inflate(R.layout.contact_friends_detail_fr, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactFriendsDetailFrBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is set before every lookup, so at the break it holds the failing ID. For example, a
    // layout lacking tv_quit_group passes the first eight checks and reports id/tv_quit_group.
    missingId: {
      id = R.id.control_nickName;
      ReControllerView controlNickName = ViewBindings.findChildViewById(rootView, id);
      if (controlNickName == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ShadeImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.tv_bir;
      TextView tvBir = ViewBindings.findChildViewById(rootView, id);
      if (tvBir == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_head;
      RTextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_quit_group;
      TextView tvQuitGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvQuitGroup == null) {
        break missingId;
      }

      id = R.id.vg_user;
      LinearLayout vgUser = ViewBindings.findChildViewById(rootView, id);
      if (vgUser == null) {
        break missingId;
      }

      // All ten lookups succeeded, and a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new ContactFriendsDetailFrBinding((LinearLayout) rootView, controlNickName, ivHead,
          ivSex, tvBir, tvCity, tvHead, tvId, tvName, tvQuitGroup, vgUser);
    }
    // The resource name, in package:type/entry form, completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
