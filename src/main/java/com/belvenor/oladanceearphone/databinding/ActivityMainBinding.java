/*
 * Wraps the activity_main layout: a RelativeLayout root, nine ImageViews, four FrameLayouts
 * (layout_account, layout_device, layout_friend, layout_group), a LinearLayout ll_bottom and a
 * ViewPager2 vp_main. inflate inflates the layout and hands the root to bind. bind finds all
 * fifteen children in a fixed order and passes them to the private constructor. If any child is
 * missing, bind stops at that one and throws a NullPointerException naming it, so an instance
 * exists only when every field can be filled.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belvenor.oladanceearphone.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * ivAccount through ivGroupLine come in pairs per name (Account, Device, Friend, Group), with
     * ivFriendNotify as the one extra. bind looks up each pair one after the other.
     */
    @NonNull
    public final ImageView ivAccount;

    @NonNull
    public final ImageView ivAccountLine;

    @NonNull
    public final ImageView ivDevice;

    @NonNull
    public final ImageView ivDeviceLine;

    @NonNull
    public final ImageView ivFriend;

    @NonNull
    public final ImageView ivFriendLine;

    @NonNull
    public final ImageView ivFriendNotify;

    @NonNull
    public final ImageView ivGroup;

    @NonNull
    public final ImageView ivGroupLine;

    /**
     * The four FrameLayout fields are looked up after all nine ImageViews, so a missing ImageView
     * is reported even when a FrameLayout is also missing.
     */
    @NonNull
    public final FrameLayout layoutAccount;

    @NonNull
    public final FrameLayout layoutDevice;

    @NonNull
    public final FrameLayout layoutFriend;

    @NonNull
    public final FrameLayout layoutGroup;

    /**
     * ll_bottom is looked up after the four FrameLayouts and before vp_main.
     */
    @NonNull
    public final LinearLayout llBottom;

    /**
     * The ViewPager2 under vp_main is the last ID tried, so it is named only when the other
     * fourteen were all found.
     */
    @NonNull
    public final ViewPager2 vpMain;

    /**
     * The constructor is private and reached only from bind, after all fifteen views have been
     * checked for null; this keeps every field non-null.
     */
    private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAccount,
            @NonNull ImageView ivAccountLine, @NonNull ImageView ivDevice,
            @NonNull ImageView ivDeviceLine, @NonNull ImageView ivFriend,
            @NonNull ImageView ivFriendLine, @NonNull ImageView ivFriendNotify,
            @NonNull ImageView ivGroup, @NonNull ImageView ivGroupLine,
            @NonNull FrameLayout layoutAccount, @NonNull FrameLayout layoutDevice,
            @NonNull FrameLayout layoutFriend, @NonNull FrameLayout layoutGroup,
            @NonNull LinearLayout llBottom, @NonNull ViewPager2 vpMain) {
        this.rootView = rootView;
        this.ivAccount = ivAccount;
        this.ivAccountLine = ivAccountLine;
        this.ivDevice = ivDevice;
        this.ivDeviceLine = ivDeviceLine;
        this.ivFriend = ivFriend;
        this.ivFriendLine = ivFriendLine;
        this.ivFriendNotify = ivFriendNotify;
        this.ivGroup = ivGroup;
        this.ivGroupLine = ivGroupLine;
        this.layoutAccount = layoutAccount;
        this.layoutDevice = layoutDevice;
        this.layoutFriend = layoutFriend;
        this.layoutGroup = layoutGroup;
        this.llBottom = llBottom;
        this.vpMain = vpMain;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false, so the parent affects only layout params. addView below attaches
        // when attachToParent is true, and parent must then not be null.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Every lookup first stores its ID in id. When one returns null, the break skips the
        // remaining lookups and id still holds that ID. For example, with all nine ImageViews and
        // layout_account found but layout_device absent, the checks stop at layout_device and the
        // message names it.
        missingId: {
            id = R.id.iv_account;
            ImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
            if (ivAccount == null) {
                break missingId;
            }

            id = R.id.iv_account_line;
            ImageView ivAccountLine = ViewBindings.findChildViewById(rootView, id);
            if (ivAccountLine == null) {
                break missingId;
            }

            id = R.id.iv_device;
            ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivDevice == null) {
                break missingId;
            }

            id = R.id.iv_device_line;
            ImageView ivDeviceLine = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceLine == null) {
                break missingId;
            }

            id = R.id.iv_friend;
            ImageView ivFriend = ViewBindings.findChildViewById(rootView, id);
            if (ivFriend == null) {
                break missingId;
            }

            id = R.id.iv_friend_line;
            ImageView ivFriendLine = ViewBindings.findChildViewById(rootView, id);
            if (ivFriendLine == null) {
                break missingId;
            }

            id = R.id.iv_friend_notify;
            ImageView ivFriendNotify = ViewBindings.findChildViewById(rootView, id);
            if (ivFriendNotify == null) {
                break missingId;
            }

            id = R.id.iv_group;
            ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
            if (ivGroup == null) {
                break missingId;
            }

            id = R.id.iv_group_line;
            ImageView ivGroupLine = ViewBindings.findChildViewById(rootView, id);
            if (ivGroupLine == null) {
                break missingId;
            }

            id = R.id.layout_account;
            FrameLayout layoutAccount = ViewBindings.findChildViewById(rootView, id);
            if (layoutAccount == null) {
                break missingId;
            }

            id = R.id.layout_device;
            FrameLayout layoutDevice = ViewBindings.findChildViewById(rootView, id);
            if (layoutDevice == null) {
                break missingId;
            }

            id = R.id.layout_friend;
            FrameLayout layoutFriend = ViewBindings.findChildViewById(rootView, id);
            if (layoutFriend == null) {
                break missingId;
            }

            id = R.id.layout_group;
            FrameLayout layoutGroup = ViewBindings.findChildViewById(rootView, id);
            if (layoutGroup == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.vp_main;
            ViewPager2 vpMain = ViewBindings.findChildViewById(rootView, id);
            if (vpMain == null) {
                break missingId;
            }

            // The cast assumes a RelativeLayout root; any other root type throws
            // ClassCastException here rather than the missing-view exception.
            return new ActivityMainBinding((RelativeLayout) rootView, ivAccount, ivAccountLine, ivDevice, ivDeviceLine, ivFriend, ivFriendLine, ivFriendNotify, ivGroup, ivGroupLine, layoutAccount, layoutDevice, layoutFriend, layoutGroup, llBottom, vpMain);
        }
        // The exception names the first missing ID, e.g.
        // "com.belvenor.oladanceearphone:id/ll_bottom".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
