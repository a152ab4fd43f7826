/*
 * Wraps the act_report_group_info layout, rooted in a RelativeLayout, in six typed fields: an
 * EditText, a title bar, a RecyclerView and three TextViews. inflate creates the views and passes
 * the root to bind. bind checks each required id in turn and either constructs the binding with
 * all six views or throws a NullPointerException naming the first id it could not resolve.
 */
package com.tencent.qcloud.tuikit.tuigroup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuigroup.R;

public final class ActReportGroupInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * EditText under edt_desc; the binding holds the view but does not read or limit its text.
   */
  @NonNull
  public final EditText edtDesc;

  @NonNull
  public final TitleBarLayout groupTitleBar;

  @NonNull
  public final RecyclerView recycler;

  /**
   * tvCount and tvCountDesc are separate ids, each resolved by its own lookup; one being present
   * says nothing about the other.
   */
  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountDesc;

  @NonNull
  public final TextView tvReport;

  private ActReportGroupInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edtDesc, @NonNull TitleBarLayout groupTitleBar,
      @NonNull RecyclerView recycler, @NonNull TextView tvCount, @NonNull TextView tvCountDesc,
      @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.edtDesc = edtDesc;
    this.groupTitleBar = groupTitleBar;
    this.recycler = recycler;
    this.tvCount = tvCount;
    this.tvCountDesc = tvCountDesc;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActReportGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActReportGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; the addView below attaches,
    // and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.act_report_group_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActReportGroupInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.edt_desc;
      // Lookups start at edt_desc and end at tv_report, so this order decides which id is named
      // when several are missing.
      EditText edtDesc = ViewBindings.findChildViewById(rootView, id);
      if (edtDesc == null) {
        break missingId;
      }

      id = R.id.group_title_bar;
      TitleBarLayout groupTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (groupTitleBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_count_desc;
      TextView tvCountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDesc == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // Only reached after all six views are found; a root that is not a RelativeLayout fails the
      // cast with ClassCastException.
      return new ActReportGroupInfoBinding((RelativeLayout) rootView, edtDesc, groupTitleBar,
          recycler, tvCount, tvCountDesc, tvReport);
    }
    // For example, if recycler is absent, edt_desc and group_title_bar resolve, id is
    // R.id.recycler, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
