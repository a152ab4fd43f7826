/*
 * Binds the act_user_edit_city layout, which holds just an EditText under R.id.et_name and the
 * header view. bind checks both ids in that order, wraps the header through ViewHeadBinding.bind
 * and either returns a filled instance or throws naming the missing id.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ActUserEditCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only input view in this binding; it shares the et_name id with the other edit layouts.
   */
  @NonNull
  public final EditText etName;

  @NonNull
  public final ViewHeadBinding viewHead;

  private ActUserEditCityBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull ViewHeadBinding viewHead) {
    this.rootView = rootView;
    this.etName = etName;
    this.viewHead = viewHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActUserEditCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUserEditCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_user_edit_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUserEditCityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.view_head;
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }
      ViewHeadBinding binding_viewHead = ViewHeadBinding.bind(viewHead);

      // Both lookups have succeeded by this point; the root cast to LinearLayout remains the one
      // unchecked assumption.
      return new ActUserEditCityBinding((LinearLayout) rootView, etName, binding_viewHead);
    }
    // Only two ids can appear here, et_name or view_head, depending on which lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
