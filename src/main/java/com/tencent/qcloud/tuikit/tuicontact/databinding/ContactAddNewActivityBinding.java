/*
 * Maps layout contact_add_new_activity onto eight final fields: a FrameLayout, three LinearLayouts
 * and four TextViews, all under a LinearLayout root. Construction runs inflate, then bind, then
 * the private constructor. bind checks the ids in declaration order and either returns a fully
 * populated binding or throws for the first id it cannot find.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuicontact.R;

public final class ContactAddNewActivityBinding implements ViewBinding {
  /**
   * The root of the inflated tree; getRoot returns this same view on every call.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frBack;

  @NonNull
  public final LinearLayout llNearGroup;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TextView tvFindGroup;

  @NonNull
  public final TextView tvFindUser;

  @NonNull
  public final TextView tvScanHint;

  @NonNull
  public final TextView tvSearchHint;

  /**
   * Only bind calls this constructor, and it does so after confirming all eight children, so no
   * field is ever null.
   */
  private ContactAddNewActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frBack,
      @NonNull LinearLayout llNearGroup, @NonNull LinearLayout llScan, @NonNull LinearLayout llSearch,
      @NonNull TextView tvFindGroup, @NonNull TextView tvFindUser, @NonNull TextView tvScanHint,
      @NonNull TextView tvSearchHint) {
    this.rootView = rootView;
    this.frBack = frBack;
    this.llNearGroup = llNearGroup;
    this.llScan = llScan;
    this.llSearch = llSearch;
    this.tvFindGroup = tvFindGroup;
    this.tvFindUser = tvFindUser;
    this.tvScanHint = tvScanHint;
    this.tvSearchHint = tvSearchHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactAddNewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactAddNewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens through addView, which
    // throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.contact_add_new_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactAddNewActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block turns every failed lookup into one exit, and id keeps the value of the
    // lookup that broke out.
    missingId: {
      id = R.id.fr_back;
      FrameLayout frBack = ViewBindings.findChildViewById(rootView, id);
      if (frBack == null) {
        break missingId;
      }

      id = R.id.ll_near_group;
      LinearLayout llNearGroup = ViewBindings.findChildViewById(rootView, id);
      if (llNearGroup == null) {
        break missingId;
      }

      // If ll_scan and tv_search_hint were both missing, the break here would happen first, so
      // only ll_scan would be named in the exception.
      id = R.id.ll_scan;
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.tv_find_group;
      TextView tvFindGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvFindGroup == null) {
        break missingId;
      }

      id = R.id.tv_find_user;
      TextView tvFindUser = ViewBindings.findChildViewById(rootView, id);
      if (tvFindUser == null) {
        break missingId;
      }

      id = R.id.tv_scan_hint;
      TextView tvScanHint = ViewBindings.findChildViewById(rootView, id);
      if (tvScanHint == null) {
        break missingId;
      }

      id = R.id.tv_search_hint;
      TextView tvSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHint == null) {
        break missingId;
      }

      return new ContactAddNewActivityBinding((LinearLayout) rootView, frBack, llNearGroup, llScan,
          llSearch, tvFindGroup, tvFindUser, tvScanHint, tvSearchHint);
    }
    // The numeric id is replaced by its resource name so the message identifies which layout child
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
