/*
 * Declares the data-binding type for the top_bar layout. It has fields for the ivLeft and ivRight
 * ImageViews, the topbar LinearLayout and the tvTitle TextView, plus a BaseTopBarViewModel
 * variable. The class is abstract and extends ViewDataBinding, so any instance is a concrete
 * subclass, produced through ViewDataBinding's inflateInternal and bind helpers for
 * R.layout.top_bar. The overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
 */
package com.sollaria.module_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sollaria.module_base.R;
import com.sollaria.module_base.base_ac.BaseTopBarViewModel;

public abstract class TopBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout topbar;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected BaseTopBarViewModel mToolbarViewModel;

  /**
   * The four view references are set once here and, being final, never change. The component, root
   * and _localFieldCount are passed unchanged to ViewDataBinding.
   */
  protected TopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeft, ImageView ivRight, LinearLayout topbar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.topbar = topbar;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract, so storing the view model and updating the bound views is the implementing
   * subclass's job.
   */
  public abstract void setToolbarViewModel(@Nullable BaseTopBarViewModel toolbarViewModel);

  @Nullable
  public BaseTopBarViewModel getToolbarViewModel() {
    return mToolbarViewModel;
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.top_bar and returns its binding typed as TopBarBinding.
    // attachToRoot is passed straight through instead of being handled by hand as in the
    // view-binding classes.
    return ViewDataBinding.<TopBarBinding>inflateInternal(inflater, R.layout.top_bar, root, attachToRoot, component);
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so no parent layout params apply and the root is left
    // unattached.
    return ViewDataBinding.<TopBarBinding>inflateInternal(inflater, R.layout.top_bar, null, false, component);
  }

  public static TopBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding helper returns a ViewDataBinding, and this cast narrows it to
    // TopBarBinding, so view should be the root of a top_bar layout.
    return (TopBarBinding)bind(component, view, R.layout.top_bar);
  }
}
