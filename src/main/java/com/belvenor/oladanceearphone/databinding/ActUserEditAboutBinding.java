/*
 * Binds the act_user_edit_about layout: an EditText under R.id.et_name, a TextView under
 * R.id.tv_len and the header view. Inflating or binding runs through bind, which checks the three
 * ids in that order. It returns an instance only when all are found and otherwise throws naming
 * the first missing id.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ActUserEditAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under R.id.et_name, the same id used by the name and city edit bindings, so each
   * layout must declare that id for its EditText.
   */
  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvLen;

  @NonNull
  public final ViewHeadBinding viewHead;

  private ActUserEditAboutBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull TextView tvLen, @NonNull ViewHeadBinding viewHead) {
    this.rootView = rootView;
    this.etName = etName;
    this.tvLen = tvLen;
    this.viewHead = viewHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActUserEditAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUserEditAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_user_edit_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUserEditAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first check; when et_name is absent nothing after it is looked up, and the error names
      // et_name.
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tv_len;
      TextView tvLen = ViewBindings.findChildViewById(rootView, id);
      if (tvLen == null) {
        break missingId;
      }

      id = R.id.view_head;
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }
      ViewHeadBinding binding_viewHead = ViewHeadBinding.bind(viewHead);

      // The header binding is built before this constructor call, so a failure inside
      // ViewHeadBinding.bind stops construction here as well.
      return new ActUserEditAboutBinding((LinearLayout) rootView, etName, tvLen, binding_viewHead);
    }
    // Turns the failing numeric id into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
