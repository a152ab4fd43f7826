/*
 * Wraps the layout_chat_bottom_normal layout and exposes its eleven child views as typed public
 * fields: an RTextView, five ImageView fields, an REditText, an AudioRecordView and three
 * containers of ConstraintLayout, LinearLayout and FrameLayout type. Either inflate overload
 * creates the tree from that layout and passes it to bind. Bind runs the eleven lookups in a fixed
 * order and returns only once all of them are found; otherwise it throws NullPointerException
 * naming the first missing id.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.visualizer.amplitude.AudioRecordView;

public final class LayoutChatBottomNormalBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout returned by getRoot; it is a different object from
   * layoutInputAudioOrText, which is found by searching the root's descendants and so cannot be
   * the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnInputAudioRecord;

  @NonNull
  public final ImageView btnMoreFunction;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final ImageView btnSwitchInputAudio;

  @NonNull
  public final ImageView btnSwitchInputText;

  @NonNull
  public final ImageView btnVoice;

  @NonNull
  public final REditText editInputText;

  @NonNull
  public final AudioRecordView ivSoundGraphic;

  @NonNull
  public final ConstraintLayout layoutInputAudioOrText;

  @NonNull
  public final LinearLayout layoutSend;

  @NonNull
  public final FrameLayout layoutSwitch;

  /**
   * Private, so only bind can create an instance, and only after all eleven lookups succeed; the
   * arguments map one to one onto the fields.
   */
  private LayoutChatBottomNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView btnInputAudioRecord, @NonNull ImageView btnMoreFunction,
      @NonNull ImageView btnSend, @NonNull ImageView btnSwitchInputAudio,
      @NonNull ImageView btnSwitchInputText, @NonNull ImageView btnVoice,
      @NonNull REditText editInputText, @NonNull AudioRecordView ivSoundGraphic,
      @NonNull ConstraintLayout layoutInputAudioOrText, @NonNull LinearLayout layoutSend,
      @NonNull FrameLayout layoutSwitch) {
    this.rootView = rootView;
    this.btnInputAudioRecord = btnInputAudioRecord;
    this.btnMoreFunction = btnMoreFunction;
    this.btnSend = btnSend;
    this.btnSwitchInputAudio = btnSwitchInputAudio;
    this.btnSwitchInputText = btnSwitchInputText;
    this.btnVoice = btnVoice;
    this.editInputText = editInputText;
    this.ivSoundGraphic = ivSoundGraphic;
    this.layoutInputAudioOrText = layoutInputAudioOrText;
    this.layoutSend = layoutSend;
    this.layoutSwitch = layoutSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatBottomNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatBottomNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params and never attaches the view itself; the
    // explicit addView below does that when attachToParent is true, which also requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_chat_bottom_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatBottomNormalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The label lets any of the eleven checks jump straight to the error path with id set to the
    // view that failed; for example, if btn_send is absent, btn_inputAudioRecord and
    // btn_moreFunction were already found, id is R.id.btn_send, and the remaining eight views are
    // never searched.
    missingId: {
      id = R.id.btn_inputAudioRecord;
      RTextView btnInputAudioRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnInputAudioRecord == null) {
        break missingId;
      }

      id = R.id.btn_moreFunction;
      ImageView btnMoreFunction = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreFunction == null) {
        break missingId;
      }

      id = R.id.btn_send;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_switchInputAudio;
      ImageView btnSwitchInputAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchInputAudio == null) {
        break missingId;
      }

      id = R.id.btn_switchInputText;
      ImageView btnSwitchInputText = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchInputText == null) {
        break missingId;
      }

      id = R.id.btn_voice;
      ImageView btnVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.edit_inputText;
      REditText editInputText = ViewBindings.findChildViewById(rootView, id);
      if (editInputText == null) {
        break missingId;
      }

      // The lookup is generic, so a view with this id that is not an AudioRecordView fails on
      // assignment with ClassCastException rather than returning null.
      id = R.id.iv_soundGraphic;
      AudioRecordView ivSoundGraphic = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundGraphic == null) {
        break missingId;
      }

      id = R.id.layout_inputAudioOrText;
      ConstraintLayout layoutInputAudioOrText = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputAudioOrText == null) {
        break missingId;
      }

      id = R.id.layout_send;
      LinearLayout layoutSend = ViewBindings.findChildViewById(rootView, id);
      if (layoutSend == null) {
        break missingId;
      }

      id = R.id.layout_switch;
      FrameLayout layoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitch == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-view error.
      return new LayoutChatBottomNormalBinding((ConstraintLayout) rootView, btnInputAudioRecord,
          btnMoreFunction, btnSend, btnSwitchInputAudio, btnSwitchInputText, btnVoice, editInputText,
          ivSoundGraphic, layoutInputAudioOrText, layoutSend, layoutSwitch);
    }
    // Reached only through a break, so id is always the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
