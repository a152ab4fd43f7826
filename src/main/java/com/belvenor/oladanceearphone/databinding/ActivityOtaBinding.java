/*
 * Wraps the activity_ota layout, whose root is a ConstraintLayout. Unlike bindings that search for
 * children, bind finds nothing by ID: it checks the root for null and stores the root itself as
 * both rootView and container.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvenor.oladanceearphone.R;

public final class ActivityOtaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object that getRoot returns, because bind passes the root view for both constructor
     * arguments.
     */
    @NonNull
    public final ConstraintLayout container;

    private ActivityOtaBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOtaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false; the root is added to the parent below only when attachToParent is true,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_ota, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOtaBinding bind(@NonNull View rootView) {
        // The explicit check runs despite the annotation, so a null argument fails here with the
        // message "rootView" instead of producing a binding whose fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No lookup is made, so there is no missing-ID case; a root that is not a ConstraintLayout
        // fails this cast with ClassCastException.
        ConstraintLayout container = (ConstraintLayout) rootView;

        return new ActivityOtaBinding((ConstraintLayout) rootView, container);
    }
}
