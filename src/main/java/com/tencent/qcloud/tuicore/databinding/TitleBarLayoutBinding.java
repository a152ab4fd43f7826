/*
 * Holds typed references to the views of an inflated title_bar_layout: a location and a talk
 * image, an UnreadCountTextView, the page title, and left and right groups that each have an icon
 * and a text. inflate inflates without attaching, optionally adds the root to a parent, then calls
 * bind. bind looks up the children in a fixed order and throws on the first one that is absent.
 * pageTitleLayout is taken from the root rather than looked up, so it and getRoot return the same
 * RelativeLayout.
 */
package com.tencent.qcloud.tuicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.R;
import com.tencent.qcloud.tuicore.component.UnreadCountTextView;

public final class TitleBarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivTalk;

  @NonNull
  public final UnreadCountTextView newMessageTotalUnread;

  @NonNull
  public final TextView pageTitle;

  /**
   * Same object as rootView, so changes made through this field, such as visibility or layout
   * params, apply to the whole root.
   */
  @NonNull
  public final RelativeLayout pageTitleLayout;

  @NonNull
  public final LinearLayout pageTitleLeftGroup;

  @NonNull
  public final ImageView pageTitleLeftIcon;

  @NonNull
  public final TextView pageTitleLeftText;

  @NonNull
  public final LinearLayout pageTitleRightGroup;

  @NonNull
  public final ImageView pageTitleRightIcon;

  @NonNull
  public final TextView pageTitleRightText;

  private TitleBarLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLocation,
      @NonNull ImageView ivTalk, @NonNull UnreadCountTextView newMessageTotalUnread,
      @NonNull TextView pageTitle, @NonNull RelativeLayout pageTitleLayout,
      @NonNull LinearLayout pageTitleLeftGroup, @NonNull ImageView pageTitleLeftIcon,
      @NonNull TextView pageTitleLeftText, @NonNull LinearLayout pageTitleRightGroup,
      @NonNull ImageView pageTitleRightIcon, @NonNull TextView pageTitleRightText) {
    this.rootView = rootView;
    this.ivLocation = ivLocation;
    this.ivTalk = ivTalk;
    this.newMessageTotalUnread = newMessageTotalUnread;
    this.pageTitle = pageTitle;
    this.pageTitleLayout = pageTitleLayout;
    this.pageTitleLeftGroup = pageTitleLeftGroup;
    this.pageTitleLeftIcon = pageTitleLeftIcon;
    this.pageTitleLeftText = pageTitleLeftText;
    this.pageTitleRightGroup = pageTitleRightGroup;
    this.pageTitleRightIcon = pageTitleRightIcon;
    this.pageTitleRightText = pageTitleRightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the title bar root itself, which bind casts to
    // RelativeLayout. Attaching is done by addView afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.title_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is set to that view's id, so a break leaves it on the first missing
    // view and skips the rest. If page_title_left_icon is absent, for instance, the four
    // right-hand and left-text lookups never run.
    missingId: {
      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_talk;
      ImageView ivTalk = ViewBindings.findChildViewById(rootView, id);
      if (ivTalk == null) {
        break missingId;
      }

      id = R.id.new_message_total_unread;
      // Any view with this id that is not an UnreadCountTextView fails the implicit cast with
      // ClassCastException.
      UnreadCountTextView newMessageTotalUnread = ViewBindings.findChildViewById(rootView, id);
      if (newMessageTotalUnread == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      // The root view itself is the page title layout
      RelativeLayout pageTitleLayout = (RelativeLayout) rootView;

      id = R.id.page_title_left_group;
      LinearLayout pageTitleLeftGroup = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleLeftGroup == null) {
        break missingId;
      }

      id = R.id.page_title_left_icon;
      ImageView pageTitleLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleLeftIcon == null) {
        break missingId;
      }

      id = R.id.page_title_left_text;
      TextView pageTitleLeftText = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleLeftText == null) {
        break missingId;
      }

      id = R.id.page_title_right_group;
      LinearLayout pageTitleRightGroup = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleRightGroup == null) {
        break missingId;
      }

      id = R.id.page_title_right_icon;
      ImageView pageTitleRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleRightIcon == null) {
        break missingId;
      }

      id = R.id.page_title_right_text;
      TextView pageTitleRightText = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleRightText == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as pageTitleLayout. Both casts assume
      // the layout root is a RelativeLayout.
      return new TitleBarLayoutBinding((RelativeLayout) rootView, ivLocation, ivTalk,
          newMessageTotalUnread, pageTitle, pageTitleLayout, pageTitleLeftGroup, pageTitleLeftIcon,
          pageTitleLeftText, pageTitleRightGroup, pageTitleRightIcon, pageTitleRightText);
    }
    // Reached only by a break from the block above. It converts the numeric id to its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
