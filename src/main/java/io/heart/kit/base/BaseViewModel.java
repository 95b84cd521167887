/*
 * The model and the activity come in through the constructors, with null for any one that is left
 * out. When the ViewModel framework clears the view model, it disposes the subscriptions added
 * through addSubscribe and calls the model's onCleared.
 */
package io.heart.kit.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * MVVM base view model: holds the data model and the activity it was created for, and disposes
 * its subscriptions when cleared.
 */
public abstract class BaseViewModel<M extends BaseModel> extends AndroidViewModel {

    protected M model;
    protected AppCompatActivity mActivity;
    private CompositeDisposable mCompositeDisposable;

    public BaseViewModel(@NonNull Application application) {
        this(application, null, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        this(application, null, model);
    }

    public BaseViewModel(@NonNull Application application, FragmentActivity activity, M model) {
        super(application);
        this.model = model;
        // The cast throws ClassCastException for a FragmentActivity that is not an
        // AppCompatActivity, while null passes through.
        this.mActivity = (AppCompatActivity) activity;
        // Every constructor ends here, so addSubscribe never sees a null container.
        mCompositeDisposable = new CompositeDisposable();
    }

    public void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /**
     * Closes the activity this view model belongs to.
     */
    public void sendFinishEvent() {
        // With the one- and two-argument constructors there is no activity, and the call does
        // nothing.
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    /**
     * Called by the owning screen when it is destroyed.
     */
    public void onDestroy() {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (model != null) {
            model.onCleared();
        }
        // clear disposes the subscriptions but leaves the container open.
        mCompositeDisposable.clear();
    }
}
