/*
 * Maps the view_home_dev_runner layout, whose root is a FrameLayout, onto twelve typed, non-null
 * fields. Both inflate overloads inflate that layout and hand its root to bind. bind finds each
 * child by id, stops with a NullPointerException naming the first one it cannot find, and only
 * then calls the private constructor. The instance keeps these references unchanged, and getRoot
 * returns the root for the caller to place on screen.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ViewHomeDevRunnerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivDev;
    @NonNull
    public final ImageView ivEar;
    @NonNull
    public final ImageView ivEffect;
    @NonNull
    public final ImageView ivFinger;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivSet;
    /**
     * Held as a RelativeLayout, so the layout must declare that class, or a subclass of it, at
     * rl_more. Otherwise assigning the lookup result in bind fails.
     */
    @NonNull
    public final RelativeLayout rlMore;
    @NonNull
    public final TextView tvBat;
    @NonNull
    public final View viewBaLeft;
    @NonNull
    public final FrameLayout viewDev;
    @NonNull
    public final View viewNoConnet;

    /**
     * Private so that every instance passes through bind's null checks first. The constructor
     * itself only stores the references.
     */
    private ViewHomeDevRunnerBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivDev,
            @NonNull ImageView ivEar,
            @NonNull ImageView ivEffect,
            @NonNull ImageView ivFinger,
            @NonNull ImageView ivLogo,
            @NonNull ImageView ivMore,
            @NonNull ImageView ivSet,
            @NonNull RelativeLayout rlMore,
            @NonNull TextView tvBat,
            @NonNull View viewBaLeft,
            @NonNull FrameLayout viewDev,
            @NonNull View viewNoConnet) {
        this.rootView = rootView;
        this.ivDev = ivDev;
        this.ivEar = ivEar;
        this.ivEffect = ivEffect;
        this.ivFinger = ivFinger;
        this.ivLogo = ivLogo;
        this.ivMore = ivMore;
        this.ivSet = ivSet;
        this.rlMore = rlMore;
        this.tvBat = tvBat;
        this.viewBaLeft = viewBaLeft;
        this.viewDev = viewDev;
        this.viewNoConnet = viewNoConnet;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same view given to bind, already cast to FrameLayout.
        return rootView;
    }

    @NonNull
    public static ViewHomeDevRunnerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the returned root has no parent and its XML
        // layout params are not resolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHomeDevRunnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false here makes inflate return the layout root rather than parent. Passing
        // parent at all still lets the root pick up layout params from it.
        View root = inflater.inflate(R.layout.view_home_dev_runner, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHomeDevRunnerBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that a failure names the exact resource that was
        // missing.
        int id;
        id = R.id.iv_dev;
        // findChildViewById returns null when no view below rootView has this id. A view of
        // another class fails the cast with ClassCastException instead.
        ImageView ivDev = ViewBindings.findChildViewById(rootView, id);
        // Checks run in field order and end at the first null. For example, if both iv_ear and
        // tv_bat were absent, only iv_ear would appear in the message.
        if (ivDev == null)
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

        id = R.id.rl_more;
        RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
        if (rlMore == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.tv_bat;
        TextView tvBat = ViewBindings.findChildViewById(rootView, id);
        if (tvBat == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.view_ba_left;
        View viewBaLeft = ViewBindings.findChildViewById(rootView, id);
        if (viewBaLeft == null)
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

        // Reached only when all twelve lookups succeed. The root itself must still be a
        // FrameLayout, or the cast throws.
        return new ViewHomeDevRunnerBinding((FrameLayout) rootView,
                ivDev, ivEar, ivEffect, ivFinger, ivLogo, ivMore, ivSet, rlMore, tvBat, viewBaLeft, viewDev,
                viewNoConnet);
    }
}
