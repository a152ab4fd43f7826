/*
 * Binds the popup_start_c2c_chat_activity layout to its LinearLayout root, a ContactListView and a
 * TitleBarLayout. inflate builds the tree, optionally attaches it, and passes it to bind. bind
 * finds both children by id, so the returned binding always holds non-null views; otherwise it
 * throws a NullPointerException naming the missing id.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;

public final class PopupStartC2cChatActivityBinding implements ViewBinding {
  /**
   * The root passed to bind, which casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContactListView contactListView;

  @NonNull
  public final TitleBarLayout startC2cChatTitle;

  private PopupStartC2cChatActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ContactListView contactListView, @NonNull TitleBarLayout startC2cChatTitle) {
    this.rootView = rootView;
    this.contactListView = contactListView;
    this.startC2cChatTitle = startC2cChatTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupStartC2cChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: no parent for layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupStartC2cChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only shapes the root's layout params, and the explicit
    // addView below attaches. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_start_c2c_chat_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupStartC2cChatActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The contact list is checked before the title. If the list is missing, the title lookup is
    // skipped and the message names contact_list_view.
    missingId: {
      id = R.id.contact_list_view;
      ContactListView contactListView = ViewBindings.findChildViewById(rootView, id);
      if (contactListView == null) {
        break missingId;
      }

      id = R.id.start_c2c_chat_title;
      TitleBarLayout startC2cChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (startC2cChatTitle == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast needs a LinearLayout root.
      return new PopupStartC2cChatActivityBinding((LinearLayout) rootView, contactListView,
          startC2cChatTitle);
    }
    // getResourceName yields a readable package:id/name form of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
