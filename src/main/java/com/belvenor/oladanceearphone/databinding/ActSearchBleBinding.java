/*
 * Binds the act_search_ble layout: a FrameLayout root with an image view, an SVGAImageView and two
 * text views. inflate makes the tree and calls bind, which finds each of the four children by id
 * in a fixed order, then stores them through the private constructor. If any child is absent, bind
 * throws rather than returning an instance with a null field.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.belvenor.oladanceearphone.R;

public final class ActSearchBleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFinish;

  /**
   * Typed as SVGAImageView, so the view carrying the sv id must be that class or a subclass.
   */
  @NonNull
  public final SVGAImageView sv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleRight;

  private ActSearchBleBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFinish,
      @NonNull SVGAImageView sv, @NonNull TextView tvTitle, @NonNull TextView tvTitleRight) {
    this.rootView = rootView;
    this.ivFinish = ivFinish;
    this.sv = sv;
    this.tvTitle = tvTitle;
    this.tvTitleRight = tvTitleRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSearchBleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSearchBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false on purpose; attaching happens below, and parent only affects layout params. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.act_search_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSearchBleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.sv;
      // findChildViewById casts to the declared type; an sv view of another class throws
      // ClassCastException instead of the missing-view error.
      SVGAImageView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_right;
      TextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      // Needs act_search_ble's top element to be a FrameLayout for this cast to succeed.
      return new ActSearchBleBinding((FrameLayout) rootView, ivFinish, sv, tvTitle, tvTitleRight);
    }
    // Names the first id that was not found. If iv_finish is present but sv is not, the message
    // names sv and neither title view is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
