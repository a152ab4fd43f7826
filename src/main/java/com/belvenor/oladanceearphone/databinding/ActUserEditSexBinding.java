/*
 * Wraps the act_user_edit_sex layout in an object whose public fields hold three ImageView and
 * FrameLayout pairs (iv and vg with the suffixes Man, None and Wuman), a SwitchButton and a nested
 * ViewHeadBinding. Either inflate overload inflates the layout and hands its root to bind. bind
 * looks up every required child by ID and passes them to the private constructor, so an instance
 * exists only when all eight views were found. A missing view makes bind throw instead of
 * returning a partial binding.
 */
package com.belvenor.oladanceearphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.belvenor.oladanceearphone.R;

public final class ActUserEditSexBinding implements ViewBinding {
    /**
     * The root of the inflated layout, returned by getRoot. bind casts the view it receives to
     * LinearLayout, so a root of any other type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivMan;

    @NonNull
    public final ImageView ivNone;

    @NonNull
    public final ImageView ivWuman;

    @NonNull
    public final SwitchButton swSex;

    @NonNull
    public final FrameLayout vgMan;

    @NonNull
    public final FrameLayout vgNone;

    @NonNull
    public final FrameLayout vgWuman;

    /**
     * This is not a raw View: bind passes the view found under view_head to ViewHeadBinding.bind
     * and stores that binding here.
     */
    @NonNull
    public final ViewHeadBinding viewHead;

    /**
     * The constructor is private, so bind is the only way to build an instance, and every field is
     * non-null once it is built.
     */
    private ActUserEditSexBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMan,
            @NonNull ImageView ivNone, @NonNull ImageView ivWuman, @NonNull SwitchButton swSex,
            @NonNull FrameLayout vgMan, @NonNull FrameLayout vgNone, @NonNull FrameLayout vgWuman,
            @NonNull ViewHeadBinding viewHead) {
        this.rootView = rootView;
        this.ivMan = ivMan;
        this.ivNone = ivNone;
        this.ivWuman = ivWuman;
        this.swSex = swSex;
        this.vgMan = vgMan;
        this.vgNone = vgNone;
        this.vgWuman = vgWuman;
        this.viewHead = viewHead;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActUserEditSexBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the same as calling the three-argument form with no parent and attachToParent
        // false, so the root has no parent and no layout params taken from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActUserEditSexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attach, so here the parent only supplies layout
        // params; attaching, when asked for, is done by addView below. A true attachToParent
        // therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.act_user_edit_sex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActUserEditSexBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup writes its ID into id before searching. When a lookup returns null, the
        // break leaves the block and id still names that view. For example, if iv_man and iv_none
        // are found but iv_wuman is not, the exception reports iv_wuman and no later ID is tried.
        missingId: {
            id = R.id.iv_man;
            ImageView ivMan = ViewBindings.findChildViewById(rootView, id);
            if (ivMan == null) {
                break missingId;
            }

            id = R.id.iv_none;
            ImageView ivNone = ViewBindings.findChildViewById(rootView, id);
            if (ivNone == null) {
                break missingId;
            }

            id = R.id.iv_wuman;
            ImageView ivWuman = ViewBindings.findChildViewById(rootView, id);
            if (ivWuman == null) {
                break missingId;
            }

            id = R.id.sw_sex;
            SwitchButton swSex = ViewBindings.findChildViewById(rootView, id);
            if (swSex == null) {
                break missingId;
            }

            id = R.id.vg_man;
            FrameLayout vgMan = ViewBindings.findChildViewById(rootView, id);
            if (vgMan == null) {
                break missingId;
            }

            id = R.id.vg_none;
            FrameLayout vgNone = ViewBindings.findChildViewById(rootView, id);
            if (vgNone == null) {
                break missingId;
            }

            id = R.id.vg_wuman;
            FrameLayout vgWuman = ViewBindings.findChildViewById(rootView, id);
            if (vgWuman == null) {
                break missingId;
            }

            id = R.id.view_head;
            View viewHead = ViewBindings.findChildViewById(rootView, id);
            if (viewHead == null) {
                break missingId;
            }
            // The nested header is bound by its own class, so any check made by its bind also
            // applies here.
            ViewHeadBinding binding_viewHead = ViewHeadBinding.bind(viewHead);

            return new ActUserEditSexBinding((LinearLayout) rootView, ivMan, ivNone, ivWuman, swSex, vgMan, vgNone, vgWuman, binding_viewHead);
        }
        // The message carries the full resource name, e.g.
        // "com.belvenor.oladanceearphone:id/sw_sex".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
