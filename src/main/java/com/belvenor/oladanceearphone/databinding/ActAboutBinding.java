/*
 * Binds the act_about layout to typed fields. inflate builds the view tree from R.layout.act_about
 * and hands its root to bind. bind looks up the version TextView, four FrameLayouts and a nested
 * header, then stores them in a new instance. bind can also be called on its own for a tree
 * inflated elsewhere. A missing child stops the lookup and raises NullPointerException naming that
 * id, so no instance ever holds a null field.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ActAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final FrameLayout vgH5;

  @NonNull
  public final FrameLayout vgPri;

  @NonNull
  public final FrameLayout vgUser;

  @NonNull
  public final FrameLayout vgWx;

  /**
   * Holds a ViewHeadBinding that ViewHeadBinding.bind built from the view found under
   * R.id.view_head, not the raw view itself.
   */
  @NonNull
  public final ViewHeadBinding viewHead;

  private ActAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVersion,
      @NonNull FrameLayout vgH5, @NonNull FrameLayout vgPri, @NonNull FrameLayout vgUser,
      @NonNull FrameLayout vgWx, @NonNull ViewHeadBinding viewHead) {
    this.rootView = rootView;
    this.tvVersion = tvVersion;
    this.vgH5 = vgH5;
    this.vgPri = vgPri;
    this.vgUser = vgUser;
    this.vgWx = vgWx;
    this.viewHead = viewHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach false even when attaching, because inflate with true would return parent
    // rather than the new root, and bind needs the layout's own root. The addView below does the
    // attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAboutBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with id set to the first view that is missing.
    missingId: {
      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.vg_h5;
      FrameLayout vgH5 = ViewBindings.findChildViewById(rootView, id);
      if (vgH5 == null) {
        break missingId;
      }

      id = R.id.vg_pri;
      FrameLayout vgPri = ViewBindings.findChildViewById(rootView, id);
      if (vgPri == null) {
        break missingId;
      }

      id = R.id.vg_user;
      FrameLayout vgUser = ViewBindings.findChildViewById(rootView, id);
      if (vgUser == null) {
        break missingId;
      }

      id = R.id.vg_wx;
      FrameLayout vgWx = ViewBindings.findChildViewById(rootView, id);
      if (vgWx == null) {
        break missingId;
      }

      id = R.id.view_head;
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }
      ViewHeadBinding binding_viewHead = ViewHeadBinding.bind(viewHead);

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, even after every child was found.
      return new ActAboutBinding((LinearLayout) rootView, tvVersion, vgH5, vgPri, vgUser, vgWx,
          binding_viewHead);
    }
    // Example: if vg_pri is absent, id still holds R.id.vg_pri here, and getResourceName yields
    // its full name, such as com.belvenor.oladanceearphone:id/vg_pri, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
