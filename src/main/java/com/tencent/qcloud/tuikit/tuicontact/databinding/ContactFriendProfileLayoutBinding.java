/*
 * Wraps the contact_friend_profile_layout tree in an object holding 28 typed, non-null view
 * references plus the root LinearLayout. inflate builds the tree and hands its root to bind. bind
 * looks up every required id one after another, stops at the first absent one, and passes the
 * views to the private constructor only when all 28 are found. A layout missing any of these ids
 * therefore cannot be bound at all, even if the caller never touches that view. Nothing is cached
 * between instances, so each bind call repeats the full set of lookups.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.LineControllerView;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuicontact.R;

public final class ContactFriendProfileLayoutBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout because bind casts the supplied root to that class; callers
   * reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and assigned once in the constructor, so none can be null or
   * replaced after bind returns.
   */
  @NonNull
  public final Button acceptFriendSendBtn;

  @NonNull
  public final Button addFriendSendBtn;

  @NonNull
  public final LinearLayout addFriendVerifyArea;

  @NonNull
  public final EditText addWordingEdit;

  @NonNull
  public final LineControllerView blackList;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final Button btnClearChatHistory;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnVideo;

  @NonNull
  public final Button btnVoice;

  @NonNull
  public final LineControllerView chatBackground;

  @NonNull
  public final LineControllerView chatToTop;

  @NonNull
  public final TextView friendAccount;

  @NonNull
  public final TextView friendAccountTag;

  @NonNull
  public final TextView friendApplicationAddWording;

  @NonNull
  public final LinearLayout friendApplicationVerifyArea;

  @NonNull
  public final RelativeLayout friendDetailArea;

  @NonNull
  public final LineControllerView friendGroupLv;

  @NonNull
  public final ShadeImageView friendIcon;

  @NonNull
  public final TextView friendNickName;

  @NonNull
  public final LineControllerView friendRemarkLv;

  @NonNull
  public final TextView friendSignature;

  @NonNull
  public final TextView friendSignatureTag;

  @NonNull
  public final TitleBarLayout friendTitlebar;

  @NonNull
  public final LineControllerView msgRevOpt;

  @NonNull
  public final Button refuseFriendSendBtn;

  @NonNull
  public final LineControllerView remark;

  @NonNull
  public final TextView remarkAndGroupTip;

  /**
   * Parameters are positional and many share a type, so their order must match both the
   * assignments below and the argument list in bind.
   */
  private ContactFriendProfileLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button acceptFriendSendBtn, @NonNull Button addFriendSendBtn,
      @NonNull LinearLayout addFriendVerifyArea, @NonNull EditText addWordingEdit,
      @NonNull LineControllerView blackList, @NonNull Button btnChat,
      @NonNull Button btnClearChatHistory, @NonNull Button btnDelete, @NonNull Button btnVideo,
      @NonNull Button btnVoice, @NonNull LineControllerView chatBackground,
      @NonNull LineControllerView chatToTop, @NonNull TextView friendAccount,
      @NonNull TextView friendAccountTag, @NonNull TextView friendApplicationAddWording,
      @NonNull LinearLayout friendApplicationVerifyArea,
      @NonNull RelativeLayout friendDetailArea, @NonNull LineControllerView friendGroupLv,
      @NonNull ShadeImageView friendIcon, @NonNull TextView friendNickName,
      @NonNull LineControllerView friendRemarkLv, @NonNull TextView friendSignature,
      @NonNull TextView friendSignatureTag, @NonNull TitleBarLayout friendTitlebar,
      @NonNull LineControllerView msgRevOpt, @NonNull Button refuseFriendSendBtn,
      @NonNull LineControllerView remark, @NonNull TextView remarkAndGroupTip) {
    // Adding a view means adding a field, a constructor parameter, an assignment here, a lookup in
    // bind and an argument in its return call.
    this.rootView = rootView;
    this.acceptFriendSendBtn = acceptFriendSendBtn;
    this.addFriendSendBtn = addFriendSendBtn;
    this.addFriendVerifyArea = addFriendVerifyArea;
    this.addWordingEdit = addWordingEdit;
    this.blackList = blackList;
    this.btnChat = btnChat;
    this.btnClearChatHistory = btnClearChatHistory;
    this.btnDelete = btnDelete;
    this.btnVideo = btnVideo;
    this.btnVoice = btnVoice;
    this.chatBackground = chatBackground;
    this.chatToTop = chatToTop;
    this.friendAccount = friendAccount;
    this.friendAccountTag = friendAccountTag;
    this.friendApplicationAddWording = friendApplicationAddWording;
    this.friendApplicationVerifyArea = friendApplicationVerifyArea;
    this.friendDetailArea = friendDetailArea;
    this.friendGroupLv = friendGroupLv;
    this.friendIcon = friendIcon;
    this.friendNickName = friendNickName;
    this.friendRemarkLv = friendRemarkLv;
    this.friendSignature = friendSignature;
    this.friendSignatureTag = friendSignatureTag;
    this.friendTitlebar = friendTitlebar;
    this.msgRevOpt = msgRevOpt;
    this.refuseFriendSendBtn = refuseFriendSendBtn;
    this.remark = remark;
    this.remarkAndGroupTip = remarkAndGroupTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactFriendProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller has to place the returned root into a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactFriendProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind gets the inflated root instead of the parent that a true
    // attach flag would return; the parent, when given, only supplies layout parameters. When
    // attachToParent is true, parent must be non-null because it is dereferenced.
    View root = inflater.inflate(R.layout.contact_friend_profile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactFriendProfileLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in "id".
    int id;
    missingId: {
      // Lookups run in the order of the resource names, starting here, and the first one that
      // returns null decides the error: if both btn_chat and remark are absent, the exception
      // names only btn_chat.
      id = R.id.accept_friend_send_btn;
      // The lookup is generic and takes the declared type, so a view that exists under this id but
      // is not a Button fails with ClassCastException here rather than with the missing-view
      // message.
      Button acceptFriendSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptFriendSendBtn == null) {
        break missingId;
      }

      id = R.id.add_friend_send_btn;
      Button addFriendSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (addFriendSendBtn == null) {
        break missingId;
      }

      id = R.id.add_friend_verify_area;
      LinearLayout addFriendVerifyArea = ViewBindings.findChildViewById(rootView, id);
      if (addFriendVerifyArea == null) {
        break missingId;
      }

      id = R.id.add_wording_edit;
      EditText addWordingEdit = ViewBindings.findChildViewById(rootView, id);
      if (addWordingEdit == null) {
        break missingId;
      }

      // This id is spelled blackList in the resources, unlike the underscore-separated ids around
      // it, and the field keeps the same spelling.
      id = R.id.blackList;
      LineControllerView blackList = ViewBindings.findChildViewById(rootView, id);
      if (blackList == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      Button btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_clear_chat_history;
      Button btnClearChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnClearChatHistory == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_video;
      Button btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.btn_voice;
      Button btnVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.chat_background;
      LineControllerView chatBackground = ViewBindings.findChildViewById(rootView, id);
      if (chatBackground == null) {
        break missingId;
      }

      id = R.id.chat_to_top;
      LineControllerView chatToTop = ViewBindings.findChildViewById(rootView, id);
      if (chatToTop == null) {
        break missingId;
      }

      id = R.id.friend_account;
      TextView friendAccount = ViewBindings.findChildViewById(rootView, id);
      if (friendAccount == null) {
        break missingId;
      }

      id = R.id.friend_account_tag;
      TextView friendAccountTag = ViewBindings.findChildViewById(rootView, id);
      if (friendAccountTag == null) {
        break missingId;
      }

      id = R.id.friend_application_add_wording;
      TextView friendApplicationAddWording = ViewBindings.findChildViewById(rootView, id);
      if (friendApplicationAddWording == null) {
        break missingId;
      }

      id = R.id.friend_application_verify_area;
      LinearLayout friendApplicationVerifyArea = ViewBindings.findChildViewById(rootView, id);
      if (friendApplicationVerifyArea == null) {
        break missingId;
      }

      id = R.id.friend_detail_area;
      RelativeLayout friendDetailArea = ViewBindings.findChildViewById(rootView, id);
      if (friendDetailArea == null) {
        break missingId;
      }

      id = R.id.friend_group_lv;
      LineControllerView friendGroupLv = ViewBindings.findChildViewById(rootView, id);
      if (friendGroupLv == null) {
        break missingId;
      }

      id = R.id.friend_icon;
      ShadeImageView friendIcon = ViewBindings.findChildViewById(rootView, id);
      if (friendIcon == null) {
        break missingId;
      }

      id = R.id.friend_nick_name;
      TextView friendNickName = ViewBindings.findChildViewById(rootView, id);
      if (friendNickName == null) {
        break missingId;
      }

      id = R.id.friend_remark_lv;
      LineControllerView friendRemarkLv = ViewBindings.findChildViewById(rootView, id);
      if (friendRemarkLv == null) {
        break missingId;
      }

      id = R.id.friend_signature;
      TextView friendSignature = ViewBindings.findChildViewById(rootView, id);
      if (friendSignature == null) {
        break missingId;
      }

      id = R.id.friend_signature_tag;
      TextView friendSignatureTag = ViewBindings.findChildViewById(rootView, id);
      if (friendSignatureTag == null) {
        break missingId;
      }

      // TitleBarLayout is the same component class that ContactFriendInfoActivityBinding binds
      // under new_friend_titlebar.
      id = R.id.friend_titlebar;
      TitleBarLayout friendTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (friendTitlebar == null) {
        break missingId;
      }

      id = R.id.msg_rev_opt;
      LineControllerView msgRevOpt = ViewBindings.findChildViewById(rootView, id);
      if (msgRevOpt == null) {
        break missingId;
      }

      id = R.id.refuse_friend_send_btn;
      Button refuseFriendSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (refuseFriendSendBtn == null) {
        break missingId;
      }

      id = R.id.remark;
      LineControllerView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 28 ids resolved to views of the declared
      // types.
      id = R.id.remark_and_group_tip;
      TextView remarkAndGroupTip = ViewBindings.findChildViewById(rootView, id);
      if (remarkAndGroupTip == null) {
        break missingId;
      }

      // The argument order must mirror the constructor's parameter list; swapping two arguments of
      // the same type, such as btnVideo and btnVoice, would still compile but point each field at
      // the other view.
      return new ContactFriendProfileLayoutBinding((LinearLayout) rootView, acceptFriendSendBtn,
          addFriendSendBtn, addFriendVerifyArea, addWordingEdit, blackList, btnChat,
          btnClearChatHistory, btnDelete, btnVideo, btnVoice, chatBackground, chatToTop,
          friendAccount, friendAccountTag, friendApplicationAddWording, friendApplicationVerifyArea,
          friendDetailArea, friendGroupLv, friendIcon, friendNickName, friendRemarkLv,
          friendSignature, friendSignatureTag, friendTitlebar, msgRevOpt, refuseFriendSendBtn,
          remark, remarkAndGroupTip);
    }
    // Reached only through a break, with id holding the first absent view; getResourceName expands
    // it to a full package:type/entry name, so for msg_rev_opt the message ends in id/msg_rev_opt.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so a caller that must survive a layout
    // without these views has to catch it around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
