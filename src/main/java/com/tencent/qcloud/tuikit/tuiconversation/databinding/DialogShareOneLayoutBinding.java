/*
 * Binds the dialog_share_one_layout layout: a LinearLayout root holding an EditText, an ImageView,
 * a GroupAvatarNewView, a RecyclerView and three TextViews. inflate() creates the tree from the
 * resource and passes its root to bind(). bind() looks up the seven children in this order:
 * edt_search, iv_avatar, iv_group_avatar, recycler, tv_cancel, tv_name, tv_share. The private
 * constructor runs only when every lookup succeeds, so each public field of a returned binding is
 * set; the first missing id throws a NullPointerException that names it.
 */
package com.tencent.qcloud.tuikit.tuiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.GroupAvatarNewView;
import com.tencent.qcloud.tuikit.tuiconversation.R;

public final class DialogShareOneLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each field has a matching constructor parameter and a lookup step in bind(). Adding a view
     * means adding all three, or the new field is never set.
     */
    @NonNull
    public final EditText edtSearch;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final GroupAvatarNewView ivGroupAvatar;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvShare;

    /**
     * Called only from bind(), after all seven views have been found non-null.
     */
    private DialogShareOneLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText edtSearch,
            @NonNull ImageView ivAvatar, @NonNull GroupAvatarNewView ivGroupAvatar, @NonNull RecyclerView recycler,
            @NonNull TextView tvCancel, @NonNull TextView tvName, @NonNull TextView tvShare) {
        this.rootView = rootView;
        this.edtSearch = edtSearch;
        this.ivAvatar = ivAvatar;
        this.ivGroupAvatar = ivGroupAvatar;
        this.recycler = recycler;
        this.tvCancel = tvCancel;
        this.tvName = tvName;
        this.tvShare = tvShare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShareOneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root has no container layout params until the caller
        // adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShareOneLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params for the root here. The addView below attaches it by
        // hand and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_share_one_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareOneLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes id before its lookup, so a break leaves the failing id behind. With
        // edt_search and iv_avatar found but iv_group_avatar absent, the block exits there and the
        // remaining four lookups are skipped.
        missingId: {
            id = R.id.edt_search;
            EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
            if (edtSearch == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_group_avatar;
            GroupAvatarNewView ivGroupAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivGroupAvatar == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            // Reached only with all seven views non-null. The root must be a LinearLayout, or the
            // cast throws ClassCastException.
            return new DialogShareOneLayoutBinding((LinearLayout) rootView, edtSearch, ivAvatar, ivGroupAvatar,
                    recycler, tvCancel, tvName, tvShare);
        }
        // Only the break path gets here. The failing id is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
