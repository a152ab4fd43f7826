/*
 * Binds the contact_start_group_chat_new layout: a LinearLayout root and seven views below it,
 * among them a ClearEditText, a ContactListView, a TitleBarLayout, a ShadeImageView and a
 * RelativeLayout. inflate produces the tree and ends in bind. bind resolves the seven ids one
 * after another and leaves at the first missing one; otherwise it builds the binding with every
 * field non-null.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollaria.library_common.widget.ClearEditText;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;

/**
 * The private constructor leaves bind as the only factory, reached directly or through either
 * inflate.
 */
public final class ContactStartGroupChatNewBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText edtSearch;

  @NonNull
  public final ContactListView groupCreateMemberList;

  @NonNull
  public final TitleBarLayout groupCreateTitleBar;

  @NonNull
  public final ShadeImageView ivHeadAvatar;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * Declared as RelativeLayout, so the view under rl_fast_group must be one or the assignment from
   * its lookup throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlFastGroup;

  @NonNull
  public final TextView tvDone;

  private ContactStartGroupChatNewBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText edtSearch, @NonNull ContactListView groupCreateMemberList,
      @NonNull TitleBarLayout groupCreateTitleBar, @NonNull ShadeImageView ivHeadAvatar,
      @NonNull LinearLayout llSearch, @NonNull RelativeLayout rlFastGroup,
      @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.groupCreateMemberList = groupCreateMemberList;
    this.groupCreateTitleBar = groupCreateTitleBar;
    this.ivHeadAvatar = ivHeadAvatar;
    this.llSearch = llSearch;
    this.rlFastGroup = rlFastGroup;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactStartGroupChatNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactStartGroupChatNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root itself, which bind casts; with
    // true it would return the parent.
    View root = inflater.inflate(R.layout.contact_start_group_chat_new, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactStartGroupChatNewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Seven checks run in this order. If tv_done is the only missing view, all six before it are
    // found first and id ends as R.id.tv_done.
    missingId: {
      id = R.id.edt_search;
      ClearEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.group_create_member_list;
      ContactListView groupCreateMemberList = ViewBindings.findChildViewById(rootView, id);
      if (groupCreateMemberList == null) {
        break missingId;
      }

      id = R.id.group_create_title_bar;
      TitleBarLayout groupCreateTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (groupCreateTitleBar == null) {
        break missingId;
      }

      id = R.id.ivHeadAvatar;
      ShadeImageView ivHeadAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadAvatar == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rl_fast_group;
      RelativeLayout rlFastGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlFastGroup == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a LinearLayout for this cast.
      return new ContactStartGroupChatNewBinding((LinearLayout) rootView, edtSearch,
          groupCreateMemberList, groupCreateTitleBar, ivHeadAvatar, llSearch, rlFastGroup, tvDone);
    }
    // Turns the failing int id into a resource name such as package:id/ll_search for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
