/*
 * Binds the conversion_icon_view layout to four ShadeImageView fields. inflate() builds the tree
 * from the resource and passes the root to bind(). bind() looks up ids icon_1 to icon_4 in that
 * order and builds the binding only if all four are found; otherwise it throws a
 * NullPointerException naming the first missing id. The root is kept as a RelativeLayout and
 * returned by getRoot().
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

public final class ConversionIconViewBinding implements ViewBinding {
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

    private ConversionIconViewBinding(@NonNull RelativeLayout rootView, @NonNull ShadeImageView icon1,
            @NonNull ShadeImageView icon2, @NonNull ShadeImageView icon3, @NonNull ShadeImageView icon4) {
        this.rootView = rootView;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConversionIconViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form with no parent and no attachment, so the root starts without any layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConversionIconViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; parent only shapes the root's layout params. The manual
        // addView below needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.conversion_icon_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConversionIconViewBinding bind(@NonNull View rootView) {
        int id;
        // Because id is written before each lookup, a break leaves it at the failing id. For
        // example, it stays at icon_3 when icon_1 and icon_2 exist but icon_3 does not, and icon_4
        // is then never searched.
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

            // All four icons were found; the cast throws ClassCastException if the root is not a
            // RelativeLayout.
            return new ConversionIconViewBinding((RelativeLayout) rootView, icon1, icon2, icon3, icon4);
        }
        // Only the break path reaches here, since the success path returns inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
