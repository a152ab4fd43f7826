/*
 * Binds layout contact_blacklist_activity, a LinearLayout root holding a ContactListView and a
 * TitleBarLayout, to two final fields. inflate creates the tree and hands it to bind. bind checks
 * for both children, the list first, before it constructs the binding; a missing child ends in an
 * exception naming its id.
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

public final class ContactBlacklistActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ContactListView, so the child under black_list must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final ContactListView blackList;

  @NonNull
  public final TitleBarLayout blackListTitlebar;

  private ContactBlacklistActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ContactListView blackList, @NonNull TitleBarLayout blackListTitlebar) {
    this.rootView = rootView;
    this.blackList = blackList;
    this.blackListTitlebar = blackListTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBlacklistActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root is returned standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactBlacklistActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params during inflation, and addView attaches afterward. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.contact_blacklist_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactBlacklistActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.black_list;
      ContactListView blackList = ViewBindings.findChildViewById(rootView, id);
      if (blackList == null) {
        break missingId;
      }

      id = R.id.black_list_titlebar;
      TitleBarLayout blackListTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (blackListTitlebar == null) {
        break missingId;
      }

      // Built only after both lookups returned views; the root must be a LinearLayout for this
      // cast.
      return new ContactBlacklistActivityBinding((LinearLayout) rootView, blackList,
          blackListTitlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
