/*
 * Holds direct references to the views of the item_feedback_msg layout so callers can reach them
 * without repeated lookups. Both inflate overloads build the layout and pass its root to bind.
 * bind looks up each required child by id in field order and throws a NullPointerException naming
 * the first id it cannot find. The root must be a LinearLayout, and it serves as both the root and
 * the container field.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class ItemFeedbackMsgBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as container, because bind passes the cast root for
   * both.
   */
  private final LinearLayout rootView;

  public final LinearLayout container;

  public final RView divider;

  public final RView dividerSub;

  public final RConstraintLayout layoutFirst;

  public final TextView tvAttachmentPicture;

  public final RTextView tvContent;

  public final TextView tvLabel;

  public final TextView tvTime;

  private ItemFeedbackMsgBinding(LinearLayout rootView, LinearLayout container, RView divider,
      RView dividerSub, RConstraintLayout layoutFirst, TextView tvAttachmentPicture,
      RTextView tvContent, TextView tvLabel, TextView tvTime) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.dividerSub = dividerSub;
    this.layoutFirst = layoutFirst;
    this.tvAttachmentPicture = tvAttachmentPicture;
    this.tvContent = tvContent;
    this.tvLabel = tvLabel;
    this.tvTime = tvTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemFeedbackMsgBinding inflate(LayoutInflater inflater) {
    // Passing no parent means the root's layout params are not resolved against a parent, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  public static ItemFeedbackMsgBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches, so inflate returns the layout's own root rather than the parent.
    // Attaching is done by addView instead, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_feedback_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFeedbackMsgBinding bind(View rootView) {
    // Keeps the id currently being looked up, so that after a break out of the labelled block the
    // error can name it.
    int id;
    missingId: {
      // If the root is not a LinearLayout, this cast throws a ClassCastException before any child
      // lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.divider;
      // Searches under rootView for the id. A null result means the layout lacks that view, and
      // control jumps past the return to the error path.
      RView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_sub;
      RView dividerSub = ViewBindings.findChildViewById(rootView, id);
      if (dividerSub == null) {
        break missingId;
      }

      id = R.id.layout_first;
      RConstraintLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.tv_attachmentPicture;
      TextView tvAttachmentPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentPicture == null) {
        break missingId;
      }

      id = R.id.tv_content;
      RTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemFeedbackMsgBinding((LinearLayout) rootView, container, divider, dividerSub,
          layoutFirst, tvAttachmentPicture, tvContent, tvLabel, tvTime);
    }
    // Turns the id that failed into its resource name for the message, for example a name ending
    // in id/tv_time when the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
