/*
 * Wraps the item_voice_record layout, holding its three text views, tvAudioDuration, tvTest and
 * tvTime, as typed fields over a ConstraintLayout root. Inflate creates the tree from that layout
 * and passes it to bind. Bind finds every view before building the object, so a constructed
 * instance never holds a null field.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ItemVoiceRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAudioDuration;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final TextView tvTime;

  private ItemVoiceRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAudioDuration, @NonNull TextView tvTest, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvAudioDuration = tvAudioDuration;
    this.tvTest = tvTest;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root is created detached, with parent used only for layout params; a caller that passes
    // attachToParent true must supply a non-null parent.
    View root = inflater.inflate(R.layout.item_voice_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order; the first absent view ends the search and id then holds its id,
    // for example R.id.tv_test if only tv_test is missing.
    missingId: {
      id = R.id.tv_audioDuration;
      TextView tvAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDuration == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemVoiceRecordBinding((ConstraintLayout) rootView, tvAudioDuration, tvTest,
          tvTime);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
