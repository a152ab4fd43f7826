/*
 * Binds conversation_item_tip, a layout made of one TextView that is both the root and tvTip. bind
 * does no lookups; it checks the root for null and casts it.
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
 * A view binding for layout conversation_item_tip.xml file.
 */
public final class ConversationItemTipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Always the same object that getRoot returns.
   */
  @NonNull
  public final TextView tvTip;

  private ConversationItemTipBinding(@NonNull TextView rootView, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the TextView itself because attachToRoot is false; addView below
    // attaches it when requested.
    View root = inflater.inflate(R.layout.conversation_item_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemTipBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so null is caught here instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView throws ClassCastException.
    TextView tvTip = (TextView) rootView;

    return new ConversationItemTipBinding((TextView) rootView, tvTip);
  }
}
