/*
 * Keeps the signed-in session as a lazily created singleton. The login flag, the agreement flag,
 * the question-advice setting and the user object are persisted through PreUtils preferences, and
 * the auth token goes to HttpCache. Unread counts, the current channel and the version and
 * new-user flags live only in fields. Both login paths set the login flag, cache a non-empty token
 * and pass the user through updateUser, and logout reverses this through clearUserLoginInfo.
 * Changes are announced by posting IConstantUser constants on the default EventBus.
 */
package io.heart.mediator_http.net;

import android.text.TextUtils;

import io.heart.config.http.HttpCache;
import io.heart.kit.origin.BaseApp;
import io.heart.kit.utils.PreUtils;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.LoginBean;
import io.speak.mediator_bean.responsebean.ThridLoginBean;
import io.speak.mediator_bean.responsebean.UnreadBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import org.greenrobot.eventbus.EventBus;

public class LocalDataSourceImpl implements LocalDataSource {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile LocalDataSourceImpl INSTANCE;
    private UserInfoBean mUserInfo;
    private static final String USER = "com.example.heartmusic.net.LocalDataSourceImpl" + ".user";
    private static final String ISLOGIN = "isLogin";
    private static final String ISAGREE = "isAgreePrivate";
    private static final String ISQUESTIONADVICE = "isQuestionAdvice";
    private boolean mIsNewUser;
    private boolean isIMLogin;
    private UnreadBean unreadBean;
    private String msgboardUnread;
    private boolean hasNewVersion;
    private ChannelBean mChannelBean;

    /**
     * Read from preferences when the instance is constructed, so BaseApp.getApplication() must
     * already be usable on the first getInstance call.
     */
    private int isQuestionAdvice = PreUtils.getInt(BaseApp.getApplication(), ISQUESTIONADVICE, 0);//0 未设置，1 提示，2 不提示

