/*
 * Wraps the view tree of layout group_change_owner_act: a LinearLayout root with four required
 * children, a ClearEditText, a title bar, a LinearLayout and a RecyclerView. inflate creates the
 * tree and passes its root to bind. bind resolves the children in the order edt_keyword,
 * group_notice_title_bar, ll_search, recycler. It returns a binding only when all four exist;
 * otherwise it throws NullPointerException naming the first missing id. The fields are final and
 * set once.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollaria.library_common.widget.ClearEditText;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuigroup.R;

public final class GroupChangeOwnerActBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; bind casts the view it receives to LinearLayout, so another
   * root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText edtKeyword;

  @NonNull
  public final TitleBarLayout groupNoticeTitleBar;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView recycler;

  private GroupChangeOwnerActBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText edtKeyword, @NonNull TitleBarLayout groupNoticeTitleBar,
      @NonNull LinearLayout llSearch, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.edtKeyword = edtKeyword;
    this.groupNoticeTitleBar = groupNoticeTitleBar;
    this.llSearch = llSearch;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupChangeOwnerActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupChangeOwnerActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the layout's root, which bind needs.
    // Attaching happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.group_change_owner_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupChangeOwnerActBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.edt_keyword;
      // The generic lookup casts to ClearEditText at assignment, so a different view class under
      // edt_keyword throws ClassCastException instead of reaching the break.
      ClearEditText edtKeyword = ViewBindings.findChildViewById(rootView, id);
      if (edtKeyword == null) {
        break missingId;
      }

      id = R.id.group_notice_title_bar;
      TitleBarLayout groupNoticeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (groupNoticeTitleBar == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new GroupChangeOwnerActBinding((LinearLayout) rootView, edtKeyword,
          groupNoticeTitleBar, llSearch, recycler);
    }
    // For example, if edt_keyword and group_notice_title_bar are found but ll_search is not, the
    // loop of checks stops there, recycler is never looked up, and the message names ll_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
