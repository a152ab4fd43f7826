/*
 * Exposes the eight named views of the dialog_tip2 layout as typed fields on a ConstraintLayout
 * root: two text buttons, a checkbox, two dividers, a NestedScrollView, a RichEditor and a title.
 * inflate creates the tree from the layout and passes its root to bind. bind resolves the children
 * one by one and returns only when all eight are present; otherwise it throws with the name of the
 * first missing one. A returned binding therefore never has a null field.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

import jp.wasabeef.richeditor.RichEditor;

public final class DialogTip2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnCancel;

  @NonNull
  public final RTextView btnOk;

  @NonNull
  public final AppCompatCheckBox chkAskAgain;

  @NonNull
  public final RView dividerContentBottom;

  @NonNull
  public final RView dividerContentTop;

  @NonNull
  public final NestedScrollView layoutContent;

  @NonNull
  public final RichEditor tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogTip2Binding(@NonNull ConstraintLayout rootView, @NonNull RTextView btnCancel,
      @NonNull RTextView btnOk, @NonNull AppCompatCheckBox chkAskAgain,
      @NonNull RView dividerContentBottom, @NonNull RView dividerContentTop,
      @NonNull NestedScrollView layoutContent, @NonNull RichEditor tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.chkAskAgain = chkAskAgain;
    this.dividerContentBottom = dividerContentBottom;
    this.dividerContentTop = dividerContentTop;
    this.layoutContent = layoutContent;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTip2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the root takes layout params from the parent, then adds it only
   * when attachToParent is true. Parent must not be null in that case.
   */
  @NonNull
  public static DialogTip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tip2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTip2Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Views are checked in the order written below. If dividerContentTop and tvContent were both
    // missing, id would hold R.id.divider_contentTop when the block exits, so only that name
    // reaches the message.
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

      id = R.id.divider_contentBottom;
      RView dividerContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerContentBottom == null) {
        break missingId;
      }

      id = R.id.divider_contentTop;
      RView dividerContentTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerContentTop == null) {
        break missingId;
      }

      id = R.id.layout_content;
      // The lookup searches beneath the root through every level, so a view nested inside another
      // child, such as a scroll container, is still found.
      NestedScrollView layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // The result is assigned straight to RichEditor, so a view with this ID of another class
      // throws ClassCastException instead of taking the missing-view path.
      RichEditor tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException for a root of any other
      // type.
      return new DialogTip2Binding((ConstraintLayout) rootView, btnCancel, btnOk, chkAskAgain,
          dividerContentBottom, dividerContentTop, layoutContent, tvContent, tvTitle);
    }
    // getResourceName turns the stored ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
