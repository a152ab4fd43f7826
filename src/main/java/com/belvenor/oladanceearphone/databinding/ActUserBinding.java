/*
 * Holds typed references to the views of the act_user layout so callers can reach them without
 * repeated lookups. Both inflate overloads inflate the layout and then call bind; a caller can
 * also hand an already inflated view straight to bind. bind looks up each required child by
 * resource id in a fixed order. It passes the view under R.id.view_head to ViewHeadBinding.bind
 * and only then builds the instance. The first id it cannot find stops the work with a
 * NullPointerException naming that id. Every field is final and set once in the private
 * constructor, so an instance never changes which views it points at.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ActUserBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot; bind casts whatever view it was
   * given to LinearLayout, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llViewHead;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvBir;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final FrameLayout vgAbout;

  @NonNull
  public final FrameLayout vgAccount;

  @NonNull
  public final FrameLayout vgBir;

  @NonNull
  public final FrameLayout vgCity;

  @NonNull
  public final FrameLayout vgEmail;

  @NonNull
  public final FrameLayout vgLang;

  @NonNull
  public final FrameLayout vgLog;

  @NonNull
  public final FrameLayout vgName;

  @NonNull
  public final FrameLayout vgPhone;

  @NonNull
  public final FrameLayout vgSex;

  @NonNull
  public final FrameLayout vgSupp;

  /**
   * Not a raw view: this holds the result of ViewHeadBinding.bind applied to the view found under
   * R.id.view_head.
   */
  @NonNull
  public final ViewHeadBinding viewHead;

  /**
   * Private so that instances come only from bind, which has already checked every lookup; the
   * constructor itself does no checking and only stores each reference.
   */
  private ActUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHead,
      @NonNull LinearLayout llViewHead, @NonNull TextView tvAbout, @NonNull TextView tvBir,
      @NonNull TextView tvBirth, @NonNull TextView tvCity, @NonNull TextView tvEmail,
      @NonNull TextView tvLogout, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvSex, @NonNull FrameLayout vgAbout, @NonNull FrameLayout vgAccount,
      @NonNull FrameLayout vgBir, @NonNull FrameLayout vgCity, @NonNull FrameLayout vgEmail,
      @NonNull FrameLayout vgLang, @NonNull FrameLayout vgLog, @NonNull FrameLayout vgName,
      @NonNull FrameLayout vgPhone, @NonNull FrameLayout vgSex, @NonNull FrameLayout vgSupp,
      @NonNull ViewHeadBinding viewHead) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.llViewHead = llViewHead;
    this.tvAbout = tvAbout;
    this.tvBir = tvBir;
    this.tvBirth = tvBirth;
    this.tvCity = tvCity;
    this.tvEmail = tvEmail;
    this.tvLogout = tvLogout;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvSex = tvSex;
    this.vgAbout = vgAbout;
    this.vgAccount = vgAccount;
    this.vgBir = vgBir;
    this.vgCity = vgCity;
    this.vgEmail = vgEmail;
    this.vgLang = vgLang;
    this.vgLog = vgLog;
    this.vgName = vgName;
    this.vgPhone = vgPhone;
    this.vgSex = vgSex;
    this.vgSupp = vgSupp;
    this.viewHead = viewHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's own layout_* attributes on its root get no params
   * from a container; use the three-argument overload when the target parent is known.
   */
  @NonNull
  public static ActUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater still builds layout params from
    // it, while attaching is left to the explicit addView below; attachToParent true therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.act_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so if bind throws for a missing id the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActUserBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the code after the block turns into the message.
    int id;
    missingId: {
      id = R.id.iv_head;
      // Lookups run in this order and stop at the first miss: if iv_head is found but ll_view_head
      // is not, the break leaves id equal to R.id.ll_view_head and only that name is reported,
      // even if later ids are also absent.
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_view_head;
      LinearLayout llViewHead = ViewBindings.findChildViewById(rootView, id);
      if (llViewHead == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_bir;
      TextView tvBir = ViewBindings.findChildViewById(rootView, id);
      if (tvBir == null) {
        break missingId;
      }

      id = R.id.tv_birth;
      TextView tvBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvBirth == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.vg_about;
      FrameLayout vgAbout = ViewBindings.findChildViewById(rootView, id);
      if (vgAbout == null) {
        break missingId;
      }

      id = R.id.vg_account;
      FrameLayout vgAccount = ViewBindings.findChildViewById(rootView, id);
      if (vgAccount == null) {
        break missingId;
      }

      id = R.id.vg_bir;
      FrameLayout vgBir = ViewBindings.findChildViewById(rootView, id);
      if (vgBir == null) {
        break missingId;
      }

      id = R.id.vg_city;
      FrameLayout vgCity = ViewBindings.findChildViewById(rootView, id);
      if (vgCity == null) {
        break missingId;
      }

      id = R.id.vg_email;
      FrameLayout vgEmail = ViewBindings.findChildViewById(rootView, id);
      if (vgEmail == null) {
        break missingId;
      }

      id = R.id.vg_lang;
      FrameLayout vgLang = ViewBindings.findChildViewById(rootView, id);
      if (vgLang == null) {
        break missingId;
      }

      id = R.id.vg_log;
      FrameLayout vgLog = ViewBindings.findChildViewById(rootView, id);
      if (vgLog == null) {
        break missingId;
      }

      id = R.id.vg_name;
      FrameLayout vgName = ViewBindings.findChildViewById(rootView, id);
      if (vgName == null) {
        break missingId;
      }

      id = R.id.vg_phone;
      FrameLayout vgPhone = ViewBindings.findChildViewById(rootView, id);
      if (vgPhone == null) {
        break missingId;
      }

      id = R.id.vg_sex;
      FrameLayout vgSex = ViewBindings.findChildViewById(rootView, id);
      if (vgSex == null) {
        break missingId;
      }

      id = R.id.vg_supp;
      FrameLayout vgSupp = ViewBindings.findChildViewById(rootView, id);
      if (vgSupp == null) {
        break missingId;
      }

      id = R.id.view_head;
      // Fetched as a plain View because it is handed to ViewHeadBinding.bind rather than stored
      // directly.
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }
      ViewHeadBinding binding_viewHead = ViewHeadBinding.bind(viewHead);

      // Reached only when all lookups succeeded; the LinearLayout cast is the one check not
      // covered by the missing-id path.
      return new ActUserBinding((LinearLayout) rootView, ivHead, llViewHead, tvAbout, tvBir,
          tvBirth, tvCity, tvEmail, tvLogout, tvName, tvPhone, tvSex, vgAbout, vgAccount, vgBir,
          vgCity, vgEmail, vgLang, vgLog, vgName, vgPhone, vgSex, vgSupp, binding_viewHead);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable; the thrown type is NullPointerException although nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
