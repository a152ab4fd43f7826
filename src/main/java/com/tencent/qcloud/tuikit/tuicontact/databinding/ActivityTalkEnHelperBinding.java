/*
 * Binds the two views of layout activity_talk_en_helper, a TitleBarLayout and a TextView inside a
 * LinearLayout root, to final fields. Callers either inflate the layout or pass an already
 * inflated root to bind. Both paths end in bind, which checks the title bar first and then the
 * text view before it constructs the binding.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuicontact.R;

public final class ActivityTalkEnHelperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout groupNoticeTitleBar;

  @NonNull
  public final TextView tvAddFriends;

  private ActivityTalkEnHelperBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout groupNoticeTitleBar, @NonNull TextView tvAddFriends) {
    this.rootView = rootView;
    this.groupNoticeTitleBar = groupNoticeTitleBar;
    this.tvAddFriends = tvAddFriends;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTalkEnHelperBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload with no parent, which leaves the returned root
    // unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTalkEnHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_talk_en_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTalkEnHelperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block serves as a shared failure exit: any null lookup breaks out with id still
    // holding the id that was being searched.
    missingId: {
      id = R.id.group_notice_title_bar;
      TitleBarLayout groupNoticeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (groupNoticeTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_add_friends;
      TextView tvAddFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFriends == null) {
        break missingId;
      }

      return new ActivityTalkEnHelperBinding((LinearLayout) rootView, groupNoticeTitleBar,
          tvAddFriends);
    }
    // For example, if tv_add_friends is absent, the title bar lookup passed and id equals
    // R.id.tv_add_friends here. The message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
