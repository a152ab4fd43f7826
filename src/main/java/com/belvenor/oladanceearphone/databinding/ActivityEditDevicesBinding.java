/*
 * Wraps the activity_edit_devices layout, which has a ConstraintLayout root, a RecyclerView under
 * recyclerView_devices and a TitleBar from the com.hjq.bar library under titleBar. inflate
 * inflates the layout and passes the root to bind. bind finds the RecyclerView and then the
 * TitleBar, and calls the private constructor only when both exist. The first ID not found is
 * reported in a NullPointerException, so callers never get a binding with a null field.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.belvenor.oladanceearphone.R;

public final class ActivityEditDevicesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerViewDevices;

    @NonNull
    public final TitleBar titleBar;

    private ActivityEditDevicesBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerViewDevices, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.recyclerViewDevices = recyclerViewDevices;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditDevicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditDevicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attach is false, the parent here only provides layout params. The root is
        // attached by addView below when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_edit_devices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditDevicesBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each search, so if recyclerView_devices is found and titleBar is not,
        // the thrown message names titleBar.
        missingId: {
            id = R.id.recyclerView_devices;
            RecyclerView recyclerViewDevices = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewDevices == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root is cast without a check; a root that is not a ConstraintLayout fails with
            // ClassCastException.
            return new ActivityEditDevicesBinding((ConstraintLayout) rootView, recyclerViewDevices,
                    titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
