/*
 * Holds typed references to the list, the done button and the title of the dialog_voice_assistant
 * layout under a LinearLayout root. inflate produces the tree and delegates to bind. bind looks up
 * the three children in order and returns a binding only when all are found; otherwise it throws
 * with the resource name of the first absent one.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;
import com.belvenor.oladanceearphone.ui.view.DialogXCustomRecycleView;
import com.ruffian.library.widget.RTextView;

public final class DialogVoiceAssistantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DialogXCustomRecycleView recycleView;

  @NonNull
  public final RTextView tvDone;

  @NonNull
  public final RTextView tvTitle;

  private DialogVoiceAssistantBinding(@NonNull LinearLayout rootView,
      @NonNull DialogXCustomRecycleView recycleView, @NonNull RTextView tvDone,
      @NonNull RTextView tvTitle) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with parent for its layout params but is not attached. It is added
   * afterwards only when attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static DialogVoiceAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_voice_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceAssistantBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The lookup order is recycleView, tv_done, tv_title. A tree lacking tv_done exits after the
    // second check with id naming it.
    missingId: {
      id = R.id.recycleView;
      DialogXCustomRecycleView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_done;
      RTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      RTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three children were found, and the cast then requires the root to be
      // a LinearLayout.
      return new DialogVoiceAssistantBinding((LinearLayout) rootView, recycleView, tvDone, tvTitle);
    }
    // getResourceName converts the numeric ID so the message carries a readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
