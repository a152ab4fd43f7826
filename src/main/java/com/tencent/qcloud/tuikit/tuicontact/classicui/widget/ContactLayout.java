/*
 * Inflates the contact layout into this FrameLayout and exposes its ContactListView, so callers
 * can set a presenter and load data.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tencent.qcloud.tuikit.tuicontact.databinding.ContactLayoutBinding;

/**
 * The contact tab's body: one ContactListView.
 */
public class ContactLayout extends FrameLayout {
    private final ContactLayoutBinding binding;

    public ContactLayout(Context context) {
        this(context, null);
    }

    public ContactLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated layout as a child of this view.
        binding = ContactLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public ContactListView getContactListView() {
        return binding.contactListview;
    }
}
