/*
 * Gives typed access to the chat_fragment layout, whose root is a KeyboardListenRelativeLayout
 * holding the chat view and a talk overlay with a wave view, two containers and a tip text. Calls
 * go inflate, then bind, then the private constructor. bind takes the root as one field without
 * any lookup. It then searches for the five child ids in turn and throws, naming the first missing
 * one, if any search fails. A binding that is returned therefore has all six view fields set.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.RecordWaveView;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.KeyboardListenRelativeLayout;

public final class ChatFragmentBinding implements ViewBinding {
  /**
   * Holds the same object as chatKeyboardRoot; both come from the one root view given to bind.
   */
  @NonNull
  private final KeyboardListenRelativeLayout rootView;

  @NonNull
  public final KeyboardListenRelativeLayout chatKeyboardRoot;

  @NonNull
  public final ChatView chatLayout;

  @NonNull
  public final RecordWaveView ivRecord;

  @NonNull
  public final RelativeLayout rlTalkLayout;

  @NonNull
  public final RelativeLayout rlTalkRoot;

  @NonNull
  public final TextView tvTalkTips;

  private ChatFragmentBinding(@NonNull KeyboardListenRelativeLayout rootView,
      @NonNull KeyboardListenRelativeLayout chatKeyboardRoot, @NonNull ChatView chatLayout,
      @NonNull RecordWaveView ivRecord, @NonNull RelativeLayout rlTalkLayout,
      @NonNull RelativeLayout rlTalkRoot, @NonNull TextView tvTalkTips) {
    this.rootView = rootView;
    this.chatKeyboardRoot = chatKeyboardRoot;
    this.chatLayout = chatLayout;
    this.ivRecord = ivRecord;
    this.rlTalkLayout = rlTalkLayout;
    this.rlTalkRoot = rlTalkRoot;
    this.tvTalkTips = tvTalkTips;
  }

  @Override
  @NonNull
  public KeyboardListenRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and leaves the optional addView to the next step, so the view is
    // never added to parent twice.
    View root = inflater.inflate(R.layout.chat_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout's root doubles as this field, so it is cast rather than searched for and can
      // never be reported missing. A root of any other type throws ClassCastException here, before
      // any id is checked.
      KeyboardListenRelativeLayout chatKeyboardRoot = (KeyboardListenRelativeLayout) rootView;

      // Five lookups follow in the order chat_layout, iv_record, rl_talk_layout, rl_talk_root,
      // tv_talk_tips. Each one sets id first, so when a search returns null the break leaves id
      // pointing at that view. For example, if the wave view is absent, the error names iv_record
      // and the three talk lookups are skipped.
      id = R.id.chat_layout;
      ChatView chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.iv_record;
      RecordWaveView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.rl_talk_layout;
      RelativeLayout rlTalkLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTalkLayout == null) {
        break missingId;
      }

      id = R.id.rl_talk_root;
      RelativeLayout rlTalkRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlTalkRoot == null) {
        break missingId;
      }

      id = R.id.tv_talk_tips;
      TextView tvTalkTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkTips == null) {
        break missingId;
      }

      // rootView and chatKeyboardRoot receive the same object, cast twice.
      return new ChatFragmentBinding((KeyboardListenRelativeLayout) rootView, chatKeyboardRoot,
          chatLayout, ivRecord, rlTalkLayout, rlTalkRoot, tvTalkTips);
    }
    // Reached only through a break, so id is always the id of the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
