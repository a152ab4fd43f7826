/*
 * Gives typed access to the six child views of the item_msg_list layout under a FrameLayout root:
 * an ImageView iv_head, an RTextView tv_head and four TextViews. Every entry point ends in bind,
 * which looks the children up in field order and returns a holder only when all six exist, so the
 * public fields are non-null on any instance.
 */
package com.belvenor.oladanceearphone.databinding;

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

import com.belvenor.oladanceearphone.R;
import com.ruffian.library.widget.RTextView;

public final class ItemMsgListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivHead;

  /**
   * tv_head and iv_head are separate ids with different widget types, and bind requires both to be
   * present regardless of which one a caller shows.
   */
  @NonNull
  public final RTextView tvHead;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTime;

  private ItemMsgListBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivHead,
      @NonNull RTextView tvHead, @NonNull TextView tvMsg, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvHead = tvHead;
    this.tvMsg = tvMsg;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for the root that suit that container,
    // which keeps the root's layout width and height attributes. The one-argument overload
    // inflates with a null parent, so those attributes are dropped.
    View root = inflater.inflate(R.layout.item_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      ImageView ivHead = ViewBindings.findChildViewById(rootView, R.id.iv_head);
      if (ivHead == null) {
        id = R.id.iv_head;
        break missingId;
      }

      RTextView tvHead = ViewBindings.findChildViewById(rootView, R.id.tv_head);
      if (tvHead == null) {
        id = R.id.tv_head;
        break missingId;
      }

      TextView tvMsg = ViewBindings.findChildViewById(rootView, R.id.tv_msg);
      if (tvMsg == null) {
        id = R.id.tv_msg;
        break missingId;
      }

      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      TextView tvNum = ViewBindings.findChildViewById(rootView, R.id.tv_num);
      if (tvNum == null) {
        id = R.id.tv_num;
        break missingId;
      }

      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        id = R.id.tv_time;
        break missingId;
      }

      return new ItemMsgListBinding((FrameLayout) rootView, ivHead, tvHead, tvMsg, tvName, tvNum,
          tvTime);
    }
    // For example, if a layout has iv_head, tv_head, tv_msg and tv_name but no tv_num, bind stops
    // at the tv_num check, and the message is the fixed prefix followed by the full resource name
    // ending in id/tv_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
