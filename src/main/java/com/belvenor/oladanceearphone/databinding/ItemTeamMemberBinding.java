/*
 * Binds the item_team_member layout: a ConstraintLayout root holding a check box, an RImageView
 * and two TextViews, each exposed as a public final field. The inflate overloads create the view
 * tree and delegate to bind. bind resolves every child by id before calling the private
 * constructor, so a returned binding never holds a null field. If any view is missing, bind throws
 * a NullPointerException that names the missing resource, and no binding is created.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;
import com.ruffian.library.widget.RImageView;

public final class ItemTeamMemberBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns the ConstraintLayout type rather than
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox chkSelect;

  @NonNull
  public final RImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPhoneOrEmail;

  private ItemTeamMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox chkSelect, @NonNull RImageView ivAvatar,
      @NonNull TextView tvNickname, @NonNull TextView tvPhoneOrEmail) {
    this.rootView = rootView;
    this.chkSelect = chkSelect;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.tvPhoneOrEmail = tvPhoneOrEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added with addView only when asked. Either way,
    // bind receives the layout root itself. Passing parent still lets the inflater build layout
    // parameters that suit it.
    View root = inflater.inflate(R.layout.item_team_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamMemberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in the order chk_select, iv_avatar, tv_nickname, tv_phoneOrEmail. Only the first
    // missing view is reported, and the views after it are never looked up.
    missingId: {
      id = R.id.chk_select;
      AppCompatCheckBox chkSelect = ViewBindings.findChildViewById(rootView, id);
      if (chkSelect == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_phoneOrEmail;
      TextView tvPhoneOrEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneOrEmail == null) {
        break missingId;
      }

      // If the view passed to bind is not a ConstraintLayout, this cast throws ClassCastException.
      return new ItemTeamMemberBinding((ConstraintLayout) rootView, chkSelect, ivAvatar, tvNickname,
          tvPhoneOrEmail);
    }
    // getResourceName turns the failing id into its full name, of the form package:id/entry, and
    // concat appends it to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
