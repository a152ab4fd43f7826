/*
 * Binds the forward_contact_selector_item layout and exposes its single RoundCornerImageView child
 * next to the root LinearLayout; inflate hands the new tree to bind, which throws if the child is
 * missing.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.RoundCornerImageView;
import com.tencent.qcloud.tuikit.tuicontact.R;

public final class ForwardContactSelectorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  /**
   * Private; bind is the only caller and passes a non-null avatar view.
   */
  private ForwardContactSelectorItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForwardContactSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ForwardContactSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forward_contact_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardContactSelectorItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // With one lookup the labeled block has a single exit: the break skips the return and leaves
    // id set to R.id.ivAvatar for the error message.
    missingId: {
      id = R.id.ivAvatar;
      RoundCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The cast is reached only after the avatar lookup succeeds; a root of another type throws
      // ClassCastException.
      return new ForwardContactSelectorItemBinding((LinearLayout) rootView, ivAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
