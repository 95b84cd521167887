/*
 * Subclasses supply the layout, the BR variable id and the view model. onCreate wires them in a
 * fixed order and then calls the initData and initViewObservable hooks. Disposables added through
 * addDisposable, the binding and the EventBus registration are all released in onDestroy.
 */
package io.heart.kit.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * MVVM base activity: binds the layout of initContentView, creates the view model of
 * initViewModel and sets it as the binding variable initVariableId, then runs initData and
 * initViewObservable. While it lives, its @Subscribe methods receive EventBus events; when it is
 * destroyed, so is its view model (onDestroy).
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {

    protected V binding;
    protected VM viewModel;
    protected AppCompatActivity mActivity;
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Registration comes before the layout is set, so a sticky event is delivered during this
        // call, before binding and viewModel exist.
        EventBusRegistry.register(this);
        // This hook runs before the content view is set.
        setBarStatus();
        initViewDataBinding(savedInstanceState);
        initData();
        initViewObservable();
    }

    private void initViewDataBinding(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        // initViewModel must not return null, because setVariable and onDestroy both use the
        // result.
        viewModel = initViewModel();
        binding.setVariable(initVariableId(), viewModel);
        // Lets LiveData expressions in the layout follow this activity's lifecycle.
        binding.setLifecycleOwner(this);
    }

    /**
     * @return the layout id of this screen
     */
    public abstract int initContentView(Bundle savedInstanceState);

    /**
     * @return the BR id of the view-model variable of the layout
     */
    public abstract int initVariableId();

    public abstract VM initViewModel();

    protected void setBarStatus() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    public void addDisposable(Disposable disposable) {
        // The container is created on first use, so an activity that never adds a disposable has
        // nothing to clear.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusRegistry.unregister(this);
        // Calls the view model's onDestroy hook. Its onCleared runs only when the ViewModel
        // framework clears it.
        viewModel.onDestroy();
        if (mCompositeDisposable != null) {
            // clear disposes every added subscription but leaves the container usable.
            mCompositeDisposable.clear();
        }
        if (binding != null) {
            binding.unbind();
        }
    }
}
