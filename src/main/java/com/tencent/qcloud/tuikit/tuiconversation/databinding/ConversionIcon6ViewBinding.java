/*
 * Gives typed access to the conversion_icon_6_view resource: a RelativeLayout root holding six
 * ShadeImageView children, icon_1 to icon_6. Both inflate overloads create the tree and end in
 * bind, which can also wrap a tree inflated elsewhere. bind checks the six ids in order and
 * throws, naming the first absent id, so every field of a returned binding is set.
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

import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuiconversation.R;

public final class ConversionIcon6ViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShadeImageView icon1;

  @NonNull
  public final ShadeImageView icon2;

  @NonNull
  public final ShadeImageView icon3;

  @NonNull
  public final ShadeImageView icon4;

  @NonNull
  public final ShadeImageView icon5;

  @NonNull
  public final ShadeImageView icon6;

  private ConversionIcon6ViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ShadeImageView icon1, @NonNull ShadeImageView icon2, @NonNull ShadeImageView icon3,
      @NonNull ShadeImageView icon4, @NonNull ShadeImageView icon5, @NonNull ShadeImageView icon6) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversionIcon6ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params, and attaching is done afterwards
   * through addView. If attachToParent is true and parent is null, that addView call throws
   * NullPointerException.
   */
  @NonNull
  public static ConversionIcon6ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversion_icon_6_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversionIcon6ViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // ViewBindings.findChildViewById searches only below the root, so an id carried by the root
    // itself does not count as found.
    missingId: {
      id = R.id.icon_1;
      ShadeImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon_2;
      ShadeImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon_3;
      ShadeImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon_4;
      ShadeImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.icon_5;
      ShadeImageView icon5 = ViewBindings.findChildViewById(rootView, id);
      if (icon5 == null) {
        break missingId;
      }

      id = R.id.icon_6;
      ShadeImageView icon6 = ViewBindings.findChildViewById(rootView, id);
      if (icon6 == null) {
        break missingId;
      }

      // The cast is checked after all six lookups, so a root that is not a RelativeLayout fails
      // with ClassCastException only when every icon was found.
      return new ConversionIcon6ViewBinding((RelativeLayout) rootView, icon1, icon2, icon3, icon4,
          icon5, icon6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, which keeps bind's @NonNull return true for callers. The
    // message carries the full resource name of the missing icon.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
