/*
 * Wraps the contact_search_user_group_activity layout: a LinearLayout root and five views found
 * under it, which are a ClearEditText, a LinearLayout, a RecyclerView and two TextViews. inflate
 * produces the tree and passes it to bind. bind checks each id in turn and builds the object only
 * when none is missing; otherwise it throws NullPointerException with the first missing resource
 * name.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollaria.library_common.widget.ClearEditText;
import com.tencent.qcloud.tuikit.tuicontact.R;

public final class ContactSearchUserGroupActivityBinding implements ViewBinding {
  /**
   * getRoot returns this; the five public fields reference views within its tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText edtSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSearchKeyword;

  private ContactSearchUserGroupActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText edtSearch, @NonNull LinearLayout llSearch,
      @NonNull RecyclerView recycler, @NonNull TextView tvCancel,
      @NonNull TextView tvSearchKeyword) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.llSearch = llSearch;
    this.recycler = recycler;
    this.tvCancel = tvCancel;
    this.tvSearchKeyword = tvSearchKeyword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactSearchUserGroupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, because the parent is null and attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactSearchUserGroupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for it, while false keeps the
    // inflated root as the return value for bind.
    View root = inflater.inflate(R.layout.contact_search_user_group_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactSearchUserGroupActivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.edt_search;
      ClearEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The generic lookup is cast to RecyclerView at this assignment, so a different view type
      // under recycler throws ClassCastException instead of reaching the null check.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_search_keyword;
      TextView tvSearchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchKeyword == null) {
        break missingId;
      }

      return new ContactSearchUserGroupActivityBinding((LinearLayout) rootView, edtSearch, llSearch,
          recycler, tvCancel, tvSearchKeyword);
    }
    // Only a break gets here. For example, with tv_cancel absent, id still holds R.id.tv_cancel
    // and the message ends in id/tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
