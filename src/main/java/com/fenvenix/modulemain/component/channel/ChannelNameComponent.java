/*
 * Wraps a channel-name text field as a lifecycle component placed in a caller-supplied container.
 * newInstance builds it and runs init, which attaches the bound layout and adds a text watcher
 * that posts a LabelEvent on the default EventBus after every edit. load subscribes this component
 * to that bus, and destory unsubscribes it and ends the view model, so the two are meant to be
 * called as a pair.
 */
package com.fenvenix.modulemain.component.channel;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.app.MainModelConstants;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.LayoutChanenlNameBinding;
import com.fenvenix.modulemain.event.LabelEvent;
import com.fenvenix.modulemain.viewmodel.ChannelNameViewModel;

import io.heart.custom.architecture.ComponentBase;
import io.heart.custom.architecture.ComponentSimple;
import io.heart.custom.architecture.ModelEntry;
import io.heart.kit.origin.BaseApp;
import io.speak.mediator_bean.responsebean.ChannelBean;

import org.greenrobot.eventbus.EventBus;

public class ChannelNameComponent extends ComponentSimple<LayoutChanenlNameBinding, ChannelNameViewModel> {


    /**
     * Passes the channel data to init as its single varargs element; callers get the base type and
     * must cast it to reach setName or getName.
     */
    public static ComponentBase newInstance(FragmentActivity mActivity, ViewGroup mContainer, ChannelBean data){
        ComponentBase component = new ChannelNameComponent();
        component.init(mActivity,mContainer,data);
        return component;
    }

    @Override
    public int initContentView() {
        return R.layout.layout_chanenl_name;
    }

    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    @Override
    public void init(FragmentActivity mActivity, ViewGroup mContainer, Object... obj) {
        super.init(mActivity, mContainer, obj);

        // The root view is added to the container only when a context is present; the watcher
        // below is added either way.
        if (mContext!=null){
            mContainer.addView(binding.getRoot());
        }


        binding.etChannel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including text replaced through setName, so listeners
                // also hear about edits made in code.
                EventBus.getDefault().post(new LabelEvent());

            }
        });

    }

    /**
     * Replacing the text also triggers the watcher above and posts a LabelEvent.
     */
    public void setName(String name){
        binding.etChannel.setText(name);
    }
    public String getName(){
        return binding.etChannel.getText().toString();
    }

    @Override
    public void load() {
        super.load();
        // The isRegistered check stops a second load from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void active() {
        super.active();
    }

    @Override
    public void activityResume(Object... obj) {
        super.activityResume(obj);
    }

    @Override
    public void activityPause(Object... obj) {
        super.activityPause(obj);
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void destory(Object... obj) {
        super.destory(obj);
        // Guarded so that destory does not fail if load was never called.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this); //解除订阅
        }
        viewModel.onDestroy();
    }

    @Override
    public ModelEntry initViewModel() {
        // The provider is scoped to the activity, so every component in the same activity that
        // asks for ChannelNameViewModel gets the same instance, returned under the
        // MAIN_MODEL_CHANNELNAME key.
        MainViewModelFactory factory = MainViewModelFactory.getInstance(BaseApp.getApplication(),mActivity);
        return new ModelEntry<>(MainModelConstants.MAIN_MODEL_CHANNELNAME, ViewModelProviders.of(mActivity, factory).get(ChannelNameViewModel.class));
    }
}
