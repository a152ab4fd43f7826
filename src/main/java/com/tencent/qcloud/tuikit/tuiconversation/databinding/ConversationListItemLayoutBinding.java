/*
 * Gives typed access to the views of one conversation list row, the conversation_list_item_layout
 * resource, whose root is a LinearLayout. inflate builds the row and hands it to bind, and bind
 * can also wrap a row inflated elsewhere. bind looks up twenty child views by id in a fixed order.
 * It stops at the first absent one and throws with its resource name, so a returned binding has no
 * null field. The root is exposed twice: as rootView through getRoot and as itemLeft.
 */
package com.tencent.qcloud.tuikit.tuiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollaria.library_common.widget.swipemenu.SwipeMenuLayout;
import com.tencent.qcloud.tuicore.component.UnreadCountTextView;
import com.tencent.qcloud.tuicore.component.surfaceviewanimation.ConversationViewAnimation;
import com.tencent.qcloud.tuikit.tuiconversation.R;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationIconNewView;

/**
 * All 22 fields are final and assigned only in the private constructor, which only bind calls.
 */
public final class ConversationListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView conversationAtMsg;

  @NonNull
  public final TextView conversationDelete;

  @NonNull
  public final ConversationIconNewView conversationIcon;

  @NonNull
  public final TextView conversationLastMsg;

  @NonNull
  public final TextView conversationMute;

  @NonNull
  public final TextView conversationTime;

  @NonNull
  public final TextView conversationTitle;

  @NonNull
  public final TextView conversationTop;

  @NonNull
  public final UnreadCountTextView conversationUnread;

  /**
   * Same object as rootView: bind fills it from the root itself rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout itemLeft;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ImageView messageStatusFailed;

  @NonNull
  public final RelativeLayout messageStatusLayout;

  @NonNull
  public final ImageView messageStatusSending;

  @NonNull
  public final ImageView notDisturb;

  @NonNull
  public final ImageView notTop;

  @NonNull
  public final CheckBox selectCheckbox;

  @NonNull
  public final SwipeMenuLayout swipe;

  /**
   * Declared as plain View, so callers get only View methods here unless they cast.
   */
  @NonNull
  public final View userStatus;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ConversationViewAnimation voiceRtc;

  private ConversationListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView conversationAtMsg, @NonNull TextView conversationDelete,
      @NonNull ConversationIconNewView conversationIcon, @NonNull TextView conversationLastMsg,
      @NonNull TextView conversationMute, @NonNull TextView conversationTime,
      @NonNull TextView conversationTitle, @NonNull TextView conversationTop,
      @NonNull UnreadCountTextView conversationUnread, @NonNull LinearLayout itemLeft,
      @NonNull LinearLayout llContent, @NonNull ImageView messageStatusFailed,
      @NonNull RelativeLayout messageStatusLayout, @NonNull ImageView messageStatusSending,
      @NonNull ImageView notDisturb, @NonNull ImageView notTop, @NonNull CheckBox selectCheckbox,
      @NonNull SwipeMenuLayout swipe, @NonNull View userStatus, @NonNull View viewLine,
      @NonNull ConversationViewAnimation voiceRtc) {
    this.rootView = rootView;
    this.conversationAtMsg = conversationAtMsg;
    this.conversationDelete = conversationDelete;
    this.conversationIcon = conversationIcon;
    this.conversationLastMsg = conversationLastMsg;
    this.conversationMute = conversationMute;
    this.conversationTime = conversationTime;
    this.conversationTitle = conversationTitle;
    this.conversationTop = conversationTop;
    this.conversationUnread = conversationUnread;
    this.itemLeft = itemLeft;
    this.llContent = llContent;
    this.messageStatusFailed = messageStatusFailed;
    this.messageStatusLayout = messageStatusLayout;
    this.messageStatusSending = messageStatusSending;
    this.notDisturb = notDisturb;
    this.notTop = notTop;
    this.selectCheckbox = selectCheckbox;
    this.swipe = swipe;
    this.userStatus = userStatus;
    this.viewLine = viewLine;
    this.voiceRtc = voiceRtc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no layout params are built for the root and its layout_ attributes
   * are ignored until it is placed in a parent.
   */
  @NonNull
  public static ConversationListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params for the root,
    // while adding it stays under this method's control.
    View root = inflater.inflate(R.layout.conversation_list_item_layout, parent, false);
    // With attachToParent true and a null parent, this throws NullPointerException after the row
    // has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationListItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every lookup below either succeeds or breaks out of this block, so the code after the block
    // runs only for a missing view.
    missingId: {
      id = R.id.conversation_at_msg;
      // ViewBindings.findChildViewById searches the root's children and their subtrees but not the
      // root itself, and returns null when nothing matches.
      TextView conversationAtMsg = ViewBindings.findChildViewById(rootView, id);
      if (conversationAtMsg == null) {
        break missingId;
      }

      id = R.id.conversation_delete;
      TextView conversationDelete = ViewBindings.findChildViewById(rootView, id);
      if (conversationDelete == null) {
        break missingId;
      }

      id = R.id.conversation_icon;
      ConversationIconNewView conversationIcon = ViewBindings.findChildViewById(rootView, id);
      if (conversationIcon == null) {
        break missingId;
      }

      id = R.id.conversation_last_msg;
      TextView conversationLastMsg = ViewBindings.findChildViewById(rootView, id);
      if (conversationLastMsg == null) {
        break missingId;
      }

      id = R.id.conversation_mute;
      TextView conversationMute = ViewBindings.findChildViewById(rootView, id);
      if (conversationMute == null) {
        break missingId;
      }

      id = R.id.conversation_time;
      TextView conversationTime = ViewBindings.findChildViewById(rootView, id);
      if (conversationTime == null) {
        break missingId;
      }

      id = R.id.conversation_title;
      TextView conversationTitle = ViewBindings.findChildViewById(rootView, id);
      if (conversationTitle == null) {
        break missingId;
      }

      id = R.id.conversation_top;
      TextView conversationTop = ViewBindings.findChildViewById(rootView, id);
      if (conversationTop == null) {
        break missingId;
      }

      id = R.id.conversation_unread;
      UnreadCountTextView conversationUnread = ViewBindings.findChildViewById(rootView, id);
      if (conversationUnread == null) {
        break missingId;
      }

      // findChildViewById never matches the root, so itemLeft is taken from the root directly. No
      // lookup can fail at this step, and a root that is not a LinearLayout throws
      // ClassCastException here, after the first nine lookups.
      LinearLayout itemLeft = (LinearLayout) rootView;

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.message_status_failed;
      ImageView messageStatusFailed = ViewBindings.findChildViewById(rootView, id);
      if (messageStatusFailed == null) {
        break missingId;
      }

      id = R.id.message_status_layout;
      RelativeLayout messageStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageStatusLayout == null) {
        break missingId;
      }

      id = R.id.message_status_sending;
      ImageView messageStatusSending = ViewBindings.findChildViewById(rootView, id);
      if (messageStatusSending == null) {
        break missingId;
      }

      id = R.id.not_disturb;
      ImageView notDisturb = ViewBindings.findChildViewById(rootView, id);
      if (notDisturb == null) {
        break missingId;
      }

      id = R.id.not_top;
      ImageView notTop = ViewBindings.findChildViewById(rootView, id);
      if (notTop == null) {
        break missingId;
      }

      id = R.id.select_checkbox;
      CheckBox selectCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckbox == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeMenuLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.user_status;
      View userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.voice_rtc;
      ConversationViewAnimation voiceRtc = ViewBindings.findChildViewById(rootView, id);
      if (voiceRtc == null) {
        break missingId;
      }

      // The root was already cast at the itemLeft step, so this cast cannot fail here.
      return new ConversationListItemLayoutBinding((LinearLayout) rootView, conversationAtMsg,
          conversationDelete, conversationIcon, conversationLastMsg, conversationMute,
          conversationTime, conversationTitle, conversationTop, conversationUnread, itemLeft,
          llContent, messageStatusFailed, messageStatusLayout, messageStatusSending, notDisturb,
          notTop, selectCheckbox, swipe, userStatus, viewLine, voiceRtc);
    }
    // Suppose conversation_at_msg through conversation_mute are found but conversation_time is
    // absent. id then holds R.id.conversation_time, the message ends with
    // "<package>:id/conversation_time", and no view after it is searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull return true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
