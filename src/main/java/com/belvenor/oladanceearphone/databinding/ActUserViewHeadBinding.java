/*
 * Wraps the act_user_view_head layout: a LinearLayout root, a PhotoView found under iv_head and a
 * nested ViewHeadBinding built from the view under view_head. Both inflate overloads inflate the
 * layout and call bind. bind finds the two children in that order and throws a
 * NullPointerException naming the first one missing, so a returned instance always holds both.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.belvenor.oladanceearphone.R;

public final class ActUserViewHeadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as PhotoView, so the view with ID iv_head must be a PhotoView or a subclass;
     * otherwise assigning the lookup result fails with ClassCastException.
     */
    @NonNull
    public final PhotoView ivHead;

    @NonNull
    public final ViewHeadBinding viewHead;

    private ActUserViewHeadBinding(@NonNull LinearLayout rootView, @NonNull PhotoView ivHead,
            @NonNull ViewHeadBinding viewHead) {
        this.rootView = rootView;
        this.ivHead = ivHead;
        this.viewHead = viewHead;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActUserViewHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActUserViewHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params, since attach is false. Attaching
        // happens below only when attachToParent is true, and it then needs a non-null parent.
        View root = inflater.inflate(R.layout.act_user_view_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActUserViewHeadBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id holds the ID being searched, so a null result for view_head after iv_head was found
        // makes the message name view_head.
        missingId: {
            id = R.id.iv_head;
            PhotoView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.view_head;
            View viewHead = ViewBindings.findChildViewById(rootView, id);
            if (viewHead == null) {
                break missingId;
            }
            ViewHeadBinding binding_viewHead = ViewHeadBinding.bind(viewHead);

            // A root that is not a LinearLayout fails this cast with ClassCastException instead of
            // reaching the missing-view message.
            return new ActUserViewHeadBinding((LinearLayout) rootView, ivHead, binding_viewHead);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
