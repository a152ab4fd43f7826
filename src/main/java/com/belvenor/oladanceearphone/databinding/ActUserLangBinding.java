/*
 * Wraps the act_user_lang layout, holding its LinearLayout root, a child LinearLayout llList and a
 * nested ViewHeadBinding. inflate inflates the layout and delegates to bind. bind must find
 * ll_list and then view_head under the root before the private constructor runs; the first one not
 * found is named in a NullPointerException.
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

import com.belvenor.oladanceearphone.R;

public final class ActUserLangBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A LinearLayout found under ll_list. It is separate from the root, which is the view passed
     * to bind.
     */
    @NonNull
    public final LinearLayout llList;

    @NonNull
    public final ViewHeadBinding viewHead;

    private ActUserLangBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llList,
            @NonNull ViewHeadBinding viewHead) {
        this.rootView = rootView;
        this.llList = llList;
        this.viewHead = viewHead;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActUserLangBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActUserLangBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here; a true attachToParent adds the root through addView and so
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.act_user_lang, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActUserLangBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // ll_list is tried before view_head, so when both are absent the message names ll_list.
        missingId: {
            id = R.id.ll_list;
            LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
            if (llList == null) {
                break missingId;
            }

            id = R.id.view_head;
            View viewHead = ViewBindings.findChildViewById(rootView, id);
            if (viewHead == null) {
                break missingId;
            }
            ViewHeadBinding binding_viewHead = ViewHeadBinding.bind(viewHead);

            // The cast assumes a LinearLayout root; any other root type throws ClassCastException
            // here.
            return new ActUserLangBinding((LinearLayout) rootView, llList, binding_viewHead);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
