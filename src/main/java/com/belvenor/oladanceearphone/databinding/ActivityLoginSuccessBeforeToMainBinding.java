/*
 * Wraps the activity_login_success_before_to_main layout, which has a ConstraintLayout root and an
 * RImageView under iv_bg. inflate inflates the layout and calls bind. bind looks up iv_bg beneath
 * the root and builds the binding from it, or throws a NullPointerException naming iv_bg when it
 * is not there.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;
import com.ruffian.library.widget.RImageView;

public final class ActivityLoginSuccessBeforeToMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as RImageView from com.ruffian.library.widget, so the view with ID iv_bg must be of
     * that type or a subclass; otherwise assigning the lookup result fails with
     * ClassCastException.
     */
    @NonNull
    public final RImageView ivBg;

    private ActivityLoginSuccessBeforeToMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull RImageView ivBg) {
        this.rootView = rootView;
        this.ivBg = ivBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginSuccessBeforeToMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginSuccessBeforeToMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; addView below attaches only when attachToParent is true,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_login_success_before_to_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginSuccessBeforeToMainBinding bind(@NonNull View rootView) {
        int id;
        // There is a single lookup, so iv_bg is the only ID that can reach the exception message.
        missingId: {
            id = R.id.iv_bg;
            RImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            // A root of any type other than ConstraintLayout fails this cast with
            // ClassCastException.
            return new ActivityLoginSuccessBeforeToMainBinding((ConstraintLayout) rootView, ivBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
