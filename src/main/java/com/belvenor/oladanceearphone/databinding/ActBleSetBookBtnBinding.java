/*
 * Binds the act_ble_set_book_btn layout into one object whose final fields point at its views.
 * inflate builds the view tree and passes its root to bind, while bind can also be called on a
 * root that is already inflated. bind resolves each required id in a fixed order, turns the
 * included head into a ViewHeadBinding, and throws a NullPointerException naming the first absent
 * id instead of returning a partial object.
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
 * Every field is set once by the private constructor, which only bind calls, and only after each
 * lookup has returned a non-null view.
 */
public final class ActBleSetBookBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rlLine;

  @NonNull
  public final SquareLayout sqView;

  @NonNull
  public final TextView tvCount;

  /**
   * Five book containers, vgBook1 to vgBook5, each bound by its own id.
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
  public final View viewBottom;

  /**
   * Wraps the view found under view_head, so the head's children are reached through this nested
   * binding instead of a plain View.
   */
  @NonNull
  public final ViewHeadBinding viewHead;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager vpImg;

  private ActBleSetBookBtnBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rlLine,
      @NonNull SquareLayout sqView, @NonNull TextView tvCount, @NonNull FrameLayout vgBook1,
      @NonNull FrameLayout vgBook2, @NonNull FrameLayout vgBook3, @NonNull FrameLayout vgBook4,
      @NonNull FrameLayout vgBook5, @NonNull View viewBottom, @NonNull ViewHeadBinding viewHead,
      @NonNull View viewLine, @NonNull ViewPager vpImg) {
    this.rootView = rootView;
    this.rlLine = rlLine;
    this.sqView = sqView;
    this.tvCount = tvCount;
    this.vgBook1 = vgBook1;
    this.vgBook2 = vgBook2;
    this.vgBook3 = vgBook3;
    this.vgBook4 = vgBook4;
    this.vgBook5 = vgBook5;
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
  public static ActBleSetBookBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved into LayoutParams at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBleSetBookBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root itself comes back; it is attached afterwards only
    // when asked, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_ble_set_book_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBleSetBookBtnBinding bind(@NonNull View rootView) {
    int id;
    // The label gives every failed lookup one shared exit; because id is assigned before each
    // lookup, it still holds the failing id when control reaches the code after the block.
    missingId: {
      id = R.id.rl_line;
      LinearLayout rlLine = ViewBindings.findChildViewById(rootView, id);
      if (rlLine == null) {
        break missingId;
      }

      id = R.id.sq_view;
      // The result is cast to SquareLayout on assignment, so a view with this id of another class
      // throws ClassCastException rather than being reported as missing.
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
      // Only reached once view_head exists; the head's own binding is built before view_line and
      // vp_img are looked up.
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

      // Reached only after all thirteen lookups succeeded: three single views, five book
      // containers and four more views.
      return new ActBleSetBookBtnBinding((LinearLayout) rootView, rlLine, sqView, tvCount, vgBook1,
          vgBook2, vgBook3, vgBook4, vgBook5, viewBottom, binding_viewHead, viewLine, vpImg);
    }
    // getResourceName gives the full name, such as one ending in :id/vp_img when the pager is
    // absent, so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
