/*
 * Subclasses supply the layout, the BR id and the view model, which are bound once the view
 * exists. Resume, pause and show/hide are folded into one pair of hooks: onLazyLoad fires whenever
 * the fragment becomes both resumed and visible, and onUnload whenever it stops being either.
 * EventBus registration spans onCreate to onDestroy, while the binding lives only as long as the
 * view.
 */
package io.heart.kit.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * MVVM base fragment: binds the layout of initContentView to the view model of initViewModel, runs
 * initParam and initData, and calls onLazyLoad each time it is shown and onUnload when it is left.
 * While it lives, its @Subscribe methods receive EventBus events.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {

    protected V binding;
    protected VM viewModel;
    protected AppCompatActivity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException when the host is not an AppCompatActivity.
        mActivity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration runs from onCreate to onDestroy, so events also arrive while the fragment
        // has no view.
        EventBusRegistry.register(this);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = initViewModel();
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment that resumes stays quiet. onHiddenChanged loads it when it is shown.
        if (!isHidden()) {
            onLazyLoad();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume: only a visible fragment unloads here, because a hidden one already
        // unloaded when it was hidden.
        if (!isHidden()) {
            onUnload();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide are ignored while the fragment is not resumed, and onResume checks
        // visibility later. Example: hiding while resumed calls onUnload, showing again calls
        // onLazyLoad, and a pause after that calls onUnload once more.
        if (!isResumed()) {
            return;
        }
        if (hidden) {
            onUnload();
        } else {
            onLazyLoad();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusRegistry.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind stops the binding from updating views, while the field keeps its reference until
        // the next onCreateView.
        if (binding != null) {
            binding.unbind();
        }
    }

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int initVariableId();

    public abstract VM initViewModel();

    public void initParam() {
    }

    public void initData() {
    }

    protected void onLazyLoad() {
    }

    protected void onUnload() {
    }
}
