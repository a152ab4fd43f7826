/*
 * Gives typed access to the select_member_list_act layout: a LinearLayout root with a
 * ClearEditText, a TitleBarLayout, a LinearLayout container and a RecyclerView. inflate builds the
 * tree, optionally attaches it, and delegates to bind. bind resolves all four children by ID
 * before constructing. A missing child aborts with an exception naming it, so code holding an
 * instance can use every field without null checks.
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

public final class SelectMemberListActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText edtKeyword;

  @NonNull
  public final TitleBarLayout groupNoticeTitleBar;

  /**
   * A nested LinearLayout found by its own ID; it is distinct from rootView, which is never
   * matched by a child lookup.
   */
  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView recycler;

  private SelectMemberListActBinding(@NonNull LinearLayout rootView,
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
  public static SelectMemberListActBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectMemberListActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters; the manual addView below keeps bind working
    // on the inflated root.
    View root = inflater.inflate(R.layout.select_member_list_act, parent, false);
    // When true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectMemberListActBinding bind(@NonNull View rootView) {
    int id;
    // Resolves edit text, title bar, search container, then list. Whichever is first absent is
    // reported, with id holding that ID at the break.
    missingId: {
      id = R.id.edt_keyword;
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

      // All four children exist at this point; only the cast of the root to LinearLayout can still
      // fail.
      return new SelectMemberListActBinding((LinearLayout) rootView, edtKeyword,
          groupNoticeTitleBar, llSearch, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
