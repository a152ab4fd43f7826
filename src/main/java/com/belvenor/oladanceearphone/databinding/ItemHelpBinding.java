/*
 * Binds the item_help layout, a LinearLayout row with an avatar image, two RecyclerViews, a
 * message and a time label, to typed fields. Both inflate overloads inflate the layout and pass
 * its root to bind. bind resolves five child ids in field order and throws a NullPointerException
 * naming the first one not found. The layout matches item_help_back except for the extra rvList.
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

public final class ItemHelpBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivHead;

  /**
   * This list and rvList are only located here; each needs its own adapter and layout manager from
   * the caller before it shows anything.
   */
  public final RecyclerView rvImg;

  public final RecyclerView rvList;

  public final TextView tvMsg;

  public final TextView tvTime;

  private ItemHelpBinding(LinearLayout rootView, ImageView ivHead, RecyclerView rvImg,
      RecyclerView rvList, TextView tvMsg, TextView tvTime) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.rvImg = rvImg;
    this.rvList = rvList;
    this.tvMsg = tvMsg;
    this.tvTime = tvTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemHelpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHelpBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root, then attaches it by
    // addView when requested. A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHelpBinding bind(View rootView) {
    // The last assigned value is the id the error path reports after a break.
    int id;
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.rv_img;
      RecyclerView rvImg = ViewBindings.findChildViewById(rootView, id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // If rv_list is missing, the lookups for tv_msg and tv_time never run, and the message names
      // rv_list.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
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

      // The root is cast last, so a wrong root type surfaces as a ClassCastException only after
      // every child was found.
      return new ItemHelpBinding((LinearLayout) rootView, ivHead, rvImg, rvList, tvMsg, tvTime);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