    public static LocalDataSourceImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (LocalDataSourceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LocalDataSourceImpl();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Drops only the reference. Preferences and HttpCache keep their values, so the next instance
     * re-reads this setting and lazily reloads the user.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public boolean hasNewVersion() {
        return hasNewVersion;
    }

    @Override
    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    /**
     * 初始化文件上传配置
     */
    @Override
    public void initFileUpload() {

    }

    /**
     * Reads the preference on every call and returns false until a login has stored true.
     */
    @Override
    public boolean isLogin() {
        return PreUtils.getBoolean(BaseApp.getApplication(), ISLOGIN, false);
    }

    /**
     * 更新用户基本信息，本地信息的更新统一在这个方法进行
     */
    @Override
    public void updateLoginInfo(LoginBean bean, boolean notifyChange) {
        // A null bean is ignored, leaving the login flag, token and user unchanged.
        if (bean == null) return;
        UserInfoBean user = bean.getUser();
        PreUtils.putBoolean(BaseApp.getApplication(), ISLOGIN, true);
        // An empty token leaves the previously cached HttpCache token in place.
        if (!TextUtils.isEmpty(bean.getToken().getToken()))
            HttpCache.putT(bean.getToken().getToken());
        updateLocalUserBasic(user, notifyChange);
    }

    @Override
    public void updateThridLoginInfo(ThridLoginBean bean, boolean notifyChange) {
        // Expects a non-null bean. The new-user flag is held only in memory and is lost when the
        // singleton is recreated.
        UserInfoBean user = bean.getUser();
        mIsNewUser = bean.isNewUser();
        PreUtils.putBoolean(BaseApp.getApplication(), ISLOGIN, true);
        if (!TextUtils.isEmpty(bean.getToken().getToken()))
            HttpCache.putT(bean.getToken().getToken());
        updateLocalUserBasic(user, notifyChange);
    }

    @Override
    public boolean isNewUser() {
        return mIsNewUser;
    }

    /**
     * 更新用户基本信息， 个人设置的修改需要调用此方法
     */
    private void updateLocalUserBasic(UserInfoBean bean, boolean notifyChange) {
        // updateUser ignores null, so a login whose getUser() returns null keeps the old user but
        // still posts the update broadcast when notifyChange is true.
        updateUser(bean);
        if (notifyChange) {
            EventBus.getDefault().post(IConstantUser.BROADCAST_LOCAL_USER_INFO_UPDATED);
        }
    }

    @Override
    public void updateLocalInfo(UserInfoBean response, boolean notifyChange) {
        updateLocalUserBasic(response, notifyChange);
    }

    /**
     * 更新未读消息信息
     */
    @Override
    public void updateLocalUnreadMessage(UnreadBean unreadBean) {
        this.unreadBean = unreadBean;
    }

    @Override
    public UnreadBean getUnreadMessage() {
        return unreadBean;
    }

    @Override
    public String getMsgboardUnread() {
        return msgboardUnread;
    }

    @Override
    public void setMsgboardUnread(String msgboardUnread, boolean notifyChange) {
        this.msgboardUnread = msgboardUnread;
        if (notifyChange){
            EventBus.getDefault().post(IConstantUser.BROADCAST_LOCAL_MSGBOARD_UNREAD);
        }
    }

    @Override
    public void setChannelBean(ChannelBean response, boolean notifyChange) {
        // A null response keeps the previous channel, yet the broadcast is still posted when
        // notifyChange is true.
        if (response != null)
            mChannelBean = response;
        if (notifyChange) {
            EventBus.getDefault().post(IConstantUser.BROADCAST_LOCAL_CHANNEL_ROOM_INFO);
        }
    }

    @Override
    public ChannelBean getChannelBean() {
        return mChannelBean;
    }

    @Override
    public void leaveChannel(String roomId) {
        // With a channel whose id is "42" held, "0000" clears it, "42" clears it, and "7" leaves
        // it in place.
        if (TextUtils.equals(roomId, "0000")) {
            mChannelBean = null;
        } else {
            if (mChannelBean != null && TextUtils.equals(roomId, mChannelBean.getId())) {
                mChannelBean = null;
            }
        }
    }

    @Override
    public UserInfoBean getUserInfo() {
        // Loads from preferences only while the field is null. After that, updateUser keeps the
        // field and the preference in step.
        if (mUserInfo == null) {
            mUserInfo = PreUtils.getObject(BaseApp.getApplication(), USER, UserInfoBean.class);
        }
        return mUserInfo;
    }

    @Override
    public boolean isAgreePrivate() {
        return PreUtils.getBoolean(BaseApp.getApplication(), ISAGREE, false);
    }

    @Override
    public void setAgreePrivate(boolean isAgree) {
        PreUtils.putBoolean(BaseApp.getApplication(), ISAGREE, isAgree);
        // Posts on every call, whatever the value.
        EventBus.getDefault().post(IConstantUser.BROADCAST_LOCAL_AGREE_PRIVATE);
    }

    @Override
    public void logout() {
        clearUserLoginInfo();
    }

    @Override
    public boolean isQuestionAdvice() {
        return isQuestionAdvice == 1;
    }

    @Override
    public int getQuestionAdvice() {
        return isQuestionAdvice;
    }

    @Override
    public void setQuestionAdvice(boolean advice) {
        // Stored as 1 or 2, so the setting never returns to 0 ("unset"). Only enabling it posts a
        // broadcast.
        isQuestionAdvice = advice ? 1 : 2;
        PreUtils.putInt(BaseApp.getApplication(), ISQUESTIONADVICE, advice ? 1 : 2);
        if (advice) {
            EventBus.getDefault().post(IConstantUser.BROADCAST_LOCAL_QUESTION_ADVICE);
        }
    }

    /**
     * Clears the in-memory and persisted user, the login flag, the token and the cookie, then
     * broadcasts. The channel, unread and new-user fields stay as they are.
     */
    private void clearUserLoginInfo() {
        mUserInfo = null;
        PreUtils.putBoolean(BaseApp.getApplication(), ISLOGIN, false);
        PreUtils.putString(BaseApp.getApplication(), USER, "");
        HttpCache.putT("");
        HttpCache.putCookie(null);
        EventBus.getDefault().post(IConstantUser.BROADCAST_LOCAL_USER_INFO_CLEAR);
    }

    private void updateUser(UserInfoBean mUserInfo) {
        // Skipping null keeps a login response with no user from overwriting the stored one.
        if (mUserInfo != null) {
            this.mUserInfo = mUserInfo;
            PreUtils.putObject(BaseApp.getApplication(), USER, this.mUserInfo);
        }
    }
}
