/*
 * Wraps the inflated contact_friends_detail_act layout and exposes its fourteen named child views
 * as final fields, so callers reach them without doing their own lookups. Either inflate overload
 * builds the view tree and hands the root to bind. bind resolves every child by ID in a fixed
 * order and calls the private constructor only when all of them are found. getRoot returns the
 * LinearLayout root that bind received.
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
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.zhpan.bannerview.BannerViewPager;

public final class ContactFriendsDetailActBinding implements ViewBinding {
  /**
   * The layout root is kept private and exposed only through getRoot. bind casts the view it is
   * given to LinearLayout, so a root of any other type fails there with ClassCastException after
   * the child lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout addFriendTitlebar;

  @NonNull
  public final ShadeImageView ivHead;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final LinearLayout llBar;

  @NonNull
  public final TextView tvAddFriends;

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
  public final TextView tvSign;

  @NonNull
  public final BannerViewPager vgImg;

  @NonNull
  public final LinearLayout vgImgNo;

  @NonNull
  public final LinearLayout vgUser;

  private ContactFriendsDetailActBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout addFriendTitlebar, @NonNull ShadeImageView ivHead,
      @NonNull ImageView ivSex, @NonNull LinearLayout llBar, @NonNull TextView tvAddFriends,
      @NonNull TextView tvBir, @NonNull TextView tvCity, @NonNull RTextView tvHead,
      @NonNull TextView tvId, @NonNull TextView tvName, @NonNull TextView tvSign,
      @NonNull BannerViewPager vgImg, @NonNull LinearLayout vgImgNo, @NonNull LinearLayout vgUser) {
    this.rootView = rootView;
    this.addFriendTitlebar = addFriendTitlebar;
    this.ivHead = ivHead;
    this.ivSex = ivSex;
    this.llBar = llBar;
    this.tvAddFriends = tvAddFriends;
    this.tvBir = tvBir;
    this.tvCity = tvCity;
    this.tvHead = tvHead;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvSign = tvSign;
    this.vgImg = vgImg;
    this.vgImgNo = vgImgNo;
    this.vgUser = vgUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout parameters for the root, and
   * the result is attached nowhere.
   */
  @NonNull
  public static ContactFriendsDetailActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactFriendsDetailActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters of the parent's type
    // for the root. Attaching is left false here and done by hand below, so the returned view is
    // always the layout root rather than the parent.
    View root = inflater.inflate(R.layout.contact_friends_detail_act, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactFriendsDetailActBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each step stores the ID in id before the lookup, so when break leaves the block, id names
    // the view that was not found. For example, if add_friend_titlebar and iv_head are present but
    // iv_sex is absent, the block exits at the third check and the message ends in id/iv_sex.
    missingId: {
      id = R.id.add_friend_titlebar;
      TitleBarLayout addFriendTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (addFriendTitlebar == null) {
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

      id = R.id.ll_bar;
      LinearLayout llBar = ViewBindings.findChildViewById(rootView, id);
      if (llBar == null) {
        break missingId;
      }

      id = R.id.tv_add_friends;
      TextView tvAddFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFriends == null) {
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

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.vg_img;
      BannerViewPager vgImg = ViewBindings.findChildViewById(rootView, id);
      if (vgImg == null) {
        break missingId;
      }

      id = R.id.vg_img_no;
      LinearLayout vgImgNo = ViewBindings.findChildViewById(rootView, id);
      if (vgImgNo == null) {
        break missingId;
      }

      id = R.id.vg_user;
      LinearLayout vgUser = ViewBindings.findChildViewById(rootView, id);
      if (vgUser == null) {
        break missingId;
      }

      // This is reached only when all fourteen lookups succeeded.
      return new ContactFriendsDetailActBinding((LinearLayout) rootView, addFriendTitlebar, ivHead,
          ivSex, llBar, tvAddFriends, tvBir, tvCity, tvHead, tvId, tvName, tvSign, vgImg, vgImgNo,
          vgUser);
    }
    // getResourceName gives the ID in package:type/entry form, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
