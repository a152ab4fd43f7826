/*
 * Gathers the views of the act_ble_set_book_runner layout into final fields so callers use them
 * directly instead of searching by id. The inflate methods create the view tree and delegate to
 * bind, which is also the entry point for a root that was inflated elsewhere. bind checks the
 * required ids one after another, wraps the included head in a ViewHeadBinding, and builds the
 * object only when every lookup succeeded, otherwise throwing with the first missing id's name.
 * The book containers here are vgBook1 to vgBook6 plus vgBook8, with no vgBook7 field.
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
 * Objects exist only through bind, so a caller holding one can rely on every public field being
 * non-null.
 */
public final class ActBleSetBookRunnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rlLine;

  @NonNull
  public final SquareLayout sqView;

  @NonNull
  public final TextView tvCount;

  /**
   * Seven book containers are bound: vgBook1 through vgBook6 and vgBook8, each with its own lookup
   * in bind.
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

  /**
   * Follows vgBook6 directly, so callers indexing these containers by number cannot count on a
   * vgBook7 field in this binding.
   */
  @NonNull
  public final FrameLayout vgBook8;

  @NonNull
  public final View viewBottom;

  /**
   * Holds ViewHeadBinding.bind applied to the view_head element, so the head's children are
   * reachable through it.
   */
  @NonNull
  public final ViewHeadBinding viewHead;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager vpImg;

  private ActBleSetBookRunnerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rlLine,
      @NonNull SquareLayout sqView, @NonNull TextView tvCount, @NonNull FrameLayout vgBook1,
      @NonNull FrameLayout vgBook2, @NonNull FrameLayout vgBook3, @NonNull FrameLayout vgBook4,
      @NonNull FrameLayout vgBook5, @NonNull FrameLayout vgBook6, @NonNull FrameLayout vgBook8,
      @NonNull View viewBottom, @NonNull ViewHeadBinding viewHead, @NonNull View viewLine,
      @NonNull ViewPager vpImg) {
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
    this.vgBook8 = vgBook8;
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
  public static ActBleSetBookRunnerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes cannot be turned into LayoutParams, so they are
    // not applied at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBleSetBookRunnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the root itself; it is added to parent afterwards only
    // on request, and a request with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.act_ble_set_book_runner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBleSetBookRunnerBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so breaking out of the labeled block leaves it naming the
    // first view that was not found, in the order the lookups are written.
    missingId: {
      id = R.id.rl_line;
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

      id = R.id.vg_book8;
      // Looks up vg_book8 straight after vg_book6; no vg_book7 lookup is made, so such a view in
      // the layout is neither required nor bound.
      FrameLayout vgBook8 = ViewBindings.findChildViewById(rootView, id);
      if (vgBook8 == null) {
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
      // Built only after view_head was found, and before view_line and vp_img are looked up.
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

      // Reached only when all fourteen lookups succeeded: three single views, seven book
      // containers and four further views.
      return new ActBleSetBookRunnerBinding((LinearLayout) rootView, rlLine, sqView, tvCount,
          vgBook1, vgBook2, vgBook3, vgBook4, vgBook5, vgBook6, vgBook8, viewBottom,
          binding_viewHead, viewLine, vpImg);
    }
    // Gives the full resource name, so a missing vg_book8 produces a message ending in
    // :id/vg_book8.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
