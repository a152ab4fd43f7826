package com.tencent.qcloud.tuicore.component.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the kit fragments. Once the view exists the hooks run in order: initViewBinding,
 * initData, initEvent.
 */
public class BaseFragment extends Fragment {
    protected FragmentActivity mActivity;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity = getActivity();
        initViewBinding(view);
        initData();
        initEvent();
    }

    protected void initViewBinding(View view) {
    }

    protected void initData() {
    }

    protected void initEvent() {
    }

    /**
     * The activity the fragment is attached to, null when detached.
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
