/*
 * Binds the view_home_dev_btn_small layout, whose root is a FrameLayout, to typed, non-null
 * fields. It has the same eleven views, constructor shape and lookup order as the binding for
 * view_home_dev_btn; only the layout resource inflated differs. inflate produces the root and
 * passes it to bind. bind looks up each child by id, throws a NullPointerException naming the
 * first id it cannot find, and otherwise creates the instance.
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

public final class ViewHomeDevBtnSmallBinding implements ViewBinding {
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
    @NonNull
    public final View viewBaLeft;
    @NonNull
    public final FrameLayout viewDev;
    @NonNull
    public final View viewHasNew;
    @NonNull
    public final View viewNoConnet;

    /**
     * Reachable only from bind, which has already checked every argument for null.
     */
    private ViewHomeDevBtnSmallBinding(@NonNull FrameLayout rootView,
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
        // Returns the FrameLayout passed to bind. It is only attached to a parent when inflate was
        // called with attachToParent set to true.
        return rootView;
    }

    @NonNull
    public static ViewHomeDevBtnSmallBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the caller must add getRoot to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHomeDevBtnSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with the attach flag false makes the call return the layout's own root. bind
        // relies on this, because it casts that root to FrameLayout and searches beneath it.
        View root = inflater.inflate(R.layout.view_home_dev_btn_small, parent, false);
        // A true attachToParent with a null parent fails here, since addView is called on parent
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHomeDevBtnSmallBinding bind(@NonNull View rootView) {
        // The single id variable is set before each lookup so the failure message below names the
        // id just tried.
        int id;
        id = R.id.iv_about;
        // A missing view ends bind at the first failed check. For example, if iv_about and tv_bat
        // were both absent, only iv_about is reported.
        ImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
        if (ivAbout == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        
        id = R.id.iv_bind;
        ImageView ivBind = ViewBindings.findChildViewById(rootView, id);
        if (ivBind == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_btn_up;
        ImageView ivBtnUp = ViewBindings.findChildViewById(rootView, id);
        if (ivBtnUp == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_dev;
        ImageView ivDev = ViewBindings.findChildViewById(rootView, id);
        if (ivDev == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_logo;
        ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
        if (ivLogo == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.tv_bat;
        TextView tvBat = ViewBindings.findChildViewById(rootView, id);
        if (tvBat == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.tv_version;
        TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
        if (tvVersion == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.view_ba_left;
        View viewBaLeft = ViewBindings.findChildViewById(rootView, id);
        if (viewBaLeft == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.view_dev;
        FrameLayout viewDev = ViewBindings.findChildViewById(rootView, id);
        if (viewDev == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.view_has_new;
        View viewHasNew = ViewBindings.findChildViewById(rootView, id);
        if (viewHasNew == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.view_no_connet;
        View viewNoConnet = ViewBindings.findChildViewById(rootView, id);
        if (viewNoConnet == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The cast requires the root passed to bind to be a FrameLayout. If it is not, bind throws
        // ClassCastException after all eleven child lookups have passed.
        return new ViewHomeDevBtnSmallBinding((FrameLayout) rootView,
                ivAbout, ivBind, ivBtnUp, ivDev, ivLogo, tvBat, tvVersion, viewBaLeft, viewDev, viewHasNew,
                viewNoConnet);
    }
}
