/*
 * Inflates activity_select_conversation and, in bind, looks up the recycler, title bar and send
 * button once, keeping them as final fields. bind checks the three ids in that order and throws
 * NullPointerException naming the first one missing. A root that is not a LinearLayout fails the
 * cast with ClassCastException.
 */
package com.tencent.qcloud.tuikit.tuiconversation.databinding;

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

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuiconversation.R;

/**
 * Views of layout activity_select_conversation, each found once in bind. The root must be a
 * LinearLayout.
 */
public final class ActivitySelectConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvSend;

  private ActivitySelectConversationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycler, @NonNull TitleBarLayout titleBar, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.titleBar = titleBar;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps root as the layout's
    // own top view, which bind needs. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectConversationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view. The
    // message below then names it, e.g. the resource name of tv_send when only that view is
    // absent.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      return new ActivitySelectConversationBinding((LinearLayout) rootView, recycler, titleBar,
          tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
