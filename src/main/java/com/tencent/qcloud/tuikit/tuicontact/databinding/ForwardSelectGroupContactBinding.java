/*
 * Gives typed access to six child views of the forward_select_group_contact tree, whose root is a
 * RelativeLayout. Among them are a RecyclerView, a ContactListView and the RelativeLayout that
 * contains the list. inflate creates the tree and passes it to bind. bind finds the children in a
 * fixed order and either returns a fully populated object or throws, naming the first id it could
 * not find.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.LineControllerView;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;

public final class ForwardSelectGroupContactBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, unlike the LinearLayout roots of the other bindings here; bind casts to
   * this type, so the layout's root element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnMsgOk;

  @NonNull
  public final RecyclerView forwardContactSelectList;

  /**
   * A container found by id like the others. Lookups search the whole subtree below the root, so
   * nesting depth does not matter.
   */
  @NonNull
  public final RelativeLayout forwardContactSelectListLayout;

  @NonNull
  public final ContactListView groupCreateMemberList;

  @NonNull
  public final TitleBarLayout groupCreateTitleBar;

  @NonNull
  public final LineControllerView groupTypeJoin;

  /**
   * Private; every instance comes from bind with all six references already checked against null.
   */
  private ForwardSelectGroupContactBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnMsgOk, @NonNull RecyclerView forwardContactSelectList,
      @NonNull RelativeLayout forwardContactSelectListLayout,
      @NonNull ContactListView groupCreateMemberList, @NonNull TitleBarLayout groupCreateTitleBar,
      @NonNull LineControllerView groupTypeJoin) {
    this.rootView = rootView;
    this.btnMsgOk = btnMsgOk;
    this.forwardContactSelectList = forwardContactSelectList;
    this.forwardContactSelectListLayout = forwardContactSelectListLayout;
    this.groupCreateMemberList = groupCreateMemberList;
    this.groupCreateTitleBar = groupCreateTitleBar;
    this.groupTypeJoin = groupTypeJoin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForwardSelectGroupContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only for layout parameters. The flag then decides whether addView
   * attaches the root, and a true flag with a null parent throws NullPointerException.
   */
  @NonNull
  public static ForwardSelectGroupContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forward_select_group_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardSelectGroupContactBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Any failed lookup breaks out past the return. id then holds that lookup's resource id, so
    // the code below names exactly the view that was missing.
    missingId: {
      id = R.id.btn_msg_ok;
      TextView btnMsgOk = ViewBindings.findChildViewById(rootView, id);
      if (btnMsgOk == null) {
        break missingId;
      }

      id = R.id.forward_contact_select_list;
      // Each lookup is assigned to its declared type, so an element with this id but another class
      // throws ClassCastException here rather than the missing-view error.
      RecyclerView forwardContactSelectList = ViewBindings.findChildViewById(rootView, id);
      if (forwardContactSelectList == null) {
        break missingId;
      }

      id = R.id.forward_contact_select_list_layout;
      RelativeLayout forwardContactSelectListLayout = ViewBindings.findChildViewById(rootView, id);
      if (forwardContactSelectListLayout == null) {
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

      id = R.id.group_type_join;
      LineControllerView groupTypeJoin = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeJoin == null) {
        break missingId;
      }

      // Runs only when all six lookups succeeded. The root cast can still fail with
      // ClassCastException if the layout's root element changes type.
      return new ForwardSelectGroupContactBinding((RelativeLayout) rootView, btnMsgOk,
          forwardContactSelectList, forwardContactSelectListLayout, groupCreateMemberList,
          groupCreateTitleBar, groupTypeJoin);
    }
    // getResourceName returns a package:type/entry string; a missing confirm button would be
    // reported with a name ending in id/btn_msg_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
