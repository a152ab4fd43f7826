/*
 * Wraps the audio_popup_wi_vo layout in an object whose public final fields point at its
 * FrameLayout root, the rc_audio_state_image ImageView and the rc_audio_state_text and
 * rc_audio_timer TextViews. Both inflate overloads end in bind, so bind is the one place where
 * views are looked up and checked. Once built, the binding keeps the same view instances for its
 * whole life and never looks them up again.
 */
package com.sollaria.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollaria.module_base.R;

/**
 * A view binding for layout audio_popup_wi_vo.xml file.
 */
public final class AudioPopupWiVoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView rcAudioStateImage;

  @NonNull
  public final TextView rcAudioStateText;

  @NonNull
  public final TextView rcAudioTimer;

  private AudioPopupWiVoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView rcAudioStateImage, @NonNull TextView rcAudioStateText,
      @NonNull TextView rcAudioTimer) {
    this.rootView = rootView;
    this.rcAudioStateImage = rcAudioStateImage;
    this.rcAudioStateText = rcAudioStateText;
    this.rcAudioTimer = rcAudioTimer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPopupWiVoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPopupWiVoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent then only supplies layout
    // params, and LayoutInflater returns the inflated root instead of the parent. bind needs that
    // root, so attaching is done by hand just below.
    View root = inflater.inflate(R.layout.audio_popup_wi_vo, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPopupWiVoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run inside a labeled block. The first one that returns null breaks out with id still
    // set to that view's id. If every lookup succeeds, the method returns from inside the block
    // and never reaches the throw.
    missingId: {
      id = R.id.rc_audio_state_image;
      ImageView rcAudioStateImage = ViewBindings.findChildViewById(rootView, id);
      if (rcAudioStateImage == null) {
        break missingId;
      }

      id = R.id.rc_audio_state_text;
      TextView rcAudioStateText = ViewBindings.findChildViewById(rootView, id);
      if (rcAudioStateText == null) {
        break missingId;
      }

      id = R.id.rc_audio_timer;
      TextView rcAudioTimer = ViewBindings.findChildViewById(rootView, id);
      if (rcAudioTimer == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout; any other root type makes this cast throw
      // ClassCastException.
      return new AudioPopupWiVoBinding((FrameLayout) rootView, rcAudioStateImage, rcAudioStateText,
          rcAudioTimer);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // names the missing view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
