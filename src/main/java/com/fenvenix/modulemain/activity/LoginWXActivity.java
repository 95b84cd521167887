/*
 * Fills the profile form from the stored user, then lets the user pick an avatar from the gallery
 * (once storage permission is granted), a province-city-district through LocationPickerTask, and a
 * gender. A picked image is kept only as a local path until save uploads it; the returned file
 * name then goes into the edit request. Without a new image, the edit is sent with an empty avatar
 * name.
 */
package com.fenvenix.modulemain.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.ActivityLoginWxBinding;
import com.fenvenix.modulemain.manager.LocationPickerTask;
import com.fenvenix.modulemain.viewmodel.LoginWXViewModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.heart_imageload.GlideUtils;
import io.heart.kit.base.BaseActivity;
import io.heart.kit.origin.BaseApp;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.ToastUtil;
import io.heart.kit_picture.ImageSelectUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.speak.mediator_bean.responsebean.FileBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.List;

/**
 * 完善资料: avatar, nickname, gender and location of the new account. Saving uploads a newly picked
 * avatar first, then sends the edit; once saved, home opens in a fresh task.
 */
public class LoginWXActivity extends BaseActivity<ActivityLoginWxBinding, LoginWXViewModel> {

    //选中但还未上传的头像
    private String picPath;
    /**
     * Held as "p-c-d" with dashes; the label shows only the last part.
     */
    private String address;
    /**
     * Made in initData and released in onDestroy.
     */
    private LocationPickerTask pickerTask;

    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.iv_back) {
                finish();
            } else if (v.getId() == R.id.iv_avatar) {
                // Storage permission is requested on each tap. If granted, single-image selection
                // opens and its result comes back in onActivityResult.
                Disposable subscribe = new RxPermissions(mActivity)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                ImageSelectUtils.Single(mActivity);
                            } else {
                                ToastUtil.showToast(BaseApp.getApplication(), "没有图片读取权限");
                            }
                        }, Throwable::printStackTrace);
                addDisposable(subscribe);
            } else if (v.getId() == R.id.tv_location) {
                // The current address is handed to the picker. The choice is joined with dashes:
                // "A", "B", "C" gives "A-B-C", and the label shows "C".
                pickerTask.showPicker((p, c, d) -> {
                    address = p + "-" + c + "-" + d;
                    binding.tvLocation.setText(d);
                }, address);
            } else if (v.getId() == R.id.tv_save) {
                save();
            }
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login_wx;
    }

    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    @Override
    public LoginWXViewModel initViewModel() {
        return ViewModelProviders.of(this, MainViewModelFactory.getInstance(getApplication(), this)).get(LoginWXViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.lv_title.setValue("完善资料");
        binding.ivBack.setOnClickListener(listener);
        binding.ivAvatar.setOnClickListener(listener);
        binding.tvLocation.setOnClickListener(listener);
        binding.tvSave.setOnClickListener(listener);
        pickerTask = new LocationPickerTask(this);
        // getUserInfo may return null, in which case the form stays empty.
        UserInfoBean userInfo = viewModel.getUserInfo();
        if (userInfo != null) {
            binding.etName.setText(userInfo.getUserName());
            if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                GlideUtils.loadRound(mActivity, userInfo.getAvatar(), binding.ivAvatar);
            }
            // Gender 1 ticks boy and 2 ticks girl; any other value leaves both unticked.
            if (userInfo.getGender() == 1) {
                binding.rbBoy.setChecked(true);
            } else if (userInfo.getGender() == 2) {
                binding.rbGirl.setChecked(true);
            }
            address = userInfo.getAddress();
            if (!TextUtils.isEmpty(address)) {
                // Shows the last dash-separated part, matching what the picker sets; an address
                // without dashes is shown whole.
                String[] split = address.split("-");
                binding.tvLocation.setText(split[split.length - 1]);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the selector's request code is used; an empty list leaves the
        // avatar unchanged.
        if (resultCode == RESULT_OK && requestCode == ImageSelectUtils.REQUEST_CODE) {
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            if (localMedias == null || localMedias.isEmpty()) {
                return;
            }
            // The compressed path is kept, and the preview shows it until save uploads it.
            picPath = localMedias.get(0).getCompressPath();
            GlideUtils.loadRound(mActivity, picPath, binding.ivAvatar);
        }
    }

    private void save() {
        // With no new image, the edit is sent with an empty avatar name and no upload happens.
        if (TextUtils.isEmpty(picPath)) {
            editUserInfo("");
            return;
        }
        viewModel.requestUpdatePic(picPath, new RequestHandler<HeartBaseResponse<FileBean>>() {
            @Override
            public void onError(@Nullable String msg) {
                ToastUtil.showToast(mActivity, msg);
            }

            @Override
            public void onSucceed(HeartBaseResponse<FileBean> response) {
                // An upload counts only with code 0 and a non-empty file name; otherwise the edit
                // is not sent.
                if (response.getResultCode() == 0 && response.getData() != null && !TextUtils.isEmpty(response.getData().getFileName())) {
                    //上传成功后，再去请求更改资料接口
                    picPath = null;
                    viewModel.lv_pic.setValue(response.getData().getFileName());
                    editUserInfo(response.getData().getFileName());
                } else {
                    ToastUtil.showToast(mActivity, response.getMsg());
                }
            }
        });
    }

    private void editUserInfo(String headPic) {
        // Gender is 0 when neither button is checked, 1 for boy and 2 for girl, matching the
        // prefill in initData.
        int sex = 0;
        if (binding.rgGender.getCheckedRadioButtonId() == R.id.rb_boy) {
            sex = 1;
        } else if (binding.rgGender.getCheckedRadioButtonId() == R.id.rb_girl) {
            sex = 2;
        }
        // The name is trimmed. The address may be null if neither the stored user nor the picker
        // set it.
        viewModel.requestEditUserInfo(binding.etName.getText().toString().trim(), headPic, address, sex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pickerTask.release();
    }
}
