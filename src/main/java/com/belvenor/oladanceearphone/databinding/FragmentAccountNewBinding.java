/*
 * Inflates or binds the fragment_account_new layout and holds typed references to its child views,
 * plus a nested ViewLoginBinding for the view_login include. Both inflate overloads end in bind.
 * bind looks up every required id beneath the root in a fixed order and stops at the first one
 * that is absent. That absence becomes a NullPointerException naming the id's resource, so a
 * layout that drops or renames an id fails when it is bound rather than when a field is first
 * used.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.belvenor.oladanceearphone.R;
import com.ruffian.library.widget.RTextView;
import com.tencent.qcloud.tuicore.component.RoundCornerImageView;

public final class FragmentAccountNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivAdd;

  /**
   * Typed as the tuicore RoundCornerImageView, so the layout must declare that class for iv_head
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView ivHead;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final LinearLayout llBar;

  @NonNull
  public final LinearLayout rlContent;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvBir;

  @NonNull
  public final TextView tvCity;

  /**
   * Typed as the ruffian RTextView, so the view with id tv_head must be of that class.
   */
  @NonNull
  public final RTextView tvHead;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final ViewPager vgImg;

  @NonNull
  public final FrameLayout vgImgNo;

  @NonNull
  public final LinearLayout vgUser;

  /**
   * Holds the nested binding, not a raw View; its root is the view found under the view_login id.
   */
  @NonNull
  public final ViewLoginBinding viewLogin;

  /**
   * Private so instances come only from bind, after every reference has been found and checked
   * non-null.
   */
  private FragmentAccountNewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ImageView ivAdd, @NonNull RoundCornerImageView ivHead, @NonNull ImageView ivSex,
      @NonNull LinearLayout llBar, @NonNull LinearLayout rlContent, @NonNull ScrollView scrollView,
      @NonNull TextView tvBir, @NonNull TextView tvCity, @NonNull RTextView tvHead,
      @NonNull TextView tvId, @NonNull TextView tvName, @NonNull TextView tvSign,
      @NonNull ViewPager vgImg, @NonNull FrameLayout vgImgNo, @NonNull LinearLayout vgUser,
      @NonNull ViewLoginBinding viewLogin) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivAdd = ivAdd;
    this.ivHead = ivHead;
    this.ivSex = ivSex;
    this.llBar = llBar;
    this.rlContent = rlContent;
    this.scrollView = scrollView;
    this.tvBir = tvBir;
    this.tvCity = tvCity;
    this.tvHead = tvHead;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvSign = tvSign;
    this.vgImg = vgImg;
    this.vgImgNo = vgImgNo;
    this.vgUser = vgUser;
    this.viewLogin = viewLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the FrameLayout root, while attaching is deferred to
    // addView. Passing true with a null parent is therefore not supported.
    View root = inflater.inflate(R.layout.fragment_account_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountNewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and fall to the error
    // path below. At that point id still holds the id being sought. Ids are checked in the order
    // written, so when several are absent only the first is reported.
    missingId: {
      id = R.id.fl_content;
      // findChildViewById searches the root's descendants, so these views may sit at any depth
      // inside the layout, not only as direct children. The generic return is cast on assignment,
      // so a view of the wrong class throws ClassCastException.
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundCornerImageView ivHead = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.rl_content;
      LinearLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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
      ViewPager vgImg = ViewBindings.findChildViewById(rootView, id);
      if (vgImg == null) {
        break missingId;
      }

      id = R.id.vg_img_no;
      FrameLayout vgImgNo = ViewBindings.findChildViewById(rootView, id);
      if (vgImgNo == null) {
        break missingId;
      }

      id = R.id.vg_user;
      LinearLayout vgUser = ViewBindings.findChildViewById(rootView, id);
      if (vgUser == null) {
        break missingId;
      }

      id = R.id.view_login;
      // Fetched as a plain View because its concrete type is settled by ViewLoginBinding.bind,
      // which receives it next.
      View viewLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewLogin == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind always gets a non-null view. Any
      // exception it throws propagates out of this method unchanged.
      ViewLoginBinding binding_viewLogin = ViewLoginBinding.bind(viewLogin);

      // The root cast requires the layout's top element to be a FrameLayout; any other type throws
      // ClassCastException here.
      return new FragmentAccountNewBinding((FrameLayout) rootView, flContent, ivAdd, ivHead, ivSex,
          llBar, rlContent, scrollView, tvBir, tvCity, tvHead, tvId, tvName, tvSign, vgImg, vgImgNo,
          vgUser, binding_viewLogin);
    }
    // Example: if tv_city were absent, id still equals R.id.tv_city. getResourceName then returns
    // the package:id/tv_city form, and the message becomes the fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
