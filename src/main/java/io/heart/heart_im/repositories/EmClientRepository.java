/*
 * Wraps the IM SDK's login, registration and logout for the UI. Login and registration each return
 * a new LiveData for the caller to observe, while logout only logs its outcome. The password given
 * to the SDK always comes from imPassword, so registration and login must keep using the same rule
 * or existing accounts stop matching. Results are sent with postValue, so they reach observers on
 * the main thread even though SDK callbacks run elsewhere.
 */
package io.heart.heart_im.repositories;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.socks.library.KLog;

import io.heart.heart_im.thread.ThreadManager;
import io.speak.mediator_bean.responsebean.UserInfoBean;

/**
 * IM account calls as LiveData: LOADING first, then SUCCESS with the user, or ERROR with the IM
 * error code and message. The IM account is the app user's id.
 */
public class EmClientRepository {

    /**
     * Error 204 (EMError.USER_NOT_FOUND) means the user has no IM account yet; the callers then
     * register and log in again.
     */
    public LiveData<Resource<UserInfoBean>> loginIM(UserInfoBean userInfo) {
        MutableLiveData<Resource<UserInfoBean>> result = new MutableLiveData<>();
        // On the invalid-input path LOADING and ERROR are posted back to back; postValue keeps
        // only the latest pending value, so an observer may see just the ERROR.
        result.postValue(Resource.loading(null));
        // A null user or empty id fails at once with EMError.INVALID_USER_NAME, and the SDK is
        // never called.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
            result.postValue(Resource.error(EMError.INVALID_USER_NAME, "no user", null));
            return result;
        }
        // The callback runs on an SDK thread, which is why the results use postValue rather than
        // setValue.
        EMClient.getInstance().login(userInfo.getUserId(), imPassword(userInfo), new EMCallBack() {
            @Override
            public void onSuccess() {
                KLog.e("HeartIM", "IM登录成功");
                result.postValue(Resource.success(userInfo));
            }

            @Override
            public void onError(int code, String error) {
                KLog.e("HeartIM", "IM登录失败" + code + error);
                result.postValue(Resource.error(code, error, null));
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        return result;
    }

    /**
     * Creates the IM account on a background thread, since the SDK call blocks.
     */
    public LiveData<Resource<UserInfoBean>> registerIM(UserInfoBean userInfo) {
        MutableLiveData<Resource<UserInfoBean>> result = new MutableLiveData<>();
        result.postValue(Resource.loading(null));
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
            result.postValue(Resource.error(EMError.INVALID_USER_NAME, "no user", null));
            return result;
        }
        // Every registration shares the one background thread, so concurrent registrations run one
        // after another.
        ThreadManager.getInstance().runOnBackgroundThread(() -> {
            try {
                EMClient.getInstance().createAccount(userInfo.getUserId(), imPassword(userInfo));
                KLog.e("HeartIM", "IM注册成功");
                result.postValue(Resource.success(userInfo));
            } catch (HyphenateException e) {
                KLog.e("HeartIM", "IM注册失败" + e.getErrorCode() + e.getDescription());
                // The SDK's error code and description travel unchanged into the ERROR resource,
                // where the callers can test for a specific code.
                result.postValue(Resource.error(e.getErrorCode(), e.getDescription(), null));
            }
        });
        return result;
    }

    public void logoutIM() {
        // The outcome is only logged; callers get no signal whether logout succeeded.
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                KLog.e("HeartIM", "IM退出成功");
            }

            @Override
            public void onError(int code, String error) {
                KLog.e("HeartIM", "IM退出失败" + code + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * Returns the user id itself, so the IM password is the same as the account name.
     */
    private static String imPassword(UserInfoBean userInfo) {
        return userInfo.getUserId();
    }
}
