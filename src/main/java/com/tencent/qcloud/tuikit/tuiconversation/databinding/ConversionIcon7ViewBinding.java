/*
 * Binds the views of the conversion_icon_7_view layout to typed fields. inflate() builds the view
 * tree from the layout resource, attaches it to a parent if asked, and passes the root to bind().
 * bind() looks up the nine ShadeImageView children by the ids icon_1 to icon_9, in that order. It
 * calls the private constructor only when all nine are found, so every public field of a returned
 * instance is set. The first id that is not found throws a NullPointerException that names it.
 */
package com.tencent.qcloud.tuikit.tuiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuiconversation.R;

public final class ConversionIcon7ViewBinding implements ViewBinding {
    /**
     * Root of the bound tree: the same View that was passed to bind(), and the one getRoot()
     * returns.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * icon1 to icon9 map to ids icon_1 to icon_9 one for one. They are final and set once, so the
     * binding keeps pointing at the views found when bind() ran.
     */
    @NonNull
    public final ShadeImageView icon1;

    @NonNull
    public final ShadeImageView icon2;

    @NonNull
    public final ShadeImageView icon3;

    @NonNull
    public final ShadeImageView icon4;

    @NonNull
    public final ShadeImageView icon5;

    @NonNull
    public final ShadeImageView icon6;

    @NonNull
    public final ShadeImageView icon7;

    @NonNull
    public final ShadeImageView icon8;

    @NonNull
    public final ShadeImageView icon9;

    private ConversionIcon7ViewBinding(@NonNull RelativeLayout rootView, @NonNull ShadeImageView icon1,
            @NonNull ShadeImageView icon2, @NonNull ShadeImageView icon3, @NonNull ShadeImageView icon4,
            @NonNull ShadeImageView icon5, @NonNull ShadeImageView icon6, @NonNull ShadeImageView icon7,
            @NonNull ShadeImageView icon8, @NonNull ShadeImageView icon9) {
        this.rootView = rootView;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.icon8 = icon8;
        this.icon9 = icon9;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConversionIcon7ViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere; the caller has to add getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConversionIcon7ViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. Passing parent still lets it build layout
        // params for the root that suit parent. Attaching is then done by hand below, which needs
        // a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.conversion_icon_7_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConversionIcon7ViewBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id in id before the lookup, so a break out of this block leaves id
        // holding the first missing view. For example, with icon_1 to icon_4 present and icon_5
        // absent, the block exits at icon_5, icon_6 to icon_9 are never searched, and the message
        // names icon_5.
        missingId: {
            id = R.id.icon_1;
            ShadeImageView icon1 = ViewBindings.findChildViewById(rootView, id);
            if (icon1 == null) {
                break missingId;
            }

            id = R.id.icon_2;
            ShadeImageView icon2 = ViewBindings.findChildViewById(rootView, id);
            if (icon2 == null) {
                break missingId;
            }

            id = R.id.icon_3;
            ShadeImageView icon3 = ViewBindings.findChildViewById(rootView, id);
            if (icon3 == null) {
                break missingId;
            }

            id = R.id.icon_4;
            ShadeImageView icon4 = ViewBindings.findChildViewById(rootView, id);
            if (icon4 == null) {
                break missingId;
            }

            id = R.id.icon_5;
            ShadeImageView icon5 = ViewBindings.findChildViewById(rootView, id);
            if (icon5 == null) {
                break missingId;
            }

            id = R.id.icon_6;
            ShadeImageView icon6 = ViewBindings.findChildViewById(rootView, id);
            if (icon6 == null) {
                break missingId;
            }

            id = R.id.icon_7;
            ShadeImageView icon7 = ViewBindings.findChildViewById(rootView, id);
            if (icon7 == null) {
                break missingId;
            }

            id = R.id.icon_8;
            ShadeImageView icon8 = ViewBindings.findChildViewById(rootView, id);
            if (icon8 == null) {
                break missingId;
            }

            id = R.id.icon_9;
            ShadeImageView icon9 = ViewBindings.findChildViewById(rootView, id);
            if (icon9 == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The cast throws ClassCastException if
            // the root is not a RelativeLayout.
            return new ConversionIcon7ViewBinding((RelativeLayout) rootView, icon1, icon2, icon3, icon4, icon5, icon6,
                    icon7, icon8, icon9);
        }
        // Code after the block runs only through a break, since the success path returns inside
        // it. getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
