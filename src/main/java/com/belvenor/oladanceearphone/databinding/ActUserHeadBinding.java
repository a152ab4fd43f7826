/*
 * Wraps the act_user_head layout: inflate builds the view tree and passes its root to bind. bind
 * finds iv_head, tv_head, tv_next and view_head beneath the root, in that order, and stores them
 * with the root in a new instance. view_head becomes a nested ViewHeadBinding, while the other
 * three are kept as the widget types their fields declare. If any of the four is absent, bind
 * throws a NullPointerException naming the first absent ID.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenor.oladanceearphone.R;
import com.ruffian.library.widget.RTextView;

public final class ActUserHeadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivHead;

    /**
     * Typed as the RTextView widget, so the view with ID tv_head must be an RTextView or a
     * subclass; otherwise assigning the lookup result fails with ClassCastException.
     */
    @NonNull
    public final RTextView tvHead;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final ViewHeadBinding viewHead;

    private ActUserHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHead,
            @NonNull RTextView tvHead, @NonNull TextView tvNext,
            @NonNull ViewHeadBinding viewHead) {
        this.rootView = rootView;
        this.ivHead = ivHead;
        this.tvHead = tvHead;
        this.tvNext = tvNext;
        this.viewHead = viewHead;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActUserHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActUserHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it only shapes the layout params, because attach is passed as
        // false. addView below attaches the root when attachToParent is true, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.act_user_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActUserHeadBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The lookup order is iv_head, tv_head, tv_next, view_head. Because id is set before each
        // search, leaving the block on a null result keeps the ID that failed, for example tv_next
        // when only the first two were found.
        missingId: {
            id = R.id.iv_head;
            ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.tv_head;
            RTextView tvHead = ViewBindings.findChildViewById(rootView, id);
            if (tvHead == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.view_head;
            View viewHead = ViewBindings.findChildViewById(rootView, id);
            if (viewHead == null) {
                break missingId;
            }
            ViewHeadBinding binding_viewHead = ViewHeadBinding.bind(viewHead);

            // The root is cast, not checked, so a root that is not a LinearLayout ends in
            // ClassCastException rather than the missing-view exception.
            return new ActUserHeadBinding((LinearLayout) rootView, ivHead, tvHead, tvNext,
                    binding_viewHead);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
