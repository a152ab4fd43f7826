/*
 * Binds the act_user_edit_name layout: an EditText, a TextView and the header view, with the same
 * field set as the about edit binding. Both inflate overloads lead to bind. bind resolves et_name,
 * then tv_len, then view_head. It builds the instance only when all three exist and otherwise
 * throws a NullPointerException naming the first absent id.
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

public final class ActUserEditNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.et_name, which this layout must declare with an EditText or the cast in bind
   * fails.
   */
  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvLen;

  @NonNull
  public final ViewHeadBinding viewHead;

  private ActUserEditNameBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull TextView tvLen, @NonNull ViewHeadBinding viewHead) {
    this.rootView = rootView;
    this.etName = etName;
    this.tvLen = tvLen;
    this.viewHead = viewHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActUserEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUserEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates act_user_edit_name with attachToRoot false, so the parent, when given, only shapes
    // layout params until the addView below.
    View root = inflater.inflate(R.layout.act_user_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUserEditNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run in field order, so if tv_len is missing the break leaves id as R.id.tv_len
      // and the message names it.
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

      id = R.id.view_head;
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }
      ViewHeadBinding binding_viewHead = ViewHeadBinding.bind(viewHead);

      // All three lookups have passed here, and the header binding has already been created from
      // the view_head view.
      return new ActUserEditNameBinding((LinearLayout) rootView, etName, tvLen, binding_viewHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
