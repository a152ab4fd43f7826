/*
 * Binds the material-style message dialog layout built on DialogX views: a
 * DialogXBaseRelativeLayout root, a MaxRelativeLayout background, a custom-content RelativeLayout,
 * a button row with negative, other and positive buttons and a Space, and the title and tip texts.
 * inflate builds the tree and passes it to bind, which resolves all nine looked-up children in a
 * fixed order and builds the instance only if every one is found. boxRoot and rootView refer to
 * the same root view.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;
import com.kongzue.dialogx.util.views.MaxRelativeLayout;
import com.belvenor.oladanceearphone.R;

/**
 * 标题和说明的框Dialog中的布局dialog_message_material.xml
 * ViewBinding
 *
 */
public final class DialogMessageMaterialBinding implements ViewBinding {
  @NonNull
  private final DialogXBaseRelativeLayout rootView;

  @NonNull
  public final MaxRelativeLayout bkg;

  @NonNull
  public final LinearLayout boxButton;

  @NonNull
  public final RelativeLayout boxCustom;

  /**
   * This is not a child: bind fills it with the root itself, so it is identical to getRoot().
   */
  @NonNull
  public final DialogXBaseRelativeLayout boxRoot;

  @NonNull
  public final TextView btnSelectNegative;

  @NonNull
  public final TextView btnSelectOther;

  @NonNull
  public final TextView btnSelectPositive;

  @NonNull
  public final Space spaceOtherButton;

  @NonNull
  public final TextView txtDialogTip;

  @NonNull
  public final TextView txtDialogTitle;

  private DialogMessageMaterialBinding(@NonNull DialogXBaseRelativeLayout rootView,
      @NonNull MaxRelativeLayout bkg, @NonNull LinearLayout boxButton,
      @NonNull RelativeLayout boxCustom, @NonNull DialogXBaseRelativeLayout boxRoot,
      @NonNull TextView btnSelectNegative, @NonNull TextView btnSelectOther,
      @NonNull TextView btnSelectPositive, @NonNull Space spaceOtherButton,
      @NonNull TextView txtDialogTip, @NonNull TextView txtDialogTitle) {
    this.rootView = rootView;
    this.bkg = bkg;
    this.boxButton = boxButton;
    this.boxCustom = boxCustom;
    this.boxRoot = boxRoot;
    this.btnSelectNegative = btnSelectNegative;
    this.btnSelectOther = btnSelectOther;
    this.btnSelectPositive = btnSelectPositive;
    this.spaceOtherButton = spaceOtherButton;
    this.txtDialogTip = txtDialogTip;
    this.txtDialogTitle = txtDialogTitle;
  }

  @Override
  @NonNull
  public DialogXBaseRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView attaches the root when asked, and it
    // needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.dialog_message_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageMaterialBinding bind(@NonNull View rootView) {
    // Holds the ID being searched; for example, if bkg, box_button and box_custom are found but
    // btn_selectNegative is not, the break leaves id at btn_selectNegative and that name is
    // reported.
    int id;
    missingId: {
      id = R.id.bkg;
      MaxRelativeLayout bkg = ViewBindings.findChildViewById(rootView, id);
      if (bkg == null) {
        break missingId;
      }

      id = R.id.box_button;
      LinearLayout boxButton = ViewBindings.findChildViewById(rootView, id);
      if (boxButton == null) {
        break missingId;
      }

      id = R.id.box_custom;
      RelativeLayout boxCustom = ViewBindings.findChildViewById(rootView, id);
      if (boxCustom == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id is not updated; a root that is not a
      // DialogXBaseRelativeLayout fails here with ClassCastException.
      DialogXBaseRelativeLayout boxRoot = (DialogXBaseRelativeLayout) rootView;

      id = R.id.btn_selectNegative;
      TextView btnSelectNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectNegative == null) {
        break missingId;
      }

      id = R.id.btn_selectOther;
      TextView btnSelectOther = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectOther == null) {
        break missingId;
      }

      id = R.id.btn_selectPositive;
      TextView btnSelectPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPositive == null) {
        break missingId;
      }

      // The Space is required too, so a layout without it fails binding even when all three
      // buttons are present.
      id = R.id.space_other_button;
      Space spaceOtherButton = ViewBindings.findChildViewById(rootView, id);
      if (spaceOtherButton == null) {
        break missingId;
      }

      id = R.id.txt_dialog_tip;
      TextView txtDialogTip = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTip == null) {
        break missingId;
      }

      id = R.id.txt_dialog_title;
      TextView txtDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTitle == null) {
        break missingId;
      }

      // All fields are final, so this constructor call is the only point where they are set.
      return new DialogMessageMaterialBinding((DialogXBaseRelativeLayout) rootView, bkg, boxButton,
          boxCustom, boxRoot, btnSelectNegative, btnSelectOther, btnSelectPositive, spaceOtherButton,
          txtDialogTip, txtDialogTitle);
    }
    // getResourceName gives the package-qualified name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
