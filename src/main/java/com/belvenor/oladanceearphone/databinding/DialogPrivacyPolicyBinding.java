/*
 * Binds the privacy policy dialog layout, exposing a title, the policy text and the two texts
 * tvAgree and tvAgreeNo under a LinearLayout root. Both inflate overloads create the tree and call
 * bind. bind looks up the four texts in order and, before any instance exists, throws with the
 * first missing ID.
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

/**
 * 隐私政策文本的框框的布局dialog_privacy_policy.xml
 * ViewBinding<br>
 *
 */
public final class DialogPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreeNo;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTitle;

  private DialogPrivacyPolicyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAgree,
      @NonNull TextView tvAgreeNo, @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvAgreeNo = tvAgreeNo;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the caller attaches getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.dialog_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A partial binding is never returned, because each failed lookup breaks straight to the
      // throw.
      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_agree_no;
      TextView tvAgreeNo = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeNo == null) {
        break missingId;
      }

      // This ID keeps the camel-case spelling tv_privacyPolicy, unlike the snake-case IDs around
      // it; renaming it in the layout means changing this R.id reference.
      id = R.id.tv_privacyPolicy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DialogPrivacyPolicyBinding((LinearLayout) rootView, tvAgree, tvAgreeNo,
          tvPrivacyPolicy, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
