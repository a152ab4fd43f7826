/*
 * Holds references to nine child views of the create_group_layout_new tree, including two EditText
 * fields and a RelativeLayout row. inflate builds the tree and passes it to bind. bind looks up
 * each child by id and constructs the object only when all nine are present; otherwise it throws
 * with the resource name of the first id it could not find.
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
import com.tencent.qcloud.tuikit.tuicontact.R;

public final class CreateGroupLayoutNewBinding implements ViewBinding {
  /**
   * Returned by getRoot. Typed LinearLayout because bind casts to that type, so the layout's root
   * element must match it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are final and non-null once construction succeeds; they are plain references into the
   * tree the caller owns.
   */
  @NonNull
  public final TitleBarLayout createGroupBar;

  @NonNull
  public final EditText edtIntro;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final RelativeLayout llLocation;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGroupNickTip;

  @NonNull
  public final TextView tvNameCount;

  @NonNull
  public final TextView tvRepeatName;

  /**
   * Only bind calls this, after every lookup has succeeded; the constructor itself validates
   * nothing.
   */
  private CreateGroupLayoutNewBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout createGroupBar, @NonNull EditText edtIntro,
      @NonNull EditText edtName, @NonNull ImageView ivLocation, @NonNull RelativeLayout llLocation,
      @NonNull TextView tvCount, @NonNull TextView tvGroupNickTip, @NonNull TextView tvNameCount,
      @NonNull TextView tvRepeatName) {
    this.rootView = rootView;
    this.createGroupBar = createGroupBar;
    this.edtIntro = edtIntro;
    this.edtName = edtName;
    this.ivLocation = ivLocation;
    this.llLocation = llLocation;
    this.tvCount = tvCount;
    this.tvGroupNickTip = tvGroupNickTip;
    this.tvNameCount = tvNameCount;
    this.tvRepeatName = tvRepeatName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateGroupLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent for layout parameters but never attaches there; attachment happens only
   * through addView when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static CreateGroupLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_group_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateGroupLayoutNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Each break skips the return. id keeps the last value assigned, which is the missing view's
    // id, and the throw below reports it.
    missingId: {
      id = R.id.create_group_bar;
      TitleBarLayout createGroupBar = ViewBindings.findChildViewById(rootView, id);
      if (createGroupBar == null) {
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

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ll_location;
      RelativeLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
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

      id = R.id.tv_name_count;
      TextView tvNameCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCount == null) {
        break missingId;
      }

      id = R.id.tv_repeat_name;
      TextView tvRepeatName = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatName == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast then fails with
      // ClassCastException if the root is not a LinearLayout.
      return new CreateGroupLayoutNewBinding((LinearLayout) rootView, createGroupBar, edtIntro,
          edtName, ivLocation, llLocation, tvCount, tvGroupNickTip, tvNameCount, tvRepeatName);
    }
    // Turns the numeric id into a readable package:id/entry name, e.g. one ending in id/edt_name
    // when the name field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
