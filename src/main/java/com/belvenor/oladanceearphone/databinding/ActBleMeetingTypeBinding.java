/*
 * Binds the act_ble_meeting_type layout: two RecyclerViews and a recording TextView under a
 * LinearLayout root. inflate creates the tree, and bind looks up rec_language, rec_meeting_type
 * and tv_recording in that order before building the instance. The first missing id aborts binding
 * with a NullPointerException naming it.
 */
package com.belvenor.oladanceearphone.databinding;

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

import com.belvenor.oladanceearphone.R;

public final class ActBleMeetingTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recLanguage;

  @NonNull
  public final RecyclerView recMeetingType;

  @NonNull
  public final TextView tvRecording;

  private ActBleMeetingTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recLanguage, @NonNull RecyclerView recMeetingType,
      @NonNull TextView tvRecording) {
    this.rootView = rootView;
    this.recLanguage = recLanguage;
    this.recMeetingType = recMeetingType;
    this.tvRecording = tvRecording;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBleMeetingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBleMeetingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when a parent is given; the
    // parent then only decides its layout params.
    View root = inflater.inflate(R.layout.act_ble_meeting_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBleMeetingTypeBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with id set to the first view that is missing.
    missingId: {
      id = R.id.rec_language;
      RecyclerView recLanguage = ViewBindings.findChildViewById(rootView, id);
      if (recLanguage == null) {
        break missingId;
      }

      id = R.id.rec_meeting_type;
      RecyclerView recMeetingType = ViewBindings.findChildViewById(rootView, id);
      if (recMeetingType == null) {
        break missingId;
      }

      id = R.id.tv_recording;
      TextView tvRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvRecording == null) {
        break missingId;
      }

      // Both lists have the same type, so only this argument order keeps recLanguage and
      // recMeetingType from being swapped.
      return new ActBleMeetingTypeBinding((LinearLayout) rootView, recLanguage, recMeetingType,
          tvRecording);
    }
    // Example: a root holding both lists but no tv_recording ends here with id R.id.tv_recording.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
