/*
 * Binds the item_help_back layout, a LinearLayout row holding an avatar image, an image list, a
 * message and a time label, to typed fields. Both inflate overloads inflate the layout and pass
 * its root to bind. bind resolves four child ids in field order and throws a NullPointerException
 * naming the first one that is missing.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ItemHelpBackBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivHead;

  /**
   * The RecyclerView is only located here; its adapter and layout manager must be set by the
   * caller before it shows anything.
   */
  public final RecyclerView rvImg;

  public final TextView tvMsg;

  public final TextView tvTime;

  private ItemHelpBackBinding(LinearLayout rootView, ImageView ivHead, RecyclerView rvImg,
      TextView tvMsg, TextView tvTime) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.rvImg = rvImg;
    this.tvMsg = tvMsg;
    this.tvTime = tvTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemHelpBackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHelpBackBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_help_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHelpBackBinding bind(View rootView) {
    // Holds the id currently being looked up, so that a break out of the block reports that id.
    int id;
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.rv_img;
      // A null result skips the lookups for tv_msg and tv_time, and the error then names rv_img.
      RecyclerView rvImg = ViewBindings.findChildViewById(rootView, id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a non-LinearLayout root throws
      // a ClassCastException at this point.
      return new ItemHelpBackBinding((LinearLayout) rootView, ivHead, rvImg, tvMsg, tvTime);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
