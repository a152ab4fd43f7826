/*
 * Binds conversation_item_text_send, whose whole layout is one TextView. That TextView is returned
 * by getRoot and also held as contentTextView. There are no child lookups: bind rejects a null
 * root and casts it.
 */
package com.sollaria.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sollaria.module_base.R;

/**
 * A view binding for layout conversation_item_text_send.xml file.
 */
public final class ConversationItemTextSendBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Points at the root TextView itself, not at a child.
   */
  @NonNull
  public final TextView contentTextView;

  private ConversationItemTextSendBinding(@NonNull TextView rootView,
      @NonNull TextView contentTextView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemTextSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemTextSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the TextView, not the parent, as the value passed to
    // bind.
    View root = inflater.inflate(R.layout.conversation_item_text_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemTextSendBinding bind(@NonNull View rootView) {
    // Stops a null root early, since the cast below would pass null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a TextView.
    TextView contentTextView = (TextView) rootView;

    return new ConversationItemTextSendBinding((TextView) rootView, contentTextView);
  }
}
