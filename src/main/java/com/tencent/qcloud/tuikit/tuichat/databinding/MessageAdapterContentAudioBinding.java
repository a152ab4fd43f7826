/*
 * Binds the message_adapter_content_audio layout, whose root is a MaxWidthLinearLayout, to public
 * final fields holding two parallel sets of views, each a LinearLayout with a GifViewAnimation and
 * a TextView, plus one ImageView. The root is also exposed as audioContentLl, so that field and
 * getRoot return the same object. inflate creates the tree and passes its root to bind, which
 * casts the root first and then looks up seven children in order. bind either returns a binding
 * with every field set or throws naming the first missing id.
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

public final class MessageAdapterContentAudioBinding implements ViewBinding {
  /**
   * Same object as audioContentLl; getRoot returns it under its MaxWidthLinearLayout type.
   */
  @NonNull
  private final MaxWidthLinearLayout rootView;

  /**
   * Not a separate child: bind assigns it from the root itself, so changes made through this field
   * and through getRoot affect one view.
   */
  @NonNull
  public final MaxWidthLinearLayout audioContentLl;

  @NonNull
  public final ImageView ivUnread;

  @NonNull
  public final LinearLayout llReceiveAudio;

  @NonNull
  public final LinearLayout llSendAudio;

  @NonNull
  public final GifViewAnimation receiveAudioPlayIv;

  @NonNull
  public final TextView receiveAudioTimeTv;

  @NonNull
  public final GifViewAnimation sendAudioPlayIv;

  @NonNull
  public final TextView sendAudioTimeTv;

  /**
   * Receives the root twice, once as rootView and once as audioContentLl; the constructor stores
   * both without checking.
   */
  private MessageAdapterContentAudioBinding(@NonNull MaxWidthLinearLayout rootView,
      @NonNull MaxWidthLinearLayout audioContentLl, @NonNull ImageView ivUnread,
      @NonNull LinearLayout llReceiveAudio, @NonNull LinearLayout llSendAudio,
      @NonNull GifViewAnimation receiveAudioPlayIv, @NonNull TextView receiveAudioTimeTv,
      @NonNull GifViewAnimation sendAudioPlayIv, @NonNull TextView sendAudioTimeTv) {
    this.rootView = rootView;
    this.audioContentLl = audioContentLl;
    this.ivUnread = ivUnread;
    this.llReceiveAudio = llReceiveAudio;
    this.llSendAudio = llSendAudio;
    this.receiveAudioPlayIv = receiveAudioPlayIv;
    this.receiveAudioTimeTv = receiveAudioTimeTv;
    this.sendAudioPlayIv = sendAudioPlayIv;
    this.sendAudioTimeTv = sendAudioTimeTv;
  }

  @Override
  @NonNull
  public MaxWidthLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the MaxWidthLinearLayout root that bind casts;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.message_adapter_content_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentAudioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken from the root by a direct cast because findChildViewById skips rootView itself. The
      // cast runs before any lookup, so a wrong root type throws ClassCastException before id is
      // ever assigned, never reaching the missing-id path.
      MaxWidthLinearLayout audioContentLl = (MaxWidthLinearLayout) rootView;

      id = R.id.iv_unread;
      // Lookups run in order iv_unread, ll_receive_audio, ll_send_audio, receive_audio_play_iv,
      // receive_audio_time_tv, send_audio_play_iv, send_audio_time_tv; the first null one ends the
      // block.
      ImageView ivUnread = ViewBindings.findChildViewById(rootView, id);
      if (ivUnread == null) {
        break missingId;
      }

      id = R.id.ll_receive_audio;
      LinearLayout llReceiveAudio = ViewBindings.findChildViewById(rootView, id);
      if (llReceiveAudio == null) {
        break missingId;
      }

      id = R.id.ll_send_audio;
      LinearLayout llSendAudio = ViewBindings.findChildViewById(rootView, id);
      if (llSendAudio == null) {
        break missingId;
      }

      id = R.id.receive_audio_play_iv;
      // Cast to GifViewAnimation at assignment, so a view with this id of another class throws
      // ClassCastException instead of being reported as missing.
      GifViewAnimation receiveAudioPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (receiveAudioPlayIv == null) {
        break missingId;
      }

      id = R.id.receive_audio_time_tv;
      TextView receiveAudioTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (receiveAudioTimeTv == null) {
        break missingId;
      }

      id = R.id.send_audio_play_iv;
      GifViewAnimation sendAudioPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (sendAudioPlayIv == null) {
        break missingId;
      }

      id = R.id.send_audio_time_tv;
      TextView sendAudioTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (sendAudioTimeTv == null) {
        break missingId;
      }

      // The root is cast a second time here and passed beside audioContentLl, so both constructor
      // arguments are the same instance.
      return new MessageAdapterContentAudioBinding((MaxWidthLinearLayout) rootView, audioContentLl,
          ivUnread, llReceiveAudio, llSendAudio, receiveAudioPlayIv, receiveAudioTimeTv,
          sendAudioPlayIv, sendAudioTimeTv);
    }
    // id was set just before the lookup that returned null, and getResourceName converts it into
    // the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
