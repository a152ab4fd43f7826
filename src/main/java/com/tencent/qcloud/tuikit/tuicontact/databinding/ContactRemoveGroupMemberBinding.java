/*
 * Binds the contact_remove_group_member layout, whose root is a LinearLayout, to five views below
 * it: a ClearEditText, a ContactListView, a TitleBarLayout, a LinearLayout and a TextView. inflate
 * creates the tree from the layout and always finishes in bind, while bind can also wrap an
 * existing tree. Both paths yield an object only after all five views are found; otherwise they
 * throw NullPointerException naming the first missing id.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollaria.library_common.widget.ClearEditText;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;

/**
 * Final, and built only through bind because the constructor is private.
 */
public final class ContactRemoveGroupMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText edtSearch;

  @NonNull
  public final ContactListView groupCreateMemberList;

  @NonNull
  public final TitleBarLayout groupCreateTitleBar;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TextView tvDone;

  private ContactRemoveGroupMemberBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText edtSearch, @NonNull ContactListView groupCreateMemberList,
      @NonNull TitleBarLayout groupCreateTitleBar, @NonNull LinearLayout llSearch,
      @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.groupCreateMemberList = groupCreateMemberList;
    this.groupCreateTitleBar = groupCreateTitleBar;
    this.llSearch = llSearch;
    this.tvDone = tvDone;
  }

  /**
   * Narrows the interface's View return type to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactRemoveGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and bind runs on it directly.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactRemoveGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_remove_group_member, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, so it needs a
    // real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactRemoveGroupMemberBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // id is reassigned before every lookup so that the code after this block knows which one
    // failed.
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

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // The root must be a LinearLayout here; a root of another type throws ClassCastException
      // once all five lookups pass.
      return new ContactRemoveGroupMemberBinding((LinearLayout) rootView, edtSearch,
          groupCreateMemberList, groupCreateTitleBar, llSearch, tvDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
