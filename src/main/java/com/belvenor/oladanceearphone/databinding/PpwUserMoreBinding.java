/*
 * Holds typed references to the four views of the ppw_user_more layout: two LinearLayout rows and
 * two TextViews under a LinearLayout root. Callers get an instance from inflate, which builds the
 * view tree and then calls bind, or from bind applied to a tree they already have. bind looks up
 * each child by id and throws if any is absent, so every public field is set once and is never
 * null afterward.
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

public final class PpwUserMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llJian;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvJian;

  private PpwUserMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAdd,
      @NonNull LinearLayout llJian, @NonNull TextView tvAdd, @NonNull TextView tvJian) {
    this.rootView = rootView;
    this.llAdd = llAdd;
    this.llJian = llJian;
    this.tvAdd = tvAdd;
    this.tvJian = tvJian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpwUserMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpwUserMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the step below, and attachToParent true with a null parent throws when addView is
    // called.
    View root = inflater.inflate(R.layout.ppw_user_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpwUserMoreBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.ll_add;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ll_jian;
      LinearLayout llJian = ViewBindings.findChildViewById(rootView, id);
      if (llJian == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_jian;
      TextView tvJian = ViewBindings.findChildViewById(rootView, id);
      if (tvJian == null) {
        break missingId;
      }

      // The tree's root must be a LinearLayout; any other view type throws ClassCastException
      // here.
      return new PpwUserMoreBinding((LinearLayout) rootView, llAdd, llJian, tvAdd, tvJian);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
