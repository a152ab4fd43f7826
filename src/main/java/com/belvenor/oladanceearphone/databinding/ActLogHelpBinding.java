/*
 * Wraps the act_log_help layout so callers reach its required child views, including a nested
 * header binding, as typed fields instead of repeated id lookups. Both inflate overloads build the
 * view tree and pass its root to bind. bind finds every required child in a fixed order, then
 * calls the private constructor; it can also be used on a tree inflated elsewhere. Every field is
 * final and non-null, so one instance stays tied to one tree.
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

import com.kyleduo.switchbutton.SwitchButton;
import com.belvenor.oladanceearphone.R;

public final class ActLogHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final SwitchButton swBir;

  @NonNull
  public final TextView tvBuildTime;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPath;

  /**
   * Holds the header's own binding rather than a raw View; bind builds it from whatever view
   * carries the view_head id.
   */
  @NonNull
  public final ViewHeadBinding viewHead;

  private ActLogHelpBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull SwitchButton swBir, @NonNull TextView tvBuildTime, @NonNull TextView tvConfirm,
      @NonNull TextView tvPath, @NonNull ViewHeadBinding viewHead) {
    this.rootView = rootView;
    this.etName = etName;
    this.swBir = swBir;
    this.tvBuildTime = tvBuildTime;
    this.tvConfirm = tvConfirm;
    this.tvPath = tvPath;
    this.viewHead = viewHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLogHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here: parent, when given, only supplies layout params, and the root
    // is added by hand below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.act_log_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLogHelpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.sw_bir;
      SwitchButton swBir = ViewBindings.findChildViewById(rootView, id);
      if (swBir == null) {
        break missingId;
      }

      id = R.id.tv_build_time;
      TextView tvBuildTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildTime == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.view_head;
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }
      // Child lookups for the header happen inside ViewHeadBinding.bind, after all of this
      // layout's own views have been found.
      ViewHeadBinding binding_viewHead = ViewHeadBinding.bind(viewHead);

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException even though every lookup succeeded.
      return new ActLogHelpBinding((LinearLayout) rootView, etName, swBir, tvBuildTime, tvConfirm,
          tvPath, binding_viewHead);
    }
    // Turns the id of the first missing view, in lookup order, into its resource name. For
    // example, if et_name is found but sw_bir is not, the message names sw_bir and the later views
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
