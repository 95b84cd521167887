/*
 * Shows and edits the signed-in user's profile: avatar, name, greeting, gender, birthday, current
 * location and hometown. initData copies the stored birthday, address and hometown into fields,
 * wires one click listener to every editable row, and renders the rest through setUserInfo. A
 * birthday or city pick updates its field and then sends all three fields through
 * requestEditUserInfo with an empty file name. An avatar change first asks for storage permission,
 * then opens the picture selector; onActivityResult uploads the image, and only after that does
 * the same edit call carry the returned file name. pickerTask is created in initData and released
 * in onDestroy.
 */
package com.fenvenix.modulemain.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.ActivityPersonInfoBinding;
import com.fenvenix.modulemain.manager.LocationPickerTask;
import com.fenvenix.modulemain.viewmodel.PersonInfoViewModel;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.heart_imageload.GlideUtils;
import io.heart.kit.base.BaseActivity;
import io.heart.kit.origin.BaseApp;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.ToastUtil;
import io.heart.kit_picture.ImageSelectUtils;
import io.heart.mediator_http.net.IConstantUser;
import io.heart.widget.sharepre.SpeakSharePre;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.speak.mediator_bean.responsebean.FileBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonInfoActivity extends BaseActivity<ActivityPersonInfoBinding,PersonInfoViewModel> {



    /**
     * Local copies of the profile values. Every edit request sends all three, so each must stay
     * current when another one changes; address and hometown are held as "province-city-district".
     */
    private String birthday;
    private String address;
    private String hometown;
    private LocationPickerTask pickerTask;

    /**
     * Dispatches every click by view id. Back closes the screen, name and greeting open other
     * routes without awaiting a result, and the avatar, birthday and city rows start their edit
     * flows.
     */
    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
             if (v.getId()==R.id.iv_back){
                finish();
            }
             else if (v.getId()==R.id.tv_name){
                 ARouter.getInstance().build("/activity/nickname").navigation();
             }
             else if (v.getId()==R.id.tv_greet){
                 ARouter.getInstance().build("/activity/greeting").navigation();
             }
             else if (v.getId()==R.id.iv_avator){
                 // The picker opens only if storage permission is granted; a denial shows a toast
                 // instead. The selection then comes back through onActivityResult.
                 Disposable subscribe = new RxPermissions(mActivity)
                         .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                         .subscribeOn(AndroidSchedulers.mainThread())
                         .subscribe(aBoolean -> {
                             if (aBoolean) {
                                 ImageSelectUtils.Single(mActivity);
                             }else {
                                 ToastUtil.showToast(BaseApp.getApplication(),"没有图片读取权限");
                             }
                         }, Throwable::printStackTrace);
                 // The subscription is handed to addDisposable rather than kept in a field.
                 addDisposable(subscribe);

             }
             else if (v.getId()==R.id.birthday_value){
                 changeBirthday();
             }
             else if (v.getId()==R.id.location_value){

                 // 1 selects the current location and 2 the hometown; see citySelect.
                 citySelect(1);

             }
             else if (v.getId()==R.id.hometown_value){

                 citySelect(2);
             }
        }
    };


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_person_info;
    }

    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    @Override
    public PersonInfoViewModel initViewModel() {
        MainViewModelFactory baseViewModelFactory = MainViewModelFactory.getInstance(getApplication(), this);
        return ViewModelProviders.of(this, baseViewModelFactory).get(PersonInfoViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.lv_title.setValue("编辑资料");
        binding.ivBack.setOnClickListener(listener);
        binding.ivAvator.setOnClickListener(listener);
        binding.tvName.setOnClickListener(listener);
        binding.tvGreet.setOnClickListener(listener);
        binding.birthdayValue.setOnClickListener(listener);
        binding.locationValue.setOnClickListener(listener);
        binding.hometownValue.setOnClickListener(listener);
        // These reads require getUserInfo to return a user at this point, because no null check is
        // made before them.
        birthday = viewModel.getUserInfo().getBirthday();
        address = viewModel.getUserInfo().getAddress();
        hometown = viewModel.getUserInfo().getHometown();
        if (!TextUtils.isEmpty(birthday)){
            binding.birthdayValue.setText(birthday);
        }
        if (!TextUtils.isEmpty(address)) {
            // Only the last dash-separated segment is shown, e.g. "A-B-C" displays "C"; a value
            // with no dash is shown whole.
            String[] split = address.split("-");
            if (split.length>0){
                binding.locationValue.setText(split[split.length-1]);
            }
        }
        if (!TextUtils.isEmpty(hometown)) {
            String[] split = hometown.split("-");
            if (split.length>0){
                binding.hometownValue.setText(split[split.length-1]);
            }
        }
        pickerTask = new LocationPickerTask(this);
        // Marks the profile as complete for this user id each time the screen is set up.
        SpeakSharePre.putProfileComplete(this,viewModel.getUserInfo().getUserId(),true);
        setUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK){
            // ImageSelectUtils.REQUEST_CODE is the request code the single-image selection is
            // matched on; other results are ignored.
            if (requestCode == ImageSelectUtils.REQUEST_CODE){
                // Only the first selected item is used, and its compressed path is the file that
                // gets uploaded.
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                LocalMedia localMedia = localMedias.get(0);
                String compressPath = localMedia.getCompressPath();
                requestUPdatePic(compressPath);
            }
        }
    }

    public void requestUPdatePic(String path){
        viewModel.requestUpdatePic(path, new RequestHandler<HeartBaseResponse<FileBean>>() {
            @Override
            public void onError(@Nullable String msg) {
                ToastUtil.showToast(mActivity, msg);
            }

            @Override
            public void onSucceed(HeartBaseResponse<FileBean> response) {
                // Only result code 0 with a non-empty file name goes on to the edit request; any
                // other outcome ends quietly, and the avatar view is not changed here.
                if (response.getResultCode() == 0) {
                    if (response.getData()!=null){
                        String fileName = response.getData().getFileName();
                        if (!TextUtils.isEmpty(fileName)) {
                            //上传文件成功后，再去请求更改资料接口
                            viewModel.requestEditUserInfo(fileName,birthday,address,hometown);
                        }
                    }
                }
            }
        });
    }

    /**
     * Re-renders the profile when the local user info update event arrives on the main thread; any
     * other String event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(String action){
        switch (action){
            case IConstantUser.BROADCAST_LOCAL_USER_INFO_UPDATED:
                setUserInfo();
                break;
        }
    }

    private void setUserInfo(){
        UserInfoBean userInfo = viewModel.getUserInfo();
        if (userInfo!=null){
            viewModel.ld_name.setValue(userInfo.getUserName());
            GlideUtils.loadRound(mActivity,userInfo.getAvatar(),binding.ivAvator);
            // Gender 1 shows the boy label and icon, 2 the girl label and icon; any other value
            // leaves the view as it was.
            if (userInfo.getGender()==1){
                binding.tvGender.setText("男");
                binding.tvGender.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gender_boy,0,0,0);
            }
            else if (userInfo.getGender()==2){
                binding.tvGender.setText("女");
                binding.tvGender.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_gender_girl,0,0,0);
            }
            // The greeting counts as set only when it exists and has a non-empty audio path.
            if (userInfo.getGreeting()!=null&&!TextUtils.isEmpty(userInfo.getGreeting().getAudioPath())){
                binding.tvGreet.setText("已设置");
            }
            else {
                binding.tvGreet.setText("未设置");
            }

        }
    }

    public void changeBirthday(){

        Calendar startDate = Calendar.getInstance();//系统当前时间
        Calendar endDate = Calendar.getInstance();

        // Calendar months are zero-based, so month 3 here is April; the selectable range ends at
        // endDate, the current moment.
        startDate.set(1938, 3, 8);

        // On confirm, the date is stored as an unpadded "Y-M-D" string, shown, and saved together
        // with the current address and hometown.
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            birthday = getTime(date);
            binding.birthdayValue.setText(birthday);
            viewModel.requestEditUserInfo("",birthday,address,hometown);
        })
                .setRangDate(startDate,endDate)
                .setDate(getDate(2020,5,4));

        // The default from setDate(getDate(2020,5,4)) survives only when a stored birthday exists
        // but is not three numeric parts; in every other case a branch below replaces it.
        if (!TextUtils.isEmpty(viewModel.getUserInfo().getBirthday())){
            String[] split = viewModel.getUserInfo().getBirthday().split("-");
            int[] dates = new int[3];
            if (split.length==3){
                try {
                    for (int i = 0; i < split.length; i++) {
                        dates[i] = Integer.parseInt(split[i]);
                    }
                    // Stored months are one-based (see getTime), hence the -1: "1999-6-20" becomes
                    // getDate(1999,5,20), which is June 20.
                    pickerBuilder.setDate(getDate(dates[0],dates[1]-1,dates[2]));
                }      catch (Exception e) {
                    e.getMessage();
                }
            }
        }
        else {
            // With no stored birthday, the picker opens on June 20, 1999.
            pickerBuilder.setDate(getDate(1999,5,20));
        }

        TimePickerView pickerView = pickerBuilder
                .build();
        pickerView.show();
    }

    /**
     * @param current 当前还是常驻
     */
    public void citySelect(int current) {
        // Builds "p-c-d" from the picked province, city and district, shows only the district, and
        // saves all three fields. A current of 1 updates address and any other value updates
        // hometown. The preselection passed to the picker comes from the view model's user info,
        // not from the local field.
        pickerTask.showPicker((p,c,d)->{
            if (current==1){
                address = p+"-"+c+"-"+d;
                binding.locationValue.setText(d);
                viewModel.requestEditUserInfo("",birthday,address,hometown);
            }
            else {
                hometown = p+"-"+c+"-"+d;
                binding.hometownValue.setText(d);
                viewModel.requestEditUserInfo("",birthday,address,hometown);
            }
        },current==1? viewModel.getUserInfo().getAddress():viewModel.getUserInfo().getHometown());
    }


    public String getTime(Date date) {//可根据需要自行截取数据显示
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Months are shifted back to one-based and nothing is zero-padded, e.g. June 4, 2020 gives
        // "2020-6-4".
        return calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH) + 1)+"-"+calendar.get(Calendar.DAY_OF_MONTH);
    }

    public Calendar getDate(int y,int m,int d){
        Calendar calendar = Calendar.getInstance();//系统当前时间
        // Only year, month (zero-based) and day are set, so the hour, minute and second keep the
        // current time of day.
        calendar.set(y,m,d);//直接设置
        return calendar;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location picker created in initData.
        pickerTask.release();
    }
}
