/*
 * Binds a top bar layout to a BaseTopBarViewModel: the title text view follows the model's
 * observable titleText, and a click on the left image calls the model's onBackPressed. Each change
 * sets a bit in mDirtyFlags under a lock and requests a rebind. executeBindings later reads and
 * clears those bits, then applies only the updates they call for. The titleText field is watched
 * through local slot 0 and re-registered on each pass, so swapping the model or its field moves
 * the observer along.
 */
package com.sollaria.module_base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollaria.module_base.BR;
import com.sollaria.module_base.R;

public class TopBarBindingImpl extends TopBarBinding implements com.sollaria.module_base.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only ivRight needs an id lookup; index 4 puts it after topbar (0), ivLeft (1), tvTitle
        // (2) and the included status view (3), as the constructor's casts show.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivRight, 4);
    }
    // views
    @Nullable
    private final StatusviewBinding mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public TopBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TopBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable field slots; slot 0 holds titleText.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.ivLeft.setTag(null);
        // The included status view at index 3 may be absent, which leaves mboundView0 null.
        this.mboundView0 = (bindings[3] != null) ? StatusviewBinding.bind((android.view.View) bindings[3]) : null;
        this.topbar.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.sollaria.module_base.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the bits instead of ORing them, so only flag 2 is set. The 0x7
                // mask in executeBindings still refreshes the title, and flag 2 also attaches the
                // click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the toolbarViewModel id; any other id is ignored and reported as
        // false.
        if (BR.toolbarViewModel == variableId) {
            setToolbarViewModel((com.sollaria.module_base.base_ac.BaseTopBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarViewModel(@Nullable com.sollaria.module_base.base_ac.BaseTopBarViewModel ToolbarViewModel) {
        this.mToolbarViewModel = ToolbarViewModel;
        synchronized(this) {
            // Flag 1 re-reads the title on the next pass but leaves the click listener as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.toolbarViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarViewModelTitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarViewModelTitleText(androidx.databinding.ObservableField<java.lang.String> ToolbarViewModelTitleText, int fieldId) {
        // Only whole-object notifications, such as the one ObservableField.set sends, mark the
        // title dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing under the lock means a change that arrives mid-pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String toolbarViewModelTitleTextGet = null;
        com.sollaria.module_base.base_ac.BaseTopBarViewModel toolbarViewModel = mToolbarViewModel;
        androidx.databinding.ObservableField<java.lang.String> toolbarViewModelTitleText = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (toolbarViewModel != null) {
                    // read toolbarViewModel.titleText
                    toolbarViewModelTitleText = toolbarViewModel.titleText;
                }
                // This also runs with a null field, which drops the earlier registration, so a
                // replaced model's titleText stops triggering rebinds.
                updateRegistration(0, toolbarViewModelTitleText);


                if (toolbarViewModelTitleText != null) {
                    // read toolbarViewModel.titleText.get()
                    toolbarViewModelTitleTextGet = toolbarViewModelTitleText.get();
                }
        }
        // For example, flags 0x2 from a model change give 0x2 & 0x4 = 0, so the listener is not
        // set again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivLeft.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, toolbarViewModelTitleTextGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // toolbarViewModel != null
        boolean toolbarViewModelJavaLangObjectNull = false;
        // toolbarViewModel
        com.sollaria.module_base.base_ac.BaseTopBarViewModel toolbarViewModel = mToolbarViewModel;



        // The model is read once so the check and the call use the same reference. With no model a
        // click does nothing, and sourceId is not checked.
        toolbarViewModelJavaLangObjectNull = (toolbarViewModel) != (null);
        if (toolbarViewModelJavaLangObjectNull) {



            toolbarViewModel.onBackPressed();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarViewModel.titleText
        flag 1 (0x2L): toolbarViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
