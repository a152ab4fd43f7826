/*
 * Wraps the message_adapter_content_file layout in typed references: inflate builds the tree and
 * passes its root to bind, which finds four required child views by id, then reuses the root
 * itself as the llFile reference. A missing child makes bind throw a NullPointerException naming
 * the first absent id.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MaxWidthLinearLayout;

public final class MessageAdapterContentFileBinding implements ViewBinding {
  @NonNull
  private final MaxWidthLinearLayout rootView;

  @NonNull
  public final ImageView fileIconIv;

  @NonNull
  public final TextView fileNameTv;

  @NonNull
  public final TextView fileSizeTv;

  @NonNull
  public final TextView fileStatusTv;

  /**
   * Always the same object as rootView, so getRoot() and llFile are interchangeable.
   */
  @NonNull
  public final MaxWidthLinearLayout llFile;

  private MessageAdapterContentFileBinding(@NonNull MaxWidthLinearLayout rootView,
      @NonNull ImageView fileIconIv, @NonNull TextView fileNameTv, @NonNull TextView fileSizeTv,
      @NonNull TextView fileStatusTv, @NonNull MaxWidthLinearLayout llFile) {
    this.rootView = rootView;
    this.fileIconIv = fileIconIv;
    this.fileNameTv = fileNameTv;
    this.fileSizeTv = fileSizeTv;
    this.fileStatusTv = fileStatusTv;
    this.llFile = llFile;
  }

  @Override
  @NonNull
  public MaxWidthLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the new root, not the parent, is returned; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.message_adapter_content_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentFileBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.file_icon_iv;
      // Searches below the root only, which is why llFile is taken from the root directly rather
      // than looked up.
      ImageView fileIconIv = ViewBindings.findChildViewById(rootView, id);
      if (fileIconIv == null) {
        break missingId;
      }

      id = R.id.file_name_tv;
      TextView fileNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTv == null) {
        break missingId;
      }

      id = R.id.file_size_tv;
      TextView fileSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeTv == null) {
        break missingId;
      }

      id = R.id.file_status_tv;
      TextView fileStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (fileStatusTv == null) {
        break missingId;
      }

      // Requires the root to be a MaxWidthLinearLayout; otherwise this cast throws
      // ClassCastException, and only after all four children were found.
      MaxWidthLinearLayout llFile = (MaxWidthLinearLayout) rootView;

      return new MessageAdapterContentFileBinding((MaxWidthLinearLayout) rootView, fileIconIv,
          fileNameTv, fileSizeTv, fileStatusTv, llFile);
    }
    // Reached only via break; id holds the failed lookup, turned into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
