/*
 * Wraps the contact_group_members_list layout and exposes its search field, its
 * ContactGroupListView, its title bar and a LinearLayout as final fields. The inflate overloads
 * create the tree and hand the root to bind. bind resolves the four children by ID and constructs
 * the binding only when all are present, otherwise it throws with the missing ID's name.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollaria.library_common.widget.ClearEditText;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactGroupListView;

public final class ContactGroupMembersListBinding implements ViewBinding {
  /**
   * The root, cast to LinearLayout by bind, is available only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText edtSearch;

  @NonNull
  public final ContactGroupListView groupCreateMemberList;

  @NonNull
  public final TitleBarLayout groupCreateTitleBar;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * The constructor is private, so it runs only after bind has confirmed all four children.
   */
  private ContactGroupMembersListBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText edtSearch, @NonNull ContactGroupListView groupCreateMemberList,
      @NonNull TitleBarLayout groupCreateTitleBar, @NonNull LinearLayout llSearch) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.groupCreateMemberList = groupCreateMemberList;
    this.groupCreateTitleBar = groupCreateTitleBar;
    this.llSearch = llSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactGroupMembersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactGroupMembersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters. Attachment is done by hand so bind
    // gets the layout root.
    View root = inflater.inflate(R.layout.contact_group_members_list, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactGroupMembersListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each lookup first records its ID in id, so a break reports exactly that view. A layout
    // missing ll_search passes three checks and names id/ll_search.
    missingId: {
      id = R.id.edt_search;
      ClearEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.group_create_member_list;
      ContactGroupListView groupCreateMemberList = ViewBindings.findChildViewById(rootView, id);
      if (groupCreateMemberList == null) {
        break missingId;
      }

      id = R.id.group_create_title_bar;
      TitleBarLayout groupCreateTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (groupCreateTitleBar == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeeded, and a root of another type fails the
      // cast with ClassCastException.
      return new ContactGroupMembersListBinding((LinearLayout) rootView, edtSearch,
          groupCreateMemberList, groupCreateTitleBar, llSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
