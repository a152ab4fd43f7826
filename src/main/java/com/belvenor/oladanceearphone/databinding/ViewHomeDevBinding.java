/*
 * Holds typed, non-null references to the views of the view_home_dev layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind. bind looks up each required child by id and
 * throws a NullPointerException naming the first id it cannot find. Only when all lookups succeed
 * does bind call the private constructor, so a returned instance has all 23 child fields set.
 * Callers get instances only through inflate or bind, and getRoot hands back the root view for
 * them to attach or display.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ViewHomeDevBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBaIn;
    @NonNull
    public final ImageView ivBaInR;
    @NonNull
    public final ImageView ivDevLeft;
    @NonNull
    public final ImageView ivDevRight;
    @NonNull
    public final ImageView ivEar;
    @NonNull
    public final ImageView ivEffect;
    @NonNull
    public final ImageView ivFinger;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final ImageView ivMeetingRecord;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivSet;
    @NonNull
    public final LinearLayout llSetting;
    @NonNull
    public final RelativeLayout rlMore;
    @NonNull
    public final TextView tvBaLeft;
    /**
     * Declared as LinearLayout even though the name starts with tv. The layout must put a
     * LinearLayout, or a subclass of it, at this id, or bind fails when it assigns the lookup
     * result.
     */
    @NonNull
    public final LinearLayout tvBaLeftLow;
    @NonNull
    public final TextView tvBaRight;
    @NonNull
    public final LinearLayout tvBaRightLow;
    @NonNull
    public final TextView tvEarLeft;
    @NonNull
    public final TextView tvEarRight;
    /**
     * These plain View fields put no type rule on the layout beyond View, so any widget carrying
     * the id is accepted.
     */
    @NonNull
    public final View viewBaLeft;
    @NonNull
    public final View viewBaRight;
    @NonNull
    public final FrameLayout viewDev;
    @NonNull
    public final View viewNoConnet;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * was found. The constructor itself only stores references and checks nothing.
     */
    private ViewHomeDevBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivBaIn,
            @NonNull ImageView ivBaInR,
            @NonNull ImageView ivDevLeft,
            @NonNull ImageView ivDevRight,
            @NonNull ImageView ivEar,
            @NonNull ImageView ivEffect,
            @NonNull ImageView ivFinger,
            @NonNull ImageView ivLogo,
            @NonNull ImageView ivMeetingRecord,
            @NonNull ImageView ivMore,
            @NonNull ImageView ivSet,
            @NonNull LinearLayout llSetting,
            @NonNull RelativeLayout rlMore,
            @NonNull TextView tvBaLeft,
            @NonNull LinearLayout tvBaLeftLow,
            @NonNull TextView tvBaRight,
            @NonNull LinearLayout tvBaRightLow,
            @NonNull TextView tvEarLeft,
            @NonNull TextView tvEarRight,
            @NonNull View viewBaLeft,
            @NonNull View viewBaRight,
            @NonNull FrameLayout viewDev,
            @NonNull View viewNoConnet) {
        this.rootView = rootView;
        this.ivBaIn = ivBaIn;
        this.ivBaInR = ivBaInR;
        this.ivDevLeft = ivDevLeft;
        this.ivDevRight = ivDevRight;
        this.ivEar = ivEar;
        this.ivEffect = ivEffect;
        this.ivFinger = ivFinger;
        this.ivLogo = ivLogo;
        this.ivMeetingRecord = ivMeetingRecord;
        this.ivMore = ivMore;
        this.ivSet = ivSet;
        this.llSetting = llSetting;
        this.rlMore = rlMore;
        this.tvBaLeft = tvBaLeft;
        this.tvBaLeftLow = tvBaLeftLow;
        this.tvBaRight = tvBaRight;
        this.tvBaRightLow = tvBaRightLow;
        this.tvEarLeft = tvEarLeft;
        this.tvEarRight = tvEarRight;
        this.viewBaLeft = viewBaLeft;
        this.viewBaRight = viewBaRight;
        this.viewDev = viewDev;
        this.viewNoConnet = viewNoConnet;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root given to bind. After the one-argument inflate this view has no parent,
        // so the caller must add it to a hierarchy before it shows.
        return rootView;
    }

    @NonNull
    public static ViewHomeDevBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attachment. The root's layout params from the XML are
        // therefore not resolved against any container, and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHomeDevBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The attach flag passed to LayoutInflater is always false here. With true it would return
        // parent instead of the layout root, and bind would then search and cast the wrong view.
        // parent is still passed so that the root gets layout params generated by that parent.
        View root = inflater.inflate(R.layout.view_home_dev, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHomeDevBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup. When a check fails, the message then resolves the
        // resource name of exactly the id that was missing.
        int id;
        id = R.id.iv_ba_in;
        // findChildViewById searches below rootView and returns null when nothing matches. Its
        // result is cast to the local's declared type, so a view of the wrong class fails here
        // with ClassCastException rather than with the NullPointerException below.
        ImageView ivBaIn = ViewBindings.findChildViewById(rootView, id);
        // Lookups run in field order and stop at the first missing view. For example, if both
        // iv_ba_in and iv_ear were absent, the message names only iv_ba_in.
        if (ivBaIn == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_ba_in_r;
        ImageView ivBaInR = ViewBindings.findChildViewById(rootView, id);
        if (ivBaInR == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_dev_left;
        ImageView ivDevLeft = ViewBindings.findChildViewById(rootView, id);
        if (ivDevLeft == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_dev_right;
        ImageView ivDevRight = ViewBindings.findChildViewById(rootView, id);
        if (ivDevRight == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_ear;
        ImageView ivEar = ViewBindings.findChildViewById(rootView, id);
        if (ivEar == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_effect;
        ImageView ivEffect = ViewBindings.findChildViewById(rootView, id);
        if (ivEffect == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_finger;
        ImageView ivFinger = ViewBindings.findChildViewById(rootView, id);
        if (ivFinger == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_logo;
        ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
        if (ivLogo == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_meeting_record;
        ImageView ivMeetingRecord = ViewBindings.findChildViewById(rootView, id);
        if (ivMeetingRecord == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_more;
        ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
        if (ivMore == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_set;
        ImageView ivSet = ViewBindings.findChildViewById(rootView, id);
        if (ivSet == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.ll_setting;
        LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
        if (llSetting == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.rl_more;
        RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
        if (rlMore == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.tv_ba_left;
        TextView tvBaLeft = ViewBindings.findChildViewById(rootView, id);
        if (tvBaLeft == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.tv_ba_left_low;
        LinearLayout tvBaLeftLow = ViewBindings.findChildViewById(rootView, id);
        if (tvBaLeftLow == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.tv_ba_right;
        TextView tvBaRight = ViewBindings.findChildViewById(rootView, id);
        if (tvBaRight == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.tv_ba_right_low;
        LinearLayout tvBaRightLow = ViewBindings.findChildViewById(rootView, id);
        if (tvBaRightLow == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.tv_ear_left;
        TextView tvEarLeft = ViewBindings.findChildViewById(rootView, id);
        if (tvEarLeft == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.tv_ear_right;
        TextView tvEarRight = ViewBindings.findChildViewById(rootView, id);
        if (tvEarRight == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The ids for viewBaLeft, viewDev and viewNoConnet are also looked up by the other home
        // bindings. An R.id value is one integer across the app, so which view is found here
        // depends only on the rootView passed in.
        id = R.id.view_ba_left;
        View viewBaLeft = ViewBindings.findChildViewById(rootView, id);
        if (viewBaLeft == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.view_ba_right;
        View viewBaRight = ViewBindings.findChildViewById(rootView, id);
        if (viewBaRight == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.view_dev;
        FrameLayout viewDev = ViewBindings.findChildViewById(rootView, id);
        if (viewDev == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.view_no_connet;
        View viewNoConnet = ViewBindings.findChildViewById(rootView, id);
        if (viewNoConnet == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The cast requires the layout root to be a RelativeLayout. A view of another class passed
        // directly to bind gets through all the child lookups and then fails here with
        // ClassCastException.
        return new ViewHomeDevBinding((RelativeLayout) rootView,
                ivBaIn, ivBaInR, ivDevLeft, ivDevRight, ivEar, ivEffect, ivFinger, ivLogo,
                ivMeetingRecord, ivMore, ivSet, llSetting, rlMore, tvBaLeft, tvBaLeftLow,
                tvBaRight, tvBaRightLow, tvEarLeft, tvEarRight, viewBaLeft, viewBaRight, viewDev, viewNoConnet);
    }
}
