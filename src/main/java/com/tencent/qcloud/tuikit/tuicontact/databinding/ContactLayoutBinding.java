/*
 * Binds the contact_layout layout, whose RelativeLayout root must contain a ContactListView under
 * contact_listview. inflate inflates the layout and passes its root to bind, which either wraps
 * both views or throws NullPointerException naming the missing id.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuicontact.R;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;

public final class ContactLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContactListView contactListview;

  private ContactLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ContactListView contactListview) {
    this.rootView = rootView;
    this.contactListview = contactListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching happens below, so bind always gets the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.contact_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, a missing contact_listview is the only way to reach the throw. A root
    // that is not a RelativeLayout fails instead at the cast, with ClassCastException.
    missingId: {
      id = R.id.contact_listview;
      ContactListView contactListview = ViewBindings.findChildViewById(rootView, id);
      if (contactListview == null) {
        break missingId;
      }

      return new ContactLayoutBinding((RelativeLayout) rootView, contactListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
