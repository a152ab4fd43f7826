/*
 * Binds the outer chat message item layout, whose root is a LinearLayout, to five typed child
 * fields. inflate builds the tree from the layout resource and passes it to bind. bind finds each
 * child by id inside that tree, and the first child it cannot find aborts binding with a
 * NullPointerException naming that id. llReceiveOther and llSendOther are the containers this item
 * exposes for other content; the time label, right-side group and selection checkbox sit beside
 * them.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;

/**
 * The constructor is private, so a usable instance exists only after bind has found all five
 * children.
 */
public final class MessageAdapterItemContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llReceiveOther;

  @NonNull
  public final LinearLayout llSendOther;

  @NonNull
  public final TextView messageTopTimeTv;

  @NonNull
  public final RelativeLayout rightGroupLayout;

  @NonNull
  public final CheckBox selectCheckbox;

  private MessageAdapterItemContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llReceiveOther, @NonNull LinearLayout llSendOther,
      @NonNull TextView messageTopTimeTv, @NonNull RelativeLayout rightGroupLayout,
      @NonNull CheckBox selectCheckbox) {
    this.rootView = rootView;
    this.llReceiveOther = llReceiveOther;
    this.llSendOther = llSendOther;
    this.messageTopTimeTv = messageTopTimeTv;
    this.rightGroupLayout = rightGroupLayout;
    this.selectCheckbox = selectCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the caller is responsible for adding getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive LayoutParams; attaching stays manual, so a non-null
    // parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.message_adapter_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterItemContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Any null lookup breaks out of this block with id set to the missing view, skipping the
    // return.
    missingId: {
      id = R.id.ll_receive_other;
      LinearLayout llReceiveOther = ViewBindings.findChildViewById(rootView, id);
      if (llReceiveOther == null) {
        break missingId;
      }

      id = R.id.ll_send_other;
      LinearLayout llSendOther = ViewBindings.findChildViewById(rootView, id);
      if (llSendOther == null) {
        break missingId;
      }

      id = R.id.message_top_time_tv;
      TextView messageTopTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTopTimeTv == null) {
        break missingId;
      }

      // Lookups search only under the given root, so ids that other item layouts also use do not
      // clash here.
      id = R.id.right_group_layout;
      RelativeLayout rightGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightGroupLayout == null) {
        break missingId;
      }

      id = R.id.select_checkbox;
      CheckBox selectCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckbox == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the view passed in is not a
      // LinearLayout.
      return new MessageAdapterItemContentBinding((LinearLayout) rootView, llReceiveOther,
          llSendOther, messageTopTimeTv, rightGroupLayout, selectCheckbox);
    }
    // Resolves the int id to its resource name, so the message names the missing entry rather than
    // a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
