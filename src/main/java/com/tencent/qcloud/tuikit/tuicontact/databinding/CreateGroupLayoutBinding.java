/*
 * Wraps a view tree inflated from the create_group_layout resource and keeps direct references to
 * ten of its child views, so callers use fields instead of id lookups. Both inflate overloads end
 * in bind. bind resolves every child by id and calls the private constructor only after all of
 * them are found, so a tree that lacks any of them causes an exception rather than a partly filled
 * object. Apart from these references there is no state.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.LineControllerView;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.gatherimage.SynthesizedImageView;
import com.tencent.qcloud.tuikit.tuicontact.R;

public final class CreateGroupLayoutBinding implements ViewBinding {
  /**
   * Top of the tree. bind casts the passed view to LinearLayout, so the layout's root element must
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once, from a lookup that bind has already checked against null, so
   * callers need no null checks.
   */
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TitleBarLayout createGroupBar;

  @NonNull
  public final SynthesizedImageView groupAvatar;

  @NonNull
  public final LinearLayout groupAvatarLayout;

  @NonNull
  public final TextView groupIconText;

  @NonNull
  public final LineControllerView groupIdLayout;

  @NonNull
  public final LineControllerView groupNameLayout;

  @NonNull
  public final LineControllerView groupTypeLayout;

  @NonNull
  public final TextView groupTypeText;

  @NonNull
  public final TextView groupTypeTextUrl;

  /**
   * Private, so bind is the only way to build an instance. The constructor stores references and
   * checks nothing.
   */
  private CreateGroupLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmButton,
      @NonNull TitleBarLayout createGroupBar, @NonNull SynthesizedImageView groupAvatar,
      @NonNull LinearLayout groupAvatarLayout, @NonNull TextView groupIconText,
      @NonNull LineControllerView groupIdLayout, @NonNull LineControllerView groupNameLayout,
      @NonNull LineControllerView groupTypeLayout, @NonNull TextView groupTypeText,
      @NonNull TextView groupTypeTextUrl) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.createGroupBar = createGroupBar;
    this.groupAvatar = groupAvatar;
    this.groupAvatarLayout = groupAvatarLayout;
    this.groupIconText = groupIconText;
    this.groupIdLayout = groupIdLayout;
    this.groupNameLayout = groupNameLayout;
    this.groupTypeLayout = groupTypeLayout;
    this.groupTypeText = groupTypeText;
    this.groupTypeTextUrl = groupTypeTextUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and stays detached until
   * the caller adds getRoot() somewhere.
   */
  @NonNull
  public static CreateGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent reaches the inflater with attach set to false, so layout parameters come from parent
   * while the caller's flag alone decides attachment. Passing true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static CreateGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child still throws even though the root is already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static CreateGroupLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Labeled block. A failed lookup breaks out past the return and leaves id holding the resource
    // that was not found. A success returns from inside the block, so the code below runs only on
    // failure.
    missingId: {
      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.create_group_bar;
      TitleBarLayout createGroupBar = ViewBindings.findChildViewById(rootView, id);
      if (createGroupBar == null) {
        break missingId;
      }

      id = R.id.group_avatar;
      SynthesizedImageView groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.group_avatar_layout;
      LinearLayout groupAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatarLayout == null) {
        break missingId;
      }

      id = R.id.group_icon_text;
      TextView groupIconText = ViewBindings.findChildViewById(rootView, id);
      if (groupIconText == null) {
        break missingId;
      }

      id = R.id.group_id_layout;
      LineControllerView groupIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupIdLayout == null) {
        break missingId;
      }

      id = R.id.group_name_layout;
      LineControllerView groupNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupNameLayout == null) {
        break missingId;
      }

      id = R.id.group_type_layout;
      LineControllerView groupTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeLayout == null) {
        break missingId;
      }

      id = R.id.group_type_text;
      TextView groupTypeText = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeText == null) {
        break missingId;
      }

      id = R.id.group_type_text_url;
      TextView groupTypeTextUrl = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeTextUrl == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups pass. A root that is not a LinearLayout gets
      // ClassCastException here, not the missing-view message.
      return new CreateGroupLayoutBinding((LinearLayout) rootView, confirmButton, createGroupBar,
          groupAvatar, groupAvatarLayout, groupIconText, groupIdLayout, groupNameLayout,
          groupTypeLayout, groupTypeText, groupTypeTextUrl);
    }
    // getResourceName gives the package:type/entry form, so a missing avatar is reported with a
    // name ending in id/group_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
