/*
 * Base for data-bound components: init stores the activity and application context, takes an
 * optional ChannelBean from the first parameter, creates an EventDispatchManager and inflates the
 * layout. The layout and binding variable ids come from the abstract methods, and the ViewModel
 * from initViewModel, whose entry is registered in the shared ModelProviderManager and removed
 * again in destory. Resume and pause forward to the dispatch manager and, when the first parameter
 * is true, register or unregister this component with the default EventBus. Most other hooks are
 * empty for subclasses to override.
 */
package io.heart.custom.architecture;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import io.heart.kit.base.BaseViewModel;
import io.speak.mediator_bean.responsebean.ChannelBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ComponentSimple<V extends ViewDataBinding, VM extends BaseViewModel> implements ComponentBase {

    protected V binding;
    protected VM viewModel;
    /**
     * Id returned by initVariableId; the ViewModel is set on the binding under this id.
     */
    private int viewModelId;
    protected FragmentActivity mActivity;
    protected Context mContext;
    protected ChannelBean intentBean;
    ViewGroup container;
    /**
     * Set to true in destory and reported by isEndComponent.
     */
    protected boolean mIsFinish = false;
    /**
     * Created in init; resume and pause null-check it, so those calls do nothing to it before
     * init.
     */
    private EventDispatchManager mEventDispatchManager;

    /**
     * Key and ViewModel pair from initViewModel; the key names this ViewModel in the shared
     * ModelProviderManager map.
     */
    protected ModelEntry<String, BaseViewModel> modelEntry;

    //初始化页面内容
    public abstract int initContentView();
    //初始化页面Model
    public abstract int initVariableId();

    protected boolean isEndComponent() {
        return mIsFinish;
    }

    @Override
    public void init(FragmentActivity activity, ViewGroup container, Object... param) {

        this.mActivity = activity;
        this.container = container;

        // The application context rather than the activity is kept in mContext;
        // initViewDataBinding later uses it to get the layout inflater.
        Context context = container.getContext();
        if(context != null) {
            mContext = context.getApplicationContext();
        }
        // Only a ChannelBean in the first slot is taken; a missing or different parameter leaves
        // intentBean unchanged.
        if(param != null && param.length > 0 && param[0] instanceof ChannelBean) {
            this.intentBean = (ChannelBean) param[0];
        }
        mEventDispatchManager = new EventDispatchManager();
        // Inflation runs last because it calls the subclass hooks and needs mContext already set.
        initViewDataBinding(container);
    }

    @Override
    public void activityResume(Object... param) {
        // Registration is opt-in: only a Boolean true first parameter registers, and the
        // isRegistered check keeps repeated resumes from registering twice, which EventBus
        // rejects.
        if(param != null && param.length > 0 && param[0] instanceof Boolean) {
            if ((Boolean) param[0]) {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            }
        }
        // Resuming the manager posts any events it queued while paused.
        if (mEventDispatchManager != null) {
            mEventDispatchManager.activityResume();
        }
    }

    @Override
    public void activityPause(Object... param) {
        // The manager is paused first, so events posted through it from here on are held until the
        // next resume.
        if (mEventDispatchManager != null) {
            mEventDispatchManager.activityPause();
        }
        if (param != null && param.length > 0 && param[0] instanceof Boolean) {
            if ((Boolean) param[0]) {
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }
            }
        }
    }

    @Override
    public void onUserVisibleHint(boolean isVisible) {

    }

    @Override
    public void load() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void active() {

    }

    @Override
    public void reload(Object... param) {
        if(param != null && param.length > 0 && param[0] instanceof ChannelBean) {
            this.intentBean = (ChannelBean) param[0];
        }
    }

    @Override
    public void destory(Object... param) {

        mIsFinish = true;

        // Removes this component's ViewModel from the shared map using the same key it was
        // registered under.
        ModelProviderManager.getModelManager().removeModel(modelEntry.getKey());
    }

    /**
     * 设置整个页面的ViewModel
     * @param container
     */
    private void initViewDataBinding(ViewGroup container) {

        // Inflated with attachToParent false, so the binding root is not added to the container
        // here.
        binding = DataBindingUtil.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                initContentView(), container, false);

        viewModelId = initVariableId();

        modelEntry = initViewModel();
        viewModel = (VM) modelEntry.getValue();

        // Registering under the entry's key lets other code fetch this ViewModel through getModel;
        // an earlier ViewModel with the same key is replaced.
        ModelProviderManager.getModelManager().putModel(modelEntry.getKey(), modelEntry.getValue());

        binding.setVariable(viewModelId, viewModel);
    }

    /**
     * Returns null by default; subclasses override it to supply the key and ViewModel, which
     * initViewDataBinding reads.
     */
    public ModelEntry initViewModel() {
        return null;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    public void setScrollDistance(int top, float positionOffset, float positionOffsetPixels) {

    }

    @Override
    public void onBackPressed() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object message) {
    }
}
