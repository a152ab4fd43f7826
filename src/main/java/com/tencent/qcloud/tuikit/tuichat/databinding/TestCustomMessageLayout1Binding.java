/*
 * Binds the test_custom_message_layout1 layout's views to public fields: two text views and a
 * TimeInLineTextLayout under a LinearLayout root. Either inflate overload builds the tree and
 * passes it to bind. bind requires all three children and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.TimeInLineTextLayout;

public final class TestCustomMessageLayout1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView linkTv;

  @NonNull
  public final TextView testCustomMessageTv;

  @NonNull
  public final TimeInLineTextLayout timeInLineText;

  private TestCustomMessageLayout1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView linkTv, @NonNull TextView testCustomMessageTv,
      @NonNull TimeInLineTextLayout timeInLineText) {
    this.rootView = rootView;
    this.linkTv = linkTv;
    this.testCustomMessageTv = testCustomMessageTv;
    this.timeInLineText = timeInLineText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestCustomMessageLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestCustomMessageLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the parent, if given, only supplies layout params, and addView
    // below requires it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.test_custom_message_layout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestCustomMessageLayout1Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      // The order link_tv, test_custom_message_tv, time_in_line_text fixes which ID is reported
      // when several are missing.
      id = R.id.link_tv;
      TextView linkTv = ViewBindings.findChildViewById(rootView, id);
      if (linkTv == null) {
        break missingId;
      }

      id = R.id.test_custom_message_tv;
      TextView testCustomMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (testCustomMessageTv == null) {
        break missingId;
      }

      id = R.id.time_in_line_text;
      TimeInLineTextLayout timeInLineText = ViewBindings.findChildViewById(rootView, id);
      if (timeInLineText == null) {
        break missingId;
      }

      // The root is cast only now, so a root that is not a LinearLayout fails with
      // ClassCastException after all three children were found.
      return new TestCustomMessageLayout1Binding((LinearLayout) rootView, linkTv,
          testCustomMessageTv, timeInLineText);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
