/*
 * Collects the thirteen views of layout contact_add_activity under a LinearLayout root: a
 * TitleBarLayout, an EditText, an ImageView, a RelativeLayout, a ShadeImageView and eight
 * TextViews. Inflating always ends in bind, which resolves each id in turn and builds the binding
 * only when all thirteen are present. If any is absent, bind throws an exception naming the first
 * missing id. The public fields are final, so they keep pointing at the views found during bind.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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

public final class ContactAddActivityBinding implements ViewBinding {
  /**
   * The private root is exposed only through getRoot, whose return type is narrowed to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout addFriendTitlebar;

  @NonNull
  public final TextView friendAccount;

  @NonNull
  public final TextView friendAccountTag;

  @NonNull
  public final RelativeLayout friendDetailArea;

  /**
   * Typed as ShadeImageView, so the view under friend_icon must be of that class, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ShadeImageView friendIcon;

  @NonNull
  public final TextView friendNickName;

  @NonNull
  public final TextView groupType;

  @NonNull
  public final TextView groupTypeTag;

  @NonNull
  public final TextView idLabel;

  @NonNull
  public final ImageView imgvDelete;

  @NonNull
  public final TextView notFoundTip;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final EditText searchEdit;

  /**
   * Parameters come in the same order in which bind finds the views. Keeping the two lists aligned
   * matters because eight arguments share the type TextView, so a swap would still compile and
   * bind the wrong view.
   */
  private ContactAddActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout addFriendTitlebar, @NonNull TextView friendAccount,
      @NonNull TextView friendAccountTag, @NonNull RelativeLayout friendDetailArea,
      @NonNull ShadeImageView friendIcon, @NonNull TextView friendNickName,
      @NonNull TextView groupType, @NonNull TextView groupTypeTag, @NonNull TextView idLabel,
      @NonNull ImageView imgvDelete, @NonNull TextView notFoundTip,
      @NonNull TextView searchButton, @NonNull EditText searchEdit) {
    this.rootView = rootView;
    this.addFriendTitlebar = addFriendTitlebar;
    this.friendAccount = friendAccount;
    this.friendAccountTag = friendAccountTag;
    this.friendDetailArea = friendDetailArea;
    this.friendIcon = friendIcon;
    this.friendNickName = friendNickName;
    this.groupType = groupType;
    this.groupTypeTag = groupTypeTag;
    this.idLabel = idLabel;
    this.imgvDelete = imgvDelete;
    this.notFoundTip = notFoundTip;
    this.searchButton = searchButton;
    this.searchEdit = searchEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a standalone screen: no parent, no attach, and the root is returned for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactAddActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides layout params during inflation. Attaching is left to the
    // explicit addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.contact_add_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactAddActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the thirteen steps overwrites id before searching, so after a break id identifies
    // exactly the lookup that failed; lookups after it are never attempted.
    missingId: {
      id = R.id.add_friend_titlebar;
      TitleBarLayout addFriendTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (addFriendTitlebar == null) {
        break missingId;
      }

      id = R.id.friend_account;
      TextView friendAccount = ViewBindings.findChildViewById(rootView, id);
      if (friendAccount == null) {
        break missingId;
      }

      id = R.id.friend_account_tag;
      TextView friendAccountTag = ViewBindings.findChildViewById(rootView, id);
      if (friendAccountTag == null) {
        break missingId;
      }

      id = R.id.friend_detail_area;
      RelativeLayout friendDetailArea = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailArea == null) {
        break missingId;
      }

      id = R.id.friend_icon;
      ShadeImageView friendIcon = ViewBindings.findChildViewById(rootView, id);
      if (friendIcon == null) {
        break missingId;
      }

      id = R.id.friend_nick_name;
      TextView friendNickName = ViewBindings.findChildViewById(rootView, id);
      if (friendNickName == null) {
        break missingId;
      }

      id = R.id.group_type;
      TextView groupType = ViewBindings.findChildViewById(rootView, id);
      if (groupType == null) {
        break missingId;
      }

      id = R.id.group_type_tag;
      TextView groupTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeTag == null) {
        break missingId;
      }

      id = R.id.id_label;
      TextView idLabel = ViewBindings.findChildViewById(rootView, id);
      if (idLabel == null) {
        break missingId;
      }

      id = R.id.imgv_delete;
      ImageView imgvDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgvDelete == null) {
        break missingId;
      }

      id = R.id.not_found_tip;
      TextView notFoundTip = ViewBindings.findChildViewById(rootView, id);
      if (notFoundTip == null) {
        break missingId;
      }

      id = R.id.search_button;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // Worked case: if search_edit is the only absent id, the twelve earlier lookups pass and
      // this one breaks out. The exception message then carries the resource name of search_edit.
      id = R.id.search_edit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      // Only reached with every lookup non-null, which is what makes the @NonNull fields hold; the
      // root must also be a LinearLayout for the cast.
      return new ContactAddActivityBinding((LinearLayout) rootView, addFriendTitlebar, friendAccount,
          friendAccountTag, friendDetailArea, friendIcon, friendNickName, groupType, groupTypeTag,
          idLabel, imgvDelete, notFoundTip, searchButton, searchEdit);
    }
    // Resolves the id left by the failing step into its resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
