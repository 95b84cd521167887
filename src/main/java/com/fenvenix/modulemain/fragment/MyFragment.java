/*
 * Shows the signed-in user's profile page: name, round avatar, gender icon, age badge, last part
 * of the address, and follower and following counts. The view model is scoped to the host activity
 * through the custom factory. onResume asks it for fresh user info. The views are filled only when
 * an EventBus string event equal to the local user-info-updated constant arrives. initData sets
 * the title, wires one click listener to six views, and stores a profile-complete flag when every
 * profile field is filled in.
 */
package com.fenvenix.modulemain.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.FragmentMyBinding;
import com.fenvenix.modulemain.viewmodel.speak.MyFragmentViewModel;

import io.heart.heart_imageload.GlideUtils;
import io.heart.kit.base.BaseFragment;
import io.heart.kit.utils.DateFormatUtils;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.mediator_http.net.IConstantUser;
import io.heart.widget.sharepre.SpeakSharePre;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment<FragmentMyBinding, MyFragmentViewModel> {

    /**
     * Attaches an empty Bundle so getArguments() on the new fragment returns a bundle rather than
     * null.
     */
    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_my;
    }

    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    @Override
    public MyFragmentViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        MainViewModelFactory factory = MainViewModelFactory.getInstance(getActivity().getApplication(), getActivity());
        // Scoping to getActivity() rather than the fragment means the view model lives as long as
        // the activity, and any other lookup of this class in the same activity gets the same
        // instance. The fragment must be attached, because getActivity() is needed here.
        return ViewModelProviders.of(getActivity(), factory).get(MyFragmentViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.ld_title.setValue("我的");

        // All six clickable views share one listener, and onNoDoubleClick tells them apart by view
        // id.
        binding.ivSetting.setOnClickListener(listener);
        binding.tvName.setOnClickListener(listener);
        binding.ivAvator.setOnClickListener(listener);
        binding.ivEdit.setOnClickListener(listener);
        binding.llFocused.setOnClickListener(listener);
        binding.llFocusing.setOnClickListener(listener);

        // The flag is written only when gender is non-zero and birthday, description, address and
        // hometown are all non-empty. For example, gender 1 with an empty hometown writes nothing.
        // This code only ever stores true, never false.
        if(viewModel.getUserInfo().getGender()!=0 &&
                !TextUtils.isEmpty(viewModel.getUserInfo().getBirthday()) &&
                !TextUtils.isEmpty(viewModel.getUserInfo().getDesc()) &&
                !TextUtils.isEmpty(viewModel.getUserInfo().getAddress()) &&
                !TextUtils.isEmpty(viewModel.getUserInfo().getHometown())){
            SpeakSharePre.putProfileComplete(getActivity(), viewModel.getUserInfo().getUserId(), true);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        //刷新用户数据
        viewModel.requestUserInfo();
    }

    /**
     * Avatar, name and edit icon all open the same person-info route. The two focus rows open one
     * focus page and differ only in the "type" extra, "1" for following and "2" for followers.
     */
    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if(v.getId() == R.id.iv_setting){
                ARouter.getInstance().build("/activity/setting").navigation();
            }else if(v.getId() == R.id.iv_avator){
                ARouter.getInstance().build("/activity/personinfo").navigation();
            }else if(v.getId() == R.id.tv_name){
                ARouter.getInstance().build("/activity/personinfo").navigation();
            }else if(v.getId() == R.id.iv_edit){
                ARouter.getInstance().build("/activity/personinfo").navigation();
            }else if(v.getId() == R.id.ll_focusing){
                ARouter.getInstance().build("/activity/focus").withString("type", "1").navigation();
            }else if(v.getId() == R.id.ll_focused){
                ARouter.getInstance().build("/activity/focus").withString("type", "2").navigation();
            }
        }
    };

    /**
     * Delivered on the main thread so the handler can touch views. Any other string hits the
     * default branch and returns, so only the update constant falls through to setUserInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(String action) {
        switch (action) {
            case IConstantUser.BROADCAST_LOCAL_USER_INFO_UPDATED: {
                break;
            }
            default: {
                return;
            }
        }

        setUserInfo();
    }

    private void setUserInfo() {
        UserInfoBean infoBean = viewModel.getUserInfo();
        if (null != infoBean) {
            viewModel.ld_name.setValue(infoBean.getUserName());
            GlideUtils.loadRound(getActivity(), infoBean.getAvatar(), binding.ivAvator);
            // Only genders 1 and 2 change the icons. Any other value, such as 0, leaves the icons
            // that were already shown.
            if (infoBean.getGender() == 1) {
                binding.ivGender.setImageResource(R.mipmap.icon_gender_boy);
                binding.tvOld.setBackgroundResource(R.mipmap.icon_old_boy);
            } else if (infoBean.getGender() == 2) {
                binding.ivGender.setImageResource(R.mipmap.icon_gender_girl);
                binding.tvOld.setBackgroundResource(R.mipmap.icon_old_girl);
            }

            String birthday = infoBean.getBirthday();
            if (!TextUtils.isEmpty(birthday)) {
                binding.tvOld.setVisibility(View.VISIBLE);
                try {
                    // The birthday must match yyyy-MM-dd. If parsing fails, the exception is
                    // printed and tvOld stays visible with whatever text it had before.
                    Date mBirthday = (new SimpleDateFormat("yyyy-MM-dd")).parse(birthday);
                    int myAge = DateFormatUtils.getAge(mBirthday);
                    binding.tvOld.setText(myAge + "岁");
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                binding.tvOld.setVisibility(View.GONE);
            }

            String address = infoBean.getAddress();
            if (!TextUtils.isEmpty(address)) {
                binding.tvLocation.setVisibility(View.VISIBLE);
                // Only the last dash-separated segment is shown, so "A-B-C" displays "C" and a
                // string with no dash displays whole. An address of just "-" splits to an empty
                // array, which the length check guards.
                String[] parts = address.split("-");
                if (parts.length > 0) {
                    binding.tvLocation.setText(parts[parts.length - 1]);
                }
            } else {
                binding.tvLocation.setVisibility(View.GONE);
            }

            // Appending "" turns the count into a String, so setText does not treat the int as a
            // resource id. The fans count fills the focused number and the follow count fills the
            // focusing number.
            binding.tvFocusedNum.setText(infoBean.getFansCount() + "");
            binding.tvFocusingNum.setText(infoBean.getFollowCount() + "");
        }
    }
}
