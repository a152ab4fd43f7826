/*
 * Binds the forward_layout layout: a LinearLayout root holding a ConversationListLayout under
 * conversation_list and a TitleBarLayout under conversation_title. bind() gets the root either
 * from inflate() or from a caller. It looks up the list first and the title second, and calls the
 * private constructor only when both are found. A missing view throws a NullPointerException
 * carrying its id name.
 */
package com.tencent.qcloud.tuikit.tuiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuiconversation.R;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationListLayout;

public final class ForwardLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConversationListLayout conversationList;

    @NonNull
    public final TitleBarLayout conversationTitle;

    private ForwardLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ConversationListLayout conversationList,
            @NonNull TitleBarLayout conversationTitle) {
        this.rootView = rootView;
        this.conversationList = conversationList;
        this.conversationTitle = conversationTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForwardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, so the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForwardLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never done by the inflater. parent only supplies the root's layout params,
        // and it must be non-null when attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.forward_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForwardLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id at the first view not found. So if conversation_list is absent, the
        // title is never searched and the error names conversation_list.
        missingId: {
            id = R.id.conversation_list;
            ConversationListLayout conversationList = ViewBindings.findChildViewById(rootView, id);
            if (conversationList == null) {
                break missingId;
            }

            id = R.id.conversation_title;
            TitleBarLayout conversationTitle = ViewBindings.findChildViewById(rootView, id);
            if (conversationTitle == null) {
                break missingId;
            }

            // Both views exist here; the cast throws ClassCastException if the root is not a
            // LinearLayout.
            return new ForwardLayoutBinding((LinearLayout) rootView, conversationList, conversationTitle);
        }
        // Only the break path reaches this point; the id is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
