/*
 * Gives typed, non-null access to the views of the view_home_dev_btn layout, whose root is a
 * FrameLayout. The inflate overloads inflate that layout and pass its root to bind. bind resolves
 * each of the eleven required children by id, throws a NullPointerException naming the first one
 * it cannot find, and only then builds the instance through the private constructor. All fields
 * are final and set once, so each keeps pointing at the same view for the life of the binding.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;

public final class ViewHomeDevBtnBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivAbout;
    @NonNull
    public final ImageView ivBind;
    @NonNull
    public final ImageView ivBtnUp;
    @NonNull
    public final ImageView ivDev;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final TextView tvBat;
    @NonNull
    public final TextView tvVersion;
    /**
     * The id behind this field, like those of viewDev, viewNoConnet and ivLogo, is also used by
     * other home layouts. Lookup succeeds for whichever layout's root is handed to bind.
     */
    @NonNull
    public final View viewBaLeft;
    @NonNull
    public final FrameLayout viewDev;
    @NonNull
    public final View viewHasNew;
    @NonNull
    public final View viewNoConnet;

    /**
     * Private, so bind is the only caller and has already confirmed that every argument was found.
     */
    private ViewHomeDevBtnBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivAbout,
            @NonNull ImageView ivBind,
            @NonNull ImageView ivBtnUp,
            @NonNull ImageView ivDev,
            @NonNull ImageView ivLogo,
            @NonNull TextView tvBat,
            @NonNull TextView tvVersion,
            @NonNull View viewBaLeft,
            @NonNull FrameLayout viewDev,
            @NonNull View viewHasNew,
            @NonNull View viewNoConnet) {
        this.rootView = rootView;
        this.ivAbout = ivAbout;
        this.ivBind = ivBind;
        this.ivBtnUp = ivBtnUp;
        this.ivDev = ivDev;
        this.ivLogo = ivLogo;
        this.tvBat = tvBat;
        this.tvVersion = tvVersion;
        this.viewBaLeft = viewBaLeft;
        this.viewDev = viewDev;
        this.viewHasNew = viewHasNew;
        this.viewNoConnet = viewNoConnet;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHomeDevBtnBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the returned root is detached and its XML layout params are left
        // unresolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHomeDevBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The attach flag stays false so that inflate returns the layout root and not parent. bind
        // then searches, and casts to FrameLayout, the right view.
        View root = inflater.inflate(R.layout.view_home_dev_btn, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHomeDevBtnBinding bind(@NonNull View rootView) {
        // Reusing one id variable lets every failure message resolve the name of the id that was
        // actually missing.
        int id;
        id = R.id.iv_about;
        // A null result means no descendant of rootView has this id. A view of a different class
        // fails the cast here with ClassCastException instead.
        ImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
        if (ivAbout == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_bind;
        ImageView ivBind = ViewBindings.findChildViewById(rootView, id);
        if (ivBind == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_btn_up;
        ImageView ivBtnUp = ViewBindings.findChildViewById(rootView, id);
        if (ivBtnUp == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_dev;
        ImageView ivDev = ViewBindings.findChildViewById(rootView, id);
        if (ivDev == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_logo;
        ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
        if (ivLogo == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.tv_bat;
        TextView tvBat = ViewBindings.findChildViewById(rootView, id);
        if (tvBat == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.tv_version;
        TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
        if (tvVersion == null)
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

        id = R.id.view_has_new;
        View viewHasNew = ViewBindings.findChildViewById(rootView, id);
        if (viewHasNew == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.view_no_connet;
        View viewNoConnet = ViewBindings.findChildViewById(rootView, id);
        if (viewNoConnet == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The checks above run in field order and stop at the first gap, so reaching this line
        // means all eleven children were found. The cast still requires the root itself to be a
        // FrameLayout.
        return new ViewHomeDevBtnBinding((FrameLayout) rootView,
                ivAbout, ivBind, ivBtnUp, ivDev, ivLogo, tvBat, tvVersion, viewBaLeft, viewDev, viewHasNew, viewNoConnet);
    }
}
