/*
 * Binds a location layout whose root is a MaxWidthLinearLayout containing a ShadeImageView and two
 * TextViews. inflate creates the tree and hands its root to bind. bind looks up the three children
 * in order and throws, naming the first missing id, if any of them is absent. The root is exposed
 * twice, as getRoot() and as the field llLocation, and both refer to the same object.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MaxWidthLinearLayout;

public final class MessageAdapterContentLocationBinding implements ViewBinding {
  @NonNull
  private final MaxWidthLinearLayout rootView;

  @NonNull
  public final ShadeImageView ivMap;

  /**
   * Holds the same object as rootView, because bind assigns it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final MaxWidthLinearLayout llLocation;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final TextView locationName;

  private MessageAdapterContentLocationBinding(@NonNull MaxWidthLinearLayout rootView,
      @NonNull ShadeImageView ivMap, @NonNull MaxWidthLinearLayout llLocation,
      @NonNull TextView locationAddress, @NonNull TextView locationName) {
    this.rootView = rootView;
    this.ivMap = ivMap;
    this.llLocation = llLocation;
    this.locationAddress = locationAddress;
    this.locationName = locationName;
  }

  @Override
  @NonNull
  public MaxWidthLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added below, and only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.message_adapter_content_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentLocationBinding bind(@NonNull View rootView) {
    int id;
    // A null result at any lookup breaks out of the labeled block with id naming that view. For
    // example, a missing location_name leaves id set to R.id.location_name for the exception
    // message.
    missingId: {
      id = R.id.iv_map;
      ShadeImageView ivMap = ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      // Taken by casting the root because ViewBindings.findChildViewById searches only the root's
      // descendants and would not match the root itself. The cast throws ClassCastException if the
      // root is not a MaxWidthLinearLayout.
      MaxWidthLinearLayout llLocation = (MaxWidthLinearLayout) rootView;

      id = R.id.location_address;
      TextView locationAddress = ViewBindings.findChildViewById(rootView, id);
      if (locationAddress == null) {
        break missingId;
      }

      id = R.id.location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      // Reached only when the map image and both text views were found. The root is cast again for
      // the rootView field, so rootView and llLocation are the same view.
      return new MessageAdapterContentLocationBinding((MaxWidthLinearLayout) rootView, ivMap,
          llLocation, locationAddress, locationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
