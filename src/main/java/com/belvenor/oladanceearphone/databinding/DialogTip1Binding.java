/*
 * Holds typed references to the four views of the dialog_tip1 layout, whose root is a
 * ConstraintLayout: two text buttons, a checkbox and a title. inflate builds the tree and calls
 * bind. bind looks up each view in turn and either returns a binding with all fields set or
 * throws, naming the first view it could not find.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;
import com.ruffian.library.widget.RTextView;

public final class DialogTip1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnCancel;

  @NonNull
  public final RTextView btnOk;

  @NonNull
  public final AppCompatCheckBox chkAskAgain;

  @NonNull
  public final TextView tvTitle;

  private DialogTip1Binding(@NonNull ConstraintLayout rootView, @NonNull RTextView btnCancel,
      @NonNull RTextView btnOk, @NonNull AppCompatCheckBox chkAskAgain,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.chkAskAgain = chkAskAgain;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTip1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it after
   * inflation. Passing the parent with attachment off still lets the root take its layout params
   * from it.
   */
  @NonNull
  public static DialogTip1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tip1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTip1Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups run in the order cancel button, OK button, checkbox, title. So if both the checkbox
    // and the title are absent, the exception names chk_askAgain only.
    missingId: {
      id = R.id.btn_cancel;
      RTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      RTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.chk_askAgain;
      AppCompatCheckBox chkAskAgain = ViewBindings.findChildViewById(rootView, id);
      if (chkAskAgain == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a tree whose root is some other type fails
      // with ClassCastException even after every child is found.
      return new DialogTip1Binding((ConstraintLayout) rootView, btnCancel, btnOk, chkAskAgain,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
