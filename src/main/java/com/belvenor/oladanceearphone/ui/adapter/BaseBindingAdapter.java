/*
 * Subclasses name only VB and T; this class builds every row itself in onCreateDefViewHolder. It
 * finds VB by walking the generic superclass chain, then calls VB's static inflate(LayoutInflater,
 * ViewGroup, boolean). A subclass that leaves VB as a type variable still constructs fine and
 * throws only when its first row is created.
 */
package com.belvenor.oladanceearphone.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * List adapter whose rows are view bindings. The row binding is the class given as VB by the
 * subclass (or anonymous class); each row is inflated through its static inflate method.
 */
public abstract class BaseBindingAdapter<VB extends ViewBinding, T> extends BaseQuickAdapter<T, VBViewHolder<VB>> {

    public BaseBindingAdapter() {
        this(null);
    }

    public BaseBindingAdapter(@Nullable List<T> data) {
        // 0 means no layout resource; rows are built from the binding in onCreateDefViewHolder
        // instead.
        super(0, data);
    }

    @NonNull
    @Override
    protected VBViewHolder<VB> onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VBViewHolder<>(inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @SuppressWarnings("unchecked")
    private VB inflate(LayoutInflater inflater, ViewGroup parent) {
        try {
            Method method = bindingClass().getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // inflate is static, so the receiver is null. false leaves it to the RecyclerView to
            // attach the row.
            return (VB) method.invoke(null, inflater, parent, false);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become one unchecked error naming the adapter class, so a wrong
            // binding type shows up at the first row.
            throw new IllegalStateException("can't inflate the row binding of " + getClass().getName(), e);
        }
    }

    /**
     * VB's class, read from the nearest generic superclass that names BaseBindingAdapter.
     */
    private Class<?> bindingClass() {
        Class<?> cls = getClass();
        while (cls != null) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == BaseBindingAdapter.class) {
                // Index 0 is VB, the first type argument of BaseBindingAdapter.
                Type vb = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (vb instanceof Class) {
                    return (Class<?>) vb;
                }
            }
            // Moving up lets a subclass of a subclass work. Example: B extends A, and A extends
            // BaseBindingAdapter<ItemBinding, String>. B's superclass A is not parameterized, so
            // the loop moves on to A and finds ItemBinding there.
            cls = cls.getSuperclass();
        }
        throw new IllegalStateException(getClass().getName() + " names no binding class");
    }
}
