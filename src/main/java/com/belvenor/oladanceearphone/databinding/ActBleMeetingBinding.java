/*
 * Binds the act_ble_meeting layout: three ImageViews, a RelativeLayout and four TextViews, all
 * under a LinearLayout root. inflate builds the tree, and bind looks up the eight children in
 * declaration order. The binding is constructed only if each one is found, and every field is a
 * plain view with no nested binding. Any absent child stops the lookup and raises
 * NullPointerException with its resource name.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ActBleMeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivStartRecording;

  @NonNull
  public final RelativeLayout rlRecord;

  @NonNull
  public final TextView tvCurrentIndex;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvRecordingTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after each lookup succeeded, so no argument reaches it as null.
   */
  private ActBleMeetingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivMore, @NonNull ImageView ivStartRecording,
      @NonNull RelativeLayout rlRecord, @NonNull TextView tvCurrentIndex,
      @NonNull TextView tvLanguage, @NonNull TextView tvRecordingTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivStartRecording = ivStartRecording;
    this.rlRecord = rlRecord;
    this.tvCurrentIndex = tvCurrentIndex;
    this.tvLanguage = tvLanguage;
    this.tvRecordingTime = tvRecordingTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBleMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBleMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the return value the new root, which bind needs in order to find
    // children. Attaching, when requested, is done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.act_ble_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBleMeetingBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with id set to the first view that is missing.
    missingId: {
      // ViewBindings.findChildViewById searches only below rootView, so a root whose own id
      // matched would not satisfy this lookup.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_start_recording;
      ImageView ivStartRecording = ViewBindings.findChildViewById(rootView, id);
      if (ivStartRecording == null) {
        break missingId;
      }

      id = R.id.rl_record;
      RelativeLayout rlRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlRecord == null) {
        break missingId;
      }

      id = R.id.tv_current_index;
      TextView tvCurrentIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentIndex == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_recording_time;
      TextView tvRecordingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several arguments share a
      // type, so swapping two ImageViews or two TextViews would still compile.
      return new ActBleMeetingBinding((LinearLayout) rootView, ivBack, ivMore, ivStartRecording,
          rlRecord, tvCurrentIndex, tvLanguage, tvRecordingTime, tvTitle);
    }
    // Example: if iv_start_recording is absent, the message names that id, and rl_record and the
    // later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
