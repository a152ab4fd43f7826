/*
 * Binds conversation_item_image_send: a LinearLayout root, also exposed as layoutContentParent,
 * containing an img_content view of the module's BubbleImageView type. bind first finds
 * img_content by id and only then casts the root. So a missing image view is reported by name
 * before the root type is checked. Both inflate overloads lead into bind, and the finished binding
 * keeps both references fixed.
 */
package com.sollaria.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollaria.module_base.R;
import com.sollaria.module_base.widget.BubbleImageView;

/**
 * A view binding for layout conversation_item_image_send.xml file.
 */
public final class ConversationItemImageSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as BubbleImageView. If the view with id img_content is of another class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BubbleImageView imgContent;

  /**
   * The same instance as rootView; it is not looked up by id.
   */
  @NonNull
  public final LinearLayout layoutContentParent;

  private ConversationItemImageSendBinding(@NonNull LinearLayout rootView,
      @NonNull BubbleImageView imgContent, @NonNull LinearLayout layoutContentParent) {
    this.rootView = rootView;
    this.imgContent = imgContent;
    this.layoutContentParent = layoutContentParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemImageSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemImageSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, so the LinearLayout root is what comes back.
    View root = inflater.inflate(R.layout.conversation_item_image_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemImageSendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // img_content is the only lookup, so the throw below can name no other id.
    missingId: {
      id = R.id.img_content;
      BubbleImageView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      // This cast comes after the lookup. A root that is not a LinearLayout throws
      // ClassCastException at this point.
      LinearLayout layoutContentParent = (LinearLayout) rootView;

      return new ConversationItemImageSendBinding((LinearLayout) rootView, imgContent,
          layoutContentParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
