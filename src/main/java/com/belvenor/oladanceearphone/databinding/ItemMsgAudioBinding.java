/*
 * Holds references to the seven child views of the item_msg_audio layout under a ConstraintLayout
 * root: a Guideline, two ImageViews, two plain TextViews and two RTextViews from the ruffian
 * widget library. The inflate overloads build the tree and delegate to bind, which checks each of
 * the seven ids in field order and builds the holder only when all are present. Fields are final
 * once built, so a layout change that drops or renames an id shows up as a NullPointerException at
 * bind, not as a null field later.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;
import com.ruffian.library.widget.RTextView;

public final class ItemMsgAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout positioning helper, yet it is still a required child here:
   * removing it from the layout makes bind fail.
   */
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ImageView ivPlayState;

  @NonNull
  public final ImageView ivVoiceGraphic;

  @NonNull
  public final TextView tvAudioTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final RTextView tvTranslate;

  @NonNull
  public final RTextView tvTranslateText;

  private ItemMsgAudioBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline5,
      @NonNull ImageView ivPlayState, @NonNull ImageView ivVoiceGraphic,
      @NonNull TextView tvAudioTime, @NonNull TextView tvStartTime,
      @NonNull RTextView tvTranslate, @NonNull RTextView tvTranslateText) {
    this.rootView = rootView;
    this.guideline5 = guideline5;
    this.ivPlayState = ivPlayState;
    this.ivVoiceGraphic = ivVoiceGraphic;
    this.tvAudioTime = tvAudioTime;
    this.tvStartTime = tvStartTime;
    this.tvTranslate = tvTranslate;
    this.tvTranslateText = tvTranslateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_msg_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgAudioBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, R.id.guideline5);
      if (guideline5 == null) {
        id = R.id.guideline5;
        break missingId;
      }

      ImageView ivPlayState = ViewBindings.findChildViewById(rootView, R.id.iv_playState);
      if (ivPlayState == null) {
        id = R.id.iv_playState;
        break missingId;
      }

      ImageView ivVoiceGraphic = ViewBindings.findChildViewById(rootView, R.id.iv_voiceGraphic);
      if (ivVoiceGraphic == null) {
        id = R.id.iv_voiceGraphic;
        break missingId;
      }

      TextView tvAudioTime = ViewBindings.findChildViewById(rootView, R.id.tv_audioTime);
      if (tvAudioTime == null) {
        id = R.id.tv_audioTime;
        break missingId;
      }

      TextView tvStartTime = ViewBindings.findChildViewById(rootView, R.id.tv_startTime);
      if (tvStartTime == null) {
        id = R.id.tv_startTime;
        break missingId;
      }

      // findChildViewById returns its result through a generic type parameter, so the field type
      // must match the widget class declared in the layout. A mismatch surfaces as
      // ClassCastException at this assignment.
      RTextView tvTranslate = ViewBindings.findChildViewById(rootView, R.id.tv_translate);
      if (tvTranslate == null) {
        id = R.id.tv_translate;
        break missingId;
      }

      RTextView tvTranslateText = ViewBindings.findChildViewById(rootView, R.id.tv_translateText);
      if (tvTranslateText == null) {
        id = R.id.tv_translateText;
        break missingId;
      }

      return new ItemMsgAudioBinding((ConstraintLayout) rootView, guideline5, ivPlayState,
          ivVoiceGraphic, tvAudioTime, tvStartTime, tvTranslate, tvTranslateText);
    }
    // Reached only through a break from the labelled block, so id holds whichever of the seven ids
    // failed first. For example, it is R.id.iv_voiceGraphic when guideline5 and iv_playState exist
    // but iv_voiceGraphic does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
