/*
 * Binds the act_ble_set_name layout to a name EditText, two text views and the header binding,
 * with a LinearLayout as the root returned by getRoot. Inflation goes through bind, which looks up
 * each child before the private constructor keeps them as final fields, so each field is set once
 * per binding.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ActBleSetNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvLen;

  @NonNull
  public final TextView tvNameSuggest;

  @NonNull
  public final ViewHeadBinding viewHead;

  private ActBleSetNameBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull TextView tvLen, @NonNull TextView tvNameSuggest, @NonNull ViewHeadBinding viewHead) {
    this.rootView = rootView;
    this.etName = etName;
    this.tvLen = tvLen;
    this.tvNameSuggest = tvNameSuggest;
    this.viewHead = viewHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBleSetNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the view to parent by hand when attachToParent is true.
   * A null parent is allowed only when attachToParent is false, which is what the one-argument
   * overload passes.
   */
  @NonNull
  public static ActBleSetNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_ble_set_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBleSetNameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // et_name is checked first and view_head last, so if both were missing, the error would name
    // et_name.
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tv_len;
      TextView tvLen = ViewBindings.findChildViewById(rootView, id);
      if (tvLen == null) {
        break missingId;
      }

      id = R.id.tv_name_suggest;
      TextView tvNameSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSuggest == null) {
        break missingId;
      }

      id = R.id.view_head;
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }
      ViewHeadBinding bindingViewHead = ViewHeadBinding.bind(viewHead);

      // The root is cast to LinearLayout here. A root of another type fails with
      // ClassCastException after all the lookups have succeeded.
      return new ActBleSetNameBinding((LinearLayout) rootView, etName, tvLen, tvNameSuggest,
          bindingViewHead);
    }
    // Only a break reaches here, and id then holds the ID of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
