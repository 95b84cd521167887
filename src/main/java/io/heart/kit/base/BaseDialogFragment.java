/*
 * Subclasses give the layout, the BR id and the view model. onCreate sets the style and calls
 * initParam; onViewCreated binds and calls initData; onStart calls initWindow once the dialog
 * window exists. show guards against showing twice. Disposables and the binding are released with
 * the view rather than with the fragment.
 */
package io.heart.kit.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * MVVM base dialog: the dialog theme of getStyleId, the layout of initContentView bound to the view
 * model of initViewModel; initParam runs on create, initData once the view exists, initWindow when
 * the dialog window is shown.
 */
public abstract class BaseDialogFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends DialogFragment {

    protected V binding;
    protected VM viewModel;
    private CompositeDisposable mCompositeDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the dialog title, and the theme 0 that getStyleId returns by
        // default keeps the default dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, getStyleId());
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new view model is taken from initViewModel each time the view is created.
        viewModel = initViewModel();
        binding.setVariable(initVariableId(), viewModel);
        // Using the view's lifecycle owner stops LiveData updates when the view is destroyed, even
        // if the fragment lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart is the first point where the dialog and its window both exist. When either is
        // missing, initWindow is skipped.
        if (getDialog() != null && getDialog().getWindow() != null) {
            initWindow();
        }
    }

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int initVariableId();

    public abstract VM initViewModel();

    public int getStyleId() {
        return 0;
    }

    public float getDimAmount() {
        return 0.5f;
    }

    public void initParam() {
    }

    public void initData() {
    }

    protected void initWindow() {
    }

    public FragmentActivity getMActivity() {
        return getActivity();
    }

    public void show(FragmentManager manager) {
        // Skips when the fragment is already added, and when the state is saved, since committing
        // the show then would throw IllegalStateException.
        if (isAdded() || manager.isStateSaved()) {
            return;
        }
        // The simple class name serves as the fragment tag.
        show(manager, getClass().getSimpleName());
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        // getDialog returns null before the dialog is created and after it is gone, and then this
        // call does nothing.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }

    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released in onDestroyView, so subscriptions added for a view end with it, and a new view
        // reuses the same emptied container.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        if (binding != null) {
            binding.unbind();
        }
    }
}
