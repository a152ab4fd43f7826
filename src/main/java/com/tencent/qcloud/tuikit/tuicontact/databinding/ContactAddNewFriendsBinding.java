/*
 * Binds the eleven views of layout contact_add_new_friends, whose root is a RelativeLayout: a
 * ShadeImageView, two EditTexts, a LinearLayout, a TitleBarLayout, two RelativeLayouts and four
 * TextViews. inflate builds the tree and delegates to bind, which finds every child by id before
 * it constructs the binding, so the fields are never null. If a child is absent, bind throws with
 * that id's resource name.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuicontact.R;

public final class ContactAddNewFriendsBinding implements ViewBinding {
  /**
   * A RelativeLayout here, so getRoot and the cast in bind both use that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShadeImageView avatar;

  @NonNull
  public final TextView description;

  @NonNull
  public final EditText edtIntro;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final TextView name;

  @NonNull
  public final TitleBarLayout newFriendTitlebar;

  /**
   * Typed RelativeLayout, as is tvSendApply, so the view under tv_cancel must be a RelativeLayout
   * or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final RelativeLayout tvCancel;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGroupNickTip;

  @NonNull
  public final RelativeLayout tvSendApply;

  /**
   * Called only from bind, with arguments in the order bind finds them; several share a type, so a
   * reordering would compile but bind the wrong views.
   */
  private ContactAddNewFriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull ShadeImageView avatar, @NonNull TextView description, @NonNull EditText edtIntro,
      @NonNull EditText edtName, @NonNull LinearLayout llAction, @NonNull TextView name,
      @NonNull TitleBarLayout newFriendTitlebar, @NonNull RelativeLayout tvCancel,
      @NonNull TextView tvCount, @NonNull TextView tvGroupNickTip,
      @NonNull RelativeLayout tvSendApply) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.description = description;
    this.edtIntro = edtIntro;
    this.edtName = edtName;
    this.llAction = llAction;
    this.name = name;
    this.newFriendTitlebar = newFriendTitlebar;
    this.tvCancel = tvCancel;
    this.tvCount = tvCount;
    this.tvGroupNickTip = tvGroupNickTip;
    this.tvSendApply = tvSendApply;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactAddNewFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root stays detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactAddNewFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when requested; parent only shapes the layout params.
    // The addView below attaches, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.contact_add_new_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactAddNewFriendsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each of the eleven lookups, so the break always leaves the failing
    // id in it.
    missingId: {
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

      id = R.id.edt_intro;
      EditText edtIntro = ViewBindings.findChildViewById(rootView, id);
      if (edtIntro == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.ll_action;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // For instance, if name and new_friend_titlebar are both missing, the break at name comes
      // first, so only name is reported.
      id = R.id.new_friend_titlebar;
      TitleBarLayout newFriendTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (newFriendTitlebar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RelativeLayout tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_group_nick_tip;
      TextView tvGroupNickTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNickTip == null) {
        break missingId;
      }

      id = R.id.tv_send_apply;
      RelativeLayout tvSendApply = ViewBindings.findChildViewById(rootView, id);
      if (tvSendApply == null) {
        break missingId;
      }

      // Reached with all eleven children non-null; the root must itself be a RelativeLayout for
      // the cast to succeed.
      return new ContactAddNewFriendsBinding((RelativeLayout) rootView, avatar, description,
          edtIntro, edtName, llAction, name, newFriendTitlebar, tvCancel, tvCount, tvGroupNickTip,
          tvSendApply);
    }
    // Looks up the resource name of the id left by the failed step for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
