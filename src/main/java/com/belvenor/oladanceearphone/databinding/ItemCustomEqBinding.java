/*
 * Gives typed access to one row of item_custom_eq: a VerticalRangeSeekBar from the
 * com.jaygoo.widget library plus description and value texts. The container field is the root
 * itself. inflate creates the row and passes the root to bind. bind resolves the three children in
 * order, then reuses the cast root for container. If any child is absent it throws a
 * NullPointerException naming that id.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;
import com.jaygoo.widget.VerticalRangeSeekBar;

/**
 * Views of layout item_custom_eq, each found once in bind. The root must be a LinearLayout.
 */
public final class ItemCustomEqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, not a separate child: bind assigns the cast root to it, so no
   * lookup is done for it and it can never be reported missing.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Must be a VerticalRangeSeekBar or a subclass; its ranges and listeners are not set here.
   */
  @NonNull
  public final VerticalRangeSeekBar sbSeekbar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvValue;

  private ItemCustomEqBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull VerticalRangeSeekBar sbSeekbar, @NonNull TextView tvDesc,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.container = container;
    this.sbSeekbar = sbSeekbar;
    this.tvDesc = tvDesc;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomEqBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row gets no layout params from a list or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_custom_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomEqBinding bind(@NonNull View rootView) {
    int id;
    // Order is sb_seekbar, tv_desc, tv_value; the first null lookup exits the block with id still
    // holding that view's id.
    missingId: {
      id = R.id.sb_seekbar;
      VerticalRangeSeekBar sbSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (sbSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reuses the root as container; this cast throws a ClassCastException when the root is not a
      // LinearLayout, after all children were found.
      LinearLayout container = (LinearLayout) rootView;

      // The root is passed twice, as rootView and as container, so both fields refer to one view.
      return new ItemCustomEqBinding((LinearLayout) rootView, container, sbSeekbar, tvDesc,
          tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
