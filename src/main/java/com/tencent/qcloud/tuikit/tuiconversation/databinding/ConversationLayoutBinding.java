/*
 * Gives typed access to the views of the conversation_layout resource: its root RelativeLayout,
 * the ConversationListLayout and the llEmpty RelativeLayout. Both inflate overloads end in bind,
 * and bind can also wrap a view inflated elsewhere. bind finds each child by id and throws, naming
 * the id, if one is absent, so a returned binding has no null field.
 */
package com.tencent.qcloud.tuikit.tuiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuiconversation.R;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationListLayout;

public final class ConversationLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConversationListLayout conversationList;

  @NonNull
  public final RelativeLayout llEmpty;

  private ConversationLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ConversationListLayout conversationList, @NonNull RelativeLayout llEmpty) {
    this.rootView = rootView;
    this.conversationList = conversationList;
    this.llEmpty = llEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so parent only supplies layout params. The root is then
   * added by hand when attachToParent is true, which fails with a NullPointerException if parent
   * is null.
   */
  @NonNull
  public static ConversationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block at the first missing view. That skips the
    // return and leaves id holding the missing view's id.
    missingId: {
      id = R.id.conversation_list;
      ConversationListLayout conversationList = ViewBindings.findChildViewById(rootView, id);
      if (conversationList == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      RelativeLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      return new ConversationLayoutBinding((RelativeLayout) rootView, conversationList, llEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
