/*
 * Records a greeting from the microphone into one fixed file, plays it back for preview, and
 * uploads it. One recorder and one player are held in fields and reused across calls:
 * startRecorder pairs with stopRecorder, and prepareAudio comes before playAudio, pauseAudio,
 * resetAudio and stopAudio. lv_prepare receives the clip length in whole seconds once the clip is
 * ready, and lv_complete turns true when playback ends. Uploading chains requestUploadAudio, then
 * requestEditUserInfo with the returned file name and length, then requestUserInfo, then
 * updateUserInfo, which saves the profile and closes the activity.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.fenvenix.modulemain.constants.Constants;
import com.socks.library.KLog;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseViewModel;
import io.heart.kit.utils.FileUtil;
import io.heart.kit.utils.ToastUtil;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.responsebean.GreetBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.io.IOException;

public class GreetRecordViewModel extends BaseViewModel<BaseDataFactory> {
    //录制
    private MediaRecorder mediaRecorder;
    //试听
    private MediaPlayer mediaPlayer;

    //播放完毕
    public MutableLiveData<Boolean> lv_complete = new MutableLiveData();
    //播放时长
    public MutableLiveData<Integer> lv_prepare = new MutableLiveData();

    //标题
    public MutableLiveData<String> lv_title = new MutableLiveData<>();

    public GreetRecordViewModel(Application application, FragmentActivity mActivity, BaseDataFactory mFactory) {
        super(application, mActivity, mFactory);
    }

    /**
     * 开始录制
     */
    public void startRecorder(){
        try {
            // A new recorder is made on every call, so stopRecorder must run before the next call
            // to release the current one.
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setOutputFile(Constants.PATH_GREET_SELF);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            // On IOException the partly set-up recorder is released and the field is cleared, so a
            // later stopRecorder does nothing.
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * 停止录制
     */
    public void stopRecorder(){
        if (mediaRecorder!=null){
            try {
                // stop throws RuntimeException when no valid audio was captured, for example when
                // it is called right after start. Catching it lets release still run.
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * 准备播放
     */
    public void prepareAudio(){
        boolean isExist = FileUtil.fileIsExists(Constants.PATH_GREET_SELF);
        // With no recorded file, a toast asks for a new recording and the current player is left
        // untouched.
        if (!isExist){
            ToastUtil.showToast(mActivity,"录制文件不存在，请重新录制");
            return;
        }
        try {
            // Both values are reset first, so observers see false and 0 until the clip is ready;
            // setValue must run on the main thread.
            lv_complete.setValue(false);
            lv_prepare.setValue(0);
            // The field is replaced without releasing any earlier player, so stopAudio should run
            // before preparing again.
            mediaPlayer =new MediaPlayer();
            mediaPlayer.setLooping(false);//不循环播放
            mediaPlayer.setDataSource(Constants.PATH_GREET_SELF);//设置播放源
            // Preparation finishes later in onPrepared, so the duration posted to lv_prepare marks
            // when playAudio can start.
            mediaPlayer.prepareAsync();//准备播放(异步)
            //播放完毕监听
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    lv_complete.setValue(true);
                }
            });
            //准备完毕监听
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    KLog.e("xujm","数值："+mp.getDuration());
                    // Milliseconds become rounded whole seconds: 2600 ms gives 2.6 and then 3, and
                    // 2400 ms gives 2.
                    Float timeFloat = mp.getDuration()/1000F;
                    int timeInt = Math.round(timeFloat);
                    lv_prepare.setValue(timeInt);
                }
            });
            //播放失败监听
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning true marks the error as handled, so the completion listener is not
                    // called and lv_complete stays false.
                    return true;
                }
            });
        } catch (Exception e) {
            // Setup failures, such as a bad data source, are only logged, and the field may then
            // hold a player that never prepares.
            KLog.e("xujm","playAudioFile: ",e);
        }
    }

    /**
     * 停止播放
     */
    public void resetAudio(){
        if (mediaPlayer!=null){
            // reset returns the player to its idle state, so it cannot play again until
            // prepareAudio builds a new one.
            mediaPlayer.reset();
        }
    }

    /**
     * 开始播放
     */
    public void playAudio(){
        if (mediaPlayer!=null){
            mediaPlayer.start();
        }
    }

    /**
     * 暂停播放
     */
    public void pauseAudio(){
        if (mediaPlayer!=null&&mediaPlayer.isPlaying()){
            mediaPlayer.pause();
        }
    }

    /**
     * 释放播放资源
     */
    public void stopAudio(){
        if (mediaPlayer!=null){
            mediaPlayer.stop();
            // After release the field is cleared, so every player method here does nothing until
            // prepareAudio runs.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public UserInfoBean getUserInfo(){
        return model.getUserInfo();
    }

    //获取推荐语
    public void requestGreetTip(RequestHandler handler){
        model.requestGreetTip(handler);
    }

    /**
     * 上传喊话语
     */
    public void requestUploadAudio(){
        boolean isExist = FileUtil.fileIsExists(Constants.PATH_GREET_SELF);
        if (!isExist){
            // Without the recorded file nothing is uploaded and no message is shown.
            return;
        }
        // This local player only reads the clip length. It is prepared synchronously, always
        // released in finally, and kept apart from the preview player field.
        final MediaPlayer mediaPlayer = new MediaPlayer();
        int time = 0;
        try {
            mediaPlayer.setDataSource(Constants.PATH_GREET_SELF);
            mediaPlayer.prepare();
            // The length is in milliseconds. If preparing fails it stays 0, and the upload still
            // goes ahead with "0".
            time = mediaPlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (mediaPlayer!=null){
                mediaPlayer.release();
            }
        }
        final int finalTime = time;
        // The length is sent as a decimal string of milliseconds, so 3200 gives "3200"; finalTime
        // carries the same value into the handler.
        model.requestUploadAudio("greeting",Constants.PATH_GREET_SELF,""+time, new RequestHandler<HeartBaseResponse<GreetBean>>() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(mActivity,msg);
            }

            @Override
            public void onSucceed(HeartBaseResponse<GreetBean> response) {
                if (response.getResultCode()==0){
                    //上传成功之后修改用户的喊话信息
                    if (response.getData()!=null){
                        requestEditUserInfo(response.getData().getFileName(), finalTime);
                    }
                }else{
                    ToastUtil.showToast(mActivity,response.getMsg());
                }
            }
        });
    }

    public void requestEditUserInfo(String fileName, int time) {
        // The file name is the eighth argument and the length the ninth; every other field is an
        // empty string or 0.
        model.requestEditUserInfo("","","",0,"","","",fileName,time, new RequestHandler<HeartBaseResponse>() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(mActivity,msg);
            }

            @Override
            public void onSucceed(HeartBaseResponse response) {
                if (response.getResultCode()==0){
                    //修改成功
                    ToastUtil.showToast(mActivity,"招呼语上传成功");
                    requestUserInfo();
                }else if (response.getResultCode()==100113){
                    ToastUtil.showToast(mActivity,response.getMsg());
                    requestUserInfo();
                }else{
                    ToastUtil.showToast(mActivity,response.getMsg());
                }
            }
        });
    }

    /**
     * 请求用户信息
     */
    public void requestUserInfo(){
        // Requires a cached user, because the result of getUserInfo is used without a null check.
        String uid = getUserInfo().getUserId();
        model.requestUserInfo(uid, new RequestHandler<HeartBaseResponse<UserInfoBean>>() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(mActivity,msg);
            }

            @Override
            public void onSucceed(HeartBaseResponse<UserInfoBean> response) {
                if (response.getResultCode()==0){
                    updateUserInfo(response.getData());
                }
            }
        });
    }

    /**
     * 本地保存UserInfoBean
     */
    public void updateUserInfo(UserInfoBean bean){
        model.updateLocalInfo(bean,true);
        // The activity closes only here, so the screen ends only after the final profile fetch
        // returns result 0.
        mActivity.finish();
    }
}
