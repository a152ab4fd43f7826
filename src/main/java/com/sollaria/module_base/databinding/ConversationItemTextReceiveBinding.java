/*
 * Binds conversation_item_text_receive, a layout that is a single TextView with no children. The
 * root is exposed both as contentTextView and through getRoot. bind only checks the root for null
 * and casts it.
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
 * A view binding for layout conversation_item_text_receive.xml file.
 */
public final class ConversationItemTextReceiveBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same instance as rootView.
   */
  @NonNull
  public final TextView contentTextView;

  private ConversationItemTextReceiveBinding(@NonNull TextView rootView,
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
  public static ConversationItemTextReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemTextReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflated TextView is returned instead of the parent.
    View root = inflater.inflate(R.layout.conversation_item_text_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemTextReceiveBinding bind(@NonNull View rootView) {
    // Needed because casting null would succeed and leave the binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView; any other view type throws ClassCastException.
    TextView contentTextView = (TextView) rootView;

    return new ConversationItemTextReceiveBinding((TextView) rootView, contentTextView);
  }
}
