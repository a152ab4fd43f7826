/*
 * Binds the dialog_conversation layout, whose root is itself the only view exposed. bind() casts
 * the root to RelativeLayout and stores it both as rootView and as tvSure, with no lookup of child
 * views.
 */
package com.tencent.qcloud.tuikit.tuiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuikit.tuiconversation.R;

public final class DialogConversationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout tvSure;

    /**
     * Both parameters receive the same object when called from bind().
     */
    private DialogConversationBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout tvSure) {
        this.rootView = rootView;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConversationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_conversation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConversationBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException naming the parameter, rather than
        // building a binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // tvSure is the same object as the root, so a listener or a change set on it applies to
        // the whole layout. The cast throws ClassCastException if the root is not a
        // RelativeLayout.
        RelativeLayout tvSure = (RelativeLayout) rootView;

        return new DialogConversationBinding((RelativeLayout) rootView, tvSure);
    }
}
