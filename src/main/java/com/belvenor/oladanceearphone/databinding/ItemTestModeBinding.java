/*
 * Binds the item_test_mode layout, whose LinearLayout root holds a ConstraintLayout content area,
 * three bottom LinearLayouts and seven TextViews for a label plus left, middle and right label and
 * value pairs. The inflate overloads create the tree and defer to bind. bind takes the root itself
 * as the container field and resolves the other eleven children by id in a fixed order. It builds
 * the binding only when every lookup succeeds; otherwise it throws a NullPointerException that
 * names the first missing id.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ItemTestModeBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a LinearLayout. bind also stores this same object in
   * container.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set by bind from the root view itself rather than by an id lookup. container and getRoot()
   * therefore return one and the same view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout layoutBottomLeft;

  @NonNull
  public final LinearLayout layoutBottomMiddle;

  @NonNull
  public final LinearLayout layoutBottomRight;

  /**
   * The only ConstraintLayout in this binding. bind needs the view under layout_content to be of
   * that class.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLeftLabel;

  @NonNull
  public final TextView tvLeftValue;

  @NonNull
  public final TextView tvMiddleLabel;

  @NonNull
  public final TextView tvMiddleValue;

  @NonNull
  public final TextView tvRightLabel;

  @NonNull
  public final TextView tvRightValue;

  /**
   * Takes the root and twelve child views in field order. bind passes the root for both rootView
   * and container.
   */
  private ItemTestModeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull LinearLayout layoutBottomLeft, @NonNull LinearLayout layoutBottomMiddle,
      @NonNull LinearLayout layoutBottomRight, @NonNull ConstraintLayout layoutContent,
      @NonNull TextView tvLabel, @NonNull TextView tvLeftLabel, @NonNull TextView tvLeftValue,
      @NonNull TextView tvMiddleLabel, @NonNull TextView tvMiddleValue,
      @NonNull TextView tvRightLabel, @NonNull TextView tvRightValue) {
    this.rootView = rootView;
    this.container = container;
    this.layoutBottomLeft = layoutBottomLeft;
    this.layoutBottomMiddle = layoutBottomMiddle;
    this.layoutBottomRight = layoutBottomRight;
    this.layoutContent = layoutContent;
    this.tvLabel = tvLabel;
    this.tvLeftLabel = tvLeftLabel;
    this.tvLeftValue = tvLeftValue;
    this.tvMiddleLabel = tvMiddleLabel;
    this.tvMiddleValue = tvMiddleValue;
    this.tvRightLabel = tvRightLabel;
    this.tvRightValue = tvRightValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as layout parameters until
    // some parent adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that bind gets the layout root; addView then
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_test_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break from any lookup below jumps past the return to the throw, with id still holding the
    // id that failed.
    missingId: {
      // The container is the root cast directly, with no search and so no id check. A root that is
      // not a LinearLayout throws ClassCastException here, before any lookup runs.
      LinearLayout container = (LinearLayout) rootView;

      // Eleven lookups follow in fixed order. For example, if tv_middleValue is missing, the eight
      // lookups before it succeed, id holds R.id.tv_middleValue, and tv_rightLabel and
      // tv_rightValue are never searched.
      id = R.id.layout_bottomLeft;
      LinearLayout layoutBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomLeft == null) {
        break missingId;
      }

      id = R.id.layout_bottomMiddle;
      LinearLayout layoutBottomMiddle = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomMiddle == null) {
        break missingId;
      }

      id = R.id.layout_bottomRight;
      LinearLayout layoutBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomRight == null) {
        break missingId;
      }

      id = R.id.layout_content;
      // The result is assigned to a ConstraintLayout. A view with this id but of another class
      // fails here with ClassCastException rather than being reported as missing.
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_leftLabel;
      TextView tvLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftLabel == null) {
        break missingId;
      }

      id = R.id.tv_leftValue;
      TextView tvLeftValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftValue == null) {
        break missingId;
      }

      id = R.id.tv_middleLabel;
      TextView tvMiddleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleLabel == null) {
        break missingId;
      }

      id = R.id.tv_middleValue;
      TextView tvMiddleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleValue == null) {
        break missingId;
      }

      id = R.id.tv_rightLabel;
      TextView tvRightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRightLabel == null) {
        break missingId;
      }

      id = R.id.tv_rightValue;
      TextView tvRightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRightValue == null) {
        break missingId;
      }

      // The root is cast again for the private field, and container already refers to the same
      // view, so both fields hold the same reference.
      return new ItemTestModeBinding((LinearLayout) rootView, container, layoutBottomLeft,
          layoutBottomMiddle, layoutBottomRight, layoutContent, tvLabel, tvLeftLabel, tvLeftValue,
          tvMiddleLabel, tvMiddleValue, tvRightLabel, tvRightValue);
    }
    // getResourceName gives the full name of the id that failed, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
