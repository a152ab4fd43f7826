/*
 * Gives direct field access to the views of the message_adapter_content_receive_audio layout,
 * whose root is a MaxWidthLinearLayout. The inflate overloads inflate the layout without attaching
 * it, attach it by hand if asked, and pass the root to bind. bind requires four child IDs and
 * throws a NullPointerException naming the first one missing.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.surfaceviewanimation.GifViewAnimation;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MaxWidthLinearLayout;

public final class MessageAdapterContentReceiveAudioBinding implements ViewBinding {
  /**
   * This field and audioContentLl hold the same object, because bind passes the root for both
   * constructor arguments.
   */
  @NonNull
  private final MaxWidthLinearLayout rootView;

  @NonNull
  public final MaxWidthLinearLayout audioContentLl;

  @NonNull
  public final ImageView ivUnread;

  @NonNull
  public final LinearLayout llReceiveAudio;

  @NonNull
  public final GifViewAnimation receiveAudioPlayIv;

  @NonNull
  public final TextView receiveAudioTimeTv;

  private MessageAdapterContentReceiveAudioBinding(@NonNull MaxWidthLinearLayout rootView,
                                                   @NonNull MaxWidthLinearLayout audioContentLl, @NonNull ImageView ivUnread,
                                                   @NonNull LinearLayout llReceiveAudio,
                                                   @NonNull GifViewAnimation receiveAudioPlayIv,
                                                   @NonNull TextView receiveAudioTimeTv) {
    this.rootView = rootView;
    this.audioContentLl = audioContentLl;
    this.ivUnread = ivUnread;
    this.llReceiveAudio = llReceiveAudio;
    this.receiveAudioPlayIv = receiveAudioPlayIv;
    this.receiveAudioTimeTv = receiveAudioTimeTv;
  }

  @Override
  @NonNull
  public MaxWidthLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentReceiveAudioBinding inflate(
          @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentReceiveAudioBinding inflate(
          @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_adapter_content_receive_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentReceiveAudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as audioContentLl, and no lookup is done for it, so it can never be
      // reported as missing. If the root is not a MaxWidthLinearLayout, this cast throws
      // ClassCastException before any child is searched.
      MaxWidthLinearLayout audioContentLl = (MaxWidthLinearLayout) rootView;

      // id is set before each search so that, after a break, it names the first view not found.
      // For example, a layout missing only ll_receive_audio fails with that ID, and the remaining
      // two lookups are skipped.
      id = R.id.iv_unread;
      ImageView ivUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivUnread == null) {
        break missingId;
      }

      id = R.id.ll_receive_audio;
      LinearLayout llReceiveAudio = ViewBindings.findChildViewById(rootView, id);
      if (llReceiveAudio == null) {
        break missingId;
      }

      id = R.id.receive_audio_play_iv;
      GifViewAnimation receiveAudioPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (receiveAudioPlayIv == null) {
        break missingId;
      }

      id = R.id.receive_audio_time_tv;
      TextView receiveAudioTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (receiveAudioTimeTv == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. The same root object is passed twice,
      // once as rootView and once as audioContentLl.
      return new MessageAdapterContentReceiveAudioBinding((MaxWidthLinearLayout) rootView,
              audioContentLl, ivUnread, llReceiveAudio, receiveAudioPlayIv, receiveAudioTimeTv);
    }
    // Runs only after a break. The numeric ID left in id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
