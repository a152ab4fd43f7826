/*
 * Holds typed references to the views of the act_ble_set_effect_cus layout: a LinearLayout root, a
 * seekbar container, reset and save text views, eight ItemCustomEqBinding rows and a
 * ViewHeadBinding header. Callers either use one of the two inflate overloads, which both end in
 * bind, or call bind on a view they already hold. bind resolves every child by ID before the
 * private constructor runs, so each public field is assigned once and is non-null in any returned
 * instance. If a child is absent, construction stops with a NullPointerException naming that
 * child's resource.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ActBleSetEffectCusBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSeekbar;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSave;

  /**
   * vItem0 through vItem7 each wrap one included row in its own binding; bind fills them in index
   * order, from v_item0 to v_item7.
   */
  @NonNull
  public final ItemCustomEqBinding vItem0;

  @NonNull
  public final ItemCustomEqBinding vItem1;

  @NonNull
  public final ItemCustomEqBinding vItem2;

  @NonNull
  public final ItemCustomEqBinding vItem3;

  @NonNull
  public final ItemCustomEqBinding vItem4;

  @NonNull
  public final ItemCustomEqBinding vItem5;

  @NonNull
  public final ItemCustomEqBinding vItem6;

  @NonNull
  public final ItemCustomEqBinding vItem7;

  @NonNull
  public final ViewHeadBinding viewHead;

  private ActBleSetEffectCusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSeekbar, @NonNull TextView tvReset, @NonNull TextView tvSave,
      @NonNull ItemCustomEqBinding vItem0, @NonNull ItemCustomEqBinding vItem1,
      @NonNull ItemCustomEqBinding vItem2, @NonNull ItemCustomEqBinding vItem3,
      @NonNull ItemCustomEqBinding vItem4, @NonNull ItemCustomEqBinding vItem5,
      @NonNull ItemCustomEqBinding vItem6, @NonNull ItemCustomEqBinding vItem7,
      @NonNull ViewHeadBinding viewHead) {
    this.rootView = rootView;
    this.layoutSeekbar = layoutSeekbar;
    this.tvReset = tvReset;
    this.tvSave = tvSave;
    this.vItem0 = vItem0;
    this.vItem1 = vItem1;
    this.vItem2 = vItem2;
    this.vItem3 = vItem3;
    this.vItem4 = vItem4;
    this.vItem5 = vItem5;
    this.vItem6 = vItem6;
    this.vItem7 = vItem7;
    this.viewHead = viewHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBleSetEffectCusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false for attachToRoot, so a non-null parent only supplies layout parameters during
   * inflation. The root is then added by hand when attachToParent is true, which requires a
   * non-null parent because addView is called on it directly. The one-argument overload passes a
   * null parent with false.
   */
  @NonNull
  public static ActBleSetEffectCusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_ble_set_effect_cus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBleSetEffectCusBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block is the success path. Any break leaves it with id still holding the ID that
    // failed, so the code after the block knows which child to report. Lookups run from
    // layout_seekbar to view_head, so when several children are missing, the earliest one in that
    // sequence is named.
    missingId: {
      id = R.id.layout_seekbar;
      LinearLayout layoutSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.v_item0;
      View vItem0 = ViewBindings.findChildViewById(rootView, id);
      if (vItem0 == null) {
        break missingId;
      }
      // The row view is wrapped in an ItemCustomEqBinding only after its null check, so the nested
      // bind never receives null.
      ItemCustomEqBinding bindingVItem0 = ItemCustomEqBinding.bind(vItem0);

      id = R.id.v_item1;
      View vItem1 = ViewBindings.findChildViewById(rootView, id);
      if (vItem1 == null) {
        break missingId;
      }
      ItemCustomEqBinding bindingVItem1 = ItemCustomEqBinding.bind(vItem1);

      id = R.id.v_item2;
      View vItem2 = ViewBindings.findChildViewById(rootView, id);
      if (vItem2 == null) {
        break missingId;
      }
      ItemCustomEqBinding bindingVItem2 = ItemCustomEqBinding.bind(vItem2);

      id = R.id.v_item3;
      View vItem3 = ViewBindings.findChildViewById(rootView, id);
      if (vItem3 == null) {
        break missingId;
      }
      ItemCustomEqBinding bindingVItem3 = ItemCustomEqBinding.bind(vItem3);

      id = R.id.v_item4;
      View vItem4 = ViewBindings.findChildViewById(rootView, id);
      if (vItem4 == null) {
        break missingId;
      }
      ItemCustomEqBinding bindingVItem4 = ItemCustomEqBinding.bind(vItem4);

      id = R.id.v_item5;
      View vItem5 = ViewBindings.findChildViewById(rootView, id);
      if (vItem5 == null) {
        break missingId;
      }
      ItemCustomEqBinding bindingVItem5 = ItemCustomEqBinding.bind(vItem5);

      id = R.id.v_item6;
      View vItem6 = ViewBindings.findChildViewById(rootView, id);
      if (vItem6 == null) {
        break missingId;
      }
      ItemCustomEqBinding bindingVItem6 = ItemCustomEqBinding.bind(vItem6);

      id = R.id.v_item7;
      View vItem7 = ViewBindings.findChildViewById(rootView, id);
      if (vItem7 == null) {
        break missingId;
      }
      ItemCustomEqBinding bindingVItem7 = ItemCustomEqBinding.bind(vItem7);

      id = R.id.view_head;
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }
      ViewHeadBinding bindingViewHead = ViewHeadBinding.bind(viewHead);

      // The cast assumes this layout's root is a LinearLayout. A root of another type fails here
      // with ClassCastException rather than the missing-ID message.
      return new ActBleSetEffectCusBinding((LinearLayout) rootView, layoutSeekbar, tvReset, tvSave,
          bindingVItem0, bindingVItem1, bindingVItem2, bindingVItem3, bindingVItem4, bindingVItem5,
          bindingVItem6, bindingVItem7, bindingViewHead);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its qualified name; for
    // example, a missing tv_save yields a name ending in id/tv_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
