/*
 * Gives typed access to dialog_bottom_normal: a title text, a RecyclerView under id recycle_view,
 * and a done text. The inflate overloads build the layout and pass the root to bind. bind finds
 * the three children in a fixed order and then calls the private constructor. If any child is
 * missing, bind throws a NullPointerException naming the first id it failed to find.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

/**
 * Views of layout dialog_bottom_normal, each found once in bind. The root must be a LinearLayout.
 */
public final class DialogBottomNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under id recycle_view; the view there must be a RecyclerView or a subclass.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvTitle;

  private DialogBottomNormalBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull TextView tvDone, @NonNull TextView tvTitle) {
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
  public static DialogBottomNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone tree: no parent, so there are no parent layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so bind always receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_bottom_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomNormalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go recycle_view, tv_done, tv_title. With tv_done missing, recycle_view passes, the
    // break leaves id set to tv_done, and tv_title is never looked up.
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogBottomNormalBinding((LinearLayout) rootView, recycleView, tvDone, tvTitle);
    }
    // Only reached through a break, so id is always the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
