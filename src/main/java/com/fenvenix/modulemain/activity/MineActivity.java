/*
 * Shows the current user's profile page, with links to settings, profile editing and the two
 * follow lists. onResume asks the view model to reload the user info every time the screen comes
 * back. The views are filled only when a main-thread EventBus string event matching the local
 * user-info-updated action arrives, which calls setUserInfo. initData also records the profile as
 * complete in shared preferences when all required fields are set.
 */
package com.fenvenix.modulemain.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.ActivityMineBinding;
import com.fenvenix.modulemain.viewmodel.MineViewModel;

import io.heart.heart_imageload.GlideUtils;
import io.heart.kit.base.BaseActivity;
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

public class MineActivity extends BaseActivity<ActivityMineBinding, MineViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_mine;
    }

    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    @Override
    public MineViewModel initViewModel() {
        MainViewModelFactory factory = MainViewModelFactory.getInstance(getApplication(), this);
        return ViewModelProviders.of(this, factory).get(MineViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.ld_title.setValue("我的");
        binding.ivSetting.setOnClickListener(listener);
        binding.tvName.setOnClickListener(listener);
        binding.ivAvator.setOnClickListener(listener);
        binding.ivEdit.setOnClickListener(listener);
        binding.llFocused.setOnClickListener(listener);
        binding.llFocusing.setOnClickListener(listener);

        // The profile counts as complete when gender is non-zero and birthday, description,
        // address and hometown are all non-empty. This only ever writes true, so a profile that
        // later becomes incomplete is not reset here.
        if (viewModel.getUserInfo().getGender() != 0 && !TextUtils.isEmpty(viewModel.getUserInfo().getBirthday())
                && !TextUtils.isEmpty(viewModel.getUserInfo().getDesc()) && !TextUtils.isEmpty(viewModel.getUserInfo().getAddress())
                && !TextUtils.isEmpty(viewModel.getUserInfo().getHometown())) {
            SpeakSharePre.putProfileComplete(this, viewModel.getUserInfo().getUserId(), true);
        }

    }

    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.iv_setting) {
                ARouter.getInstance().build("/activity/setting").navigation();
            } else if (v.getId() == R.id.iv_avator) {
                ARouter.getInstance().build("/activity/personinfo").navigation();
            } else if (v.getId() == R.id.tv_name) {
                ARouter.getInstance().build("/activity/personinfo").navigation();
            } else if (v.getId() == R.id.iv_edit) {
                ARouter.getInstance().build("/activity/personinfo").navigation();
            } else if (v.getId() == R.id.ll_focusing) {
                // Both follow rows open the same route: ll_focusing passes type "1" and ll_focused
                // passes type "2".
                ARouter.getInstance().build("/activity/focus").withString("type", "1").navigation();
            } else if (v.getId() == R.id.ll_focused) {
                ARouter.getInstance().build("/activity/focus").withString("type", "2").navigation();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        viewModel.requestUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(String action) {
        // Only the user-info-updated action redraws the page; any other string is ignored.
        switch (action) {
            case IConstantUser.BROADCAST_LOCAL_USER_INFO_UPDATED:
                setUserInfo();
                break;
        }
    }

    private void setUserInfo() {
        UserInfoBean userInfoBean = viewModel.getUserInfo();
        if (userInfoBean != null) {
            viewModel.ld_name.setValue(userInfoBean.getUserName());
            GlideUtils.loadRound(this, userInfoBean.getAvatar(), binding.ivAvator);
            // Only gender values 1 and 2 change the icons; any other value keeps whatever images
            // were set before.
            if (userInfoBean.getGender() == 1) {
                binding.ivGender.setImageResource(R.mipmap.icon_gender_boy);
                binding.tvOld.setBackgroundResource(R.mipmap.icon_old_boy);
            } else if (userInfoBean.getGender() == 2) {
                binding.ivGender.setImageResource(R.mipmap.icon_gender_girl);
                binding.tvOld.setBackgroundResource(R.mipmap.icon_old_girl);
            }

            String birthday = userInfoBean.getBirthday();
            if (!TextUtils.isEmpty(birthday)) {
                binding.tvOld.setVisibility(View.VISIBLE);
                try {
                    // The birthday must be in yyyy-MM-dd form, for example "1990-05-01". If
                    // parsing fails, the age label stays visible with its previous text.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    Date birthDay = format.parse(birthday);
                    int age = DateFormatUtils.getAge(birthDay);
                    binding.tvOld.setText(age + "岁");
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                binding.tvOld.setVisibility(View.GONE);
            }

            String address = userInfoBean.getAddress();
            if (!TextUtils.isEmpty(address)) {
                binding.tvLocation.setVisibility(View.VISIBLE);
                // Shows the last dash-separated part, so "A-B-C" displays "C". An address of just
                // "-" splits into an empty array and leaves the text unchanged.
                String[] addressArray = address.split("-");
                if (addressArray.length > 0) {
                    binding.tvLocation.setText(addressArray[addressArray.length - 1]);
                }
            } else {
                binding.tvLocation.setVisibility(View.GONE);
            }

            // Follower and following counts are shown as plain numbers.
            binding.tvFocusedNum.setText(userInfoBean.getFansCount() + "");
            binding.tvFocusingNum.setText(userInfoBean.getFollowCount() + "");
        }
    }

}
