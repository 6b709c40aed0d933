/*
 * Generic base that keeps a fragment's inflated binding and its view model. The binding exists
 * from onCreateView onward, and the view model is only what a subclass stores through
 * setViewModel.
 */
package com.landetor.common.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

/**
 * Fragment on a data-binding layout. The binding is inflated in onCreateView, then the subclass
 * takes its dependencies (onInitDependencyInjection) and sets up its view model and binding
 * (onInitDataBinding), all before its own onViewCreated runs.
 */
public abstract class BaseFragment<B extends ViewDataBinding, VM extends ViewModel> extends Fragment {
    @LayoutRes
    private final int layoutId;

    private B viewBinding;

    /**
     * Null until setViewModel runs; getViewModel does not create one.
     */
    private VM viewModel;

    public BaseFragment(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // false: the fragment manager attaches the returned root to the container.
        viewBinding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        // Tying the binding to the view lifecycle stops the layout's observers when the view goes
        // away, while the fragment itself may live on, for example on the back stack.
        viewBinding.setLifecycleOwner(getViewLifecycleOwner());
        // Injection comes before binding setup, so onInitDataBinding can rely on injected objects.
        onInitDependencyInjection();
        onInitDataBinding();
        return viewBinding.getRoot();
    }

    public abstract void onInitDependencyInjection();

    public abstract void onInitDataBinding();

    @NonNull
    public AppCompatActivity requireCompatActivity() {
        // requireActivity throws IllegalStateException when the fragment is not attached, and the
        // cast fails for a host that is not an AppCompatActivity.
        return (AppCompatActivity) requireActivity();
    }

    @NonNull
    public B getViewBinding() {
        return viewBinding;
    }

    @NonNull
    public VM getViewModel() {
        return viewModel;
    }

    public void setViewModel(@NonNull VM viewModel) {
        this.viewModel = viewModel;
    }
}
