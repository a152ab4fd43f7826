/*
 * Binds the group_type_item layout: an icon, two text views and an inner RelativeLayout, held next
 * to the RelativeLayout root. inflate builds and optionally attaches the tree before calling bind.
 * bind looks up the four children by id and throws a NullPointerException with the resource name
 * of the first one it cannot find.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuicontact.R;

public final class GroupTypeItemBinding implements ViewBinding {
  /**
   * The layout's top element, cast to RelativeLayout in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView groupTypeContent;

  @NonNull
  public final ShadeImageView groupTypeIcon;

  @NonNull
  public final TextView groupTypeText;

  /**
   * A child distinct from the root even though both are RelativeLayouts; it is looked up by
   * R.id.item_layout, not taken from rootView.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  private GroupTypeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView groupTypeContent, @NonNull ShadeImageView groupTypeIcon,
      @NonNull TextView groupTypeText, @NonNull RelativeLayout itemLayout) {
    this.rootView = rootView;
    this.groupTypeContent = groupTypeContent;
    this.groupTypeIcon = groupTypeIcon;
    this.groupTypeText = groupTypeText;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding by hand gives the same attached result. It
    // still uses parent's layout params, and it requires parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.group_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupTypeItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Order is content text, icon, type text, then item layout. If only itemLayout is missing, the
    // first three lookups succeed and the message names item_layout.
    missingId: {
      id = R.id.group_type_content;
      TextView groupTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeContent == null) {
        break missingId;
      }

      id = R.id.group_type_icon;
      ShadeImageView groupTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeIcon == null) {
        break missingId;
      }

      id = R.id.group_type_text;
      TextView groupTypeText = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeText == null) {
        break missingId;
      }

      id = R.id.item_layout;
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // Only reached with all four children non-null.
      return new GroupTypeItemBinding((RelativeLayout) rootView, groupTypeContent, groupTypeIcon,
          groupTypeText, itemLayout);
    }
    // Resolves the failed id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
