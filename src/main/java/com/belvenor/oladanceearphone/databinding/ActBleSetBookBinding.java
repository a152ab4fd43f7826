/*
 * Holds typed references to the views of the act_ble_set_book layout so callers can reach them
 * without repeated id lookups. A caller either inflates the layout through one of the inflate
 * methods, which hand the new root to bind, or passes an already inflated root to bind directly.
 * bind looks up each required child by id and wraps the included head view in its own
 * ViewHeadBinding. It then either returns a fully populated instance or throws naming the first id
 * it could not find.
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
import androidx.viewpager.widget.ViewPager;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.ui.view.SquareLayout;

/**
 * Instances come only from bind through the private constructor, so every public field is non-null
 * once an object exists and none of them can be reassigned.
 */
public final class ActBleSetBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rlLine;

  @NonNull
  public final SquareLayout sqView;

  @NonNull
  public final TextView tvCount;

  /**
   * vgBook1 through vgBook9 are nine separate FrameLayout containers, each with its own id and its
   * own lookup in bind.
   */
  @NonNull
  public final FrameLayout vgBook1;

  @NonNull
  public final FrameLayout vgBook2;

  @NonNull
  public final FrameLayout vgBook3;

  @NonNull
  public final FrameLayout vgBook4;

  @NonNull
  public final FrameLayout vgBook5;

  @NonNull
  public final FrameLayout vgBook6;

  @NonNull
  public final FrameLayout vgBook7;

  @NonNull
  public final FrameLayout vgBook8;

  @NonNull
  public final FrameLayout vgBook9;

  @NonNull
  public final View viewBottom;

  /**
   * A nested binding rather than a raw View: bind passes the found view_head element to
   * ViewHeadBinding.bind, so the head's own children are reached through this field.
   */
  @NonNull
  public final ViewHeadBinding viewHead;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager vpImg;

  private ActBleSetBookBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rlLine,
      @NonNull SquareLayout sqView, @NonNull TextView tvCount, @NonNull FrameLayout vgBook1,
      @NonNull FrameLayout vgBook2, @NonNull FrameLayout vgBook3, @NonNull FrameLayout vgBook4,
      @NonNull FrameLayout vgBook5, @NonNull FrameLayout vgBook6, @NonNull FrameLayout vgBook7,
      @NonNull FrameLayout vgBook8, @NonNull FrameLayout vgBook9, @NonNull View viewBottom,
      @NonNull ViewHeadBinding viewHead, @NonNull View viewLine, @NonNull ViewPager vpImg) {
    this.rootView = rootView;
    this.rlLine = rlLine;
    this.sqView = sqView;
    this.tvCount = tvCount;
    this.vgBook1 = vgBook1;
    this.vgBook2 = vgBook2;
    this.vgBook3 = vgBook3;
    this.vgBook4 = vgBook4;
    this.vgBook5 = vgBook5;
    this.vgBook6 = vgBook6;
    this.vgBook7 = vgBook7;
    this.vgBook8 = vgBook8;
    this.vgBook9 = vgBook9;
    this.viewBottom = viewBottom;
    this.viewHead = viewHead;
    this.viewLine = viewLine;
    this.vpImg = vpImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBleSetBookBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to build LayoutParams from,
    // so they are not applied at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBleSetBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that inflate returns the layout root rather than
    // the parent, then attaches by hand; when attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.act_ble_set_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBleSetBookBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a null result breaks out with id holding
    // exactly the missing one; lookups run in the order written and only the first missing id is
    // reported.
    missingId: {
      id = R.id.rl_line;
      // The generic result of findChildViewById is cast to the declared type on assignment, so a
      // view with this id but a different class throws ClassCastException instead of taking the
      // missing-id path.
      LinearLayout rlLine = ViewBindings.findChildViewById(rootView, id);
      if (rlLine == null) {
        break missingId;
      }

      id = R.id.sq_view;
      SquareLayout sqView = ViewBindings.findChildViewById(rootView, id);
      if (sqView == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.vg_book1;
      FrameLayout vgBook1 = ViewBindings.findChildViewById(rootView, id);
      if (vgBook1 == null) {
        break missingId;
      }

      id = R.id.vg_book2;
      FrameLayout vgBook2 = ViewBindings.findChildViewById(rootView, id);
      if (vgBook2 == null) {
        break missingId;
      }

      id = R.id.vg_book3;
      FrameLayout vgBook3 = ViewBindings.findChildViewById(rootView, id);
      if (vgBook3 == null) {
        break missingId;
      }

      id = R.id.vg_book4;
      FrameLayout vgBook4 = ViewBindings.findChildViewById(rootView, id);
      if (vgBook4 == null) {
        break missingId;
      }

      id = R.id.vg_book5;
      FrameLayout vgBook5 = ViewBindings.findChildViewById(rootView, id);
      if (vgBook5 == null) {
        break missingId;
      }

      id = R.id.vg_book6;
      FrameLayout vgBook6 = ViewBindings.findChildViewById(rootView, id);
      if (vgBook6 == null) {
        break missingId;
      }

      id = R.id.vg_book7;
      FrameLayout vgBook7 = ViewBindings.findChildViewById(rootView, id);
      if (vgBook7 == null) {
        break missingId;
      }

      id = R.id.vg_book8;
      FrameLayout vgBook8 = ViewBindings.findChildViewById(rootView, id);
      if (vgBook8 == null) {
        break missingId;
      }

      id = R.id.vg_book9;
      FrameLayout vgBook9 = ViewBindings.findChildViewById(rootView, id);
      if (vgBook9 == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_head;
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }
      // Runs only after view_head was found, so any lookups inside ViewHeadBinding.bind happen
      // before view_line and vp_img are checked.
      ViewHeadBinding binding_viewHead = ViewHeadBinding.bind(viewHead);

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.vp_img;
      ViewPager vpImg = ViewBindings.findChildViewById(rootView, id);
      if (vpImg == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded: three single views, nine book containers
      // and four more below them.
      return new ActBleSetBookBinding((LinearLayout) rootView, rlLine, sqView, tvCount, vgBook1,
          vgBook2, vgBook3, vgBook4, vgBook5, vgBook6, vgBook7, vgBook8, vgBook9, viewBottom,
          binding_viewHead, viewLine, vpImg);
    }
    // Turns the numeric id into its full resource name, so a missing tv_count yields a message
    // ending in :id/tv_count rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
