/*
 * Binds the conversion_icon_8_view layout. inflate() builds it from the resource and passes its
 * root to bind(). bind() looks up four ShadeImageView children by the ids icon_1 to icon_4, then a
 * TextView by tv_total, in that order. A binding is returned only when all five exist; the first
 * missing id ends the search with a NullPointerException that names it. The root is cast to
 * RelativeLayout.
 */
package com.tencent.qcloud.tuikit.tuiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.tuiconversation.R;

public final class ConversionIcon8ViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ShadeImageView icon1;

    @NonNull
    public final ShadeImageView icon2;

    @NonNull
    public final ShadeImageView icon3;

    @NonNull
    public final ShadeImageView icon4;

    /**
     * Found under the id tv_total, and looked up only after all four icons were found.
     */
    @NonNull
    public final TextView tvTotal;

    private ConversionIcon8ViewBinding(@NonNull RelativeLayout rootView, @NonNull ShadeImageView icon1,
            @NonNull ShadeImageView icon2, @NonNull ShadeImageView icon3, @NonNull ShadeImageView icon4,
            @NonNull TextView tvTotal) {
        this.rootView = rootView;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.tvTotal = tvTotal;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConversionIcon8ViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConversionIcon8ViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used here only for the root's layout params. Attaching happens below and needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.conversion_icon_8_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConversionIcon8ViewBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it holds the first id that was not found.
        // If only tv_total is absent, icon_1 to icon_4 succeed and the error reports tv_total.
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

            id = R.id.tv_total;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            // Reached only after all five lookups returned non-null views; the cast fails if the
            // root is not a RelativeLayout.
            return new ConversionIcon8ViewBinding((RelativeLayout) rootView, icon1, icon2, icon3, icon4, tvTotal);
        }
        // Only the break path gets here. The numeric id is converted to its resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
