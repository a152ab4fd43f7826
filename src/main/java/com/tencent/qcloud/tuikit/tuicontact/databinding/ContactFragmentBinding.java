/*
 * Wraps the contact_fragment layout in an object with one typed field per required view. inflate
 * builds the tree and passes its root to bind, which resolves six ids in a fixed order and either
 * builds the binding or throws naming the first id it could not find. The view_login child is
 * passed on to ViewLoginBaseBinding.bind, so callers reach its contents through that nested
 * binding.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollaria.module_base.databinding.ViewLoginBaseBinding;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactLayout;

public final class ContactFragmentBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; typed FrameLayout because bind casts the supplied root to
   * that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContactLayout contactLayout;

  @NonNull
  public final FrameLayout frTop;

  @NonNull
  public final ImageView ivContactMenus;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final ViewLoginBaseBinding viewLogin;

  private ContactFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ContactLayout contactLayout, @NonNull FrameLayout frTop,
      @NonNull ImageView ivContactMenus, @NonNull LinearLayout llEmpty,
      @NonNull RelativeLayout rlContent, @NonNull ViewLoginBaseBinding viewLogin) {
    this.rootView = rootView;
    this.contactLayout = contactLayout;
    this.frTop = frTop;
    this.ivContactMenus = ivContactMenus;
    this.llEmpty = llEmpty;
    this.rlContent = rlContent;
    this.viewLogin = viewLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the inflated root rather than the parent;
    // parent only supplies layout parameters here and must be non-null when attachToParent is
    // true, since it is dereferenced below.
    View root = inflater.inflate(R.layout.contact_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in "id".
    int id;
    missingId: {
      id = R.id.contact_layout;
      ContactLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.fr_top;
      FrameLayout frTop = ViewBindings.findChildViewById(rootView, id);
      if (frTop == null) {
        break missingId;
      }

      id = R.id.iv_contact_menus;
      ImageView ivContactMenus = ViewBindings.findChildViewById(rootView, id);
      if (ivContactMenus == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.view_login;
      View viewLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewLogin == null) {
        break missingId;
      }
      // The field stores this nested binding, not the raw view found above.
      ViewLoginBaseBinding binding_viewLogin = ViewLoginBaseBinding.bind(viewLogin);

      // A root that is not a FrameLayout fails this cast with ClassCastException, a case the
      // missing-view checks do not cover.
      return new ContactFragmentBinding((FrameLayout) rootView, contactLayout, frTop, ivContactMenus,
          llEmpty, rlContent, binding_viewLogin);
    }
    // Only reached through a break; for example, with only ll_empty absent, the first three
    // lookups succeed and the message names ll_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
