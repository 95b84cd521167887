/*
 * Contract for locally held session state: the login flag and user profile, unread counts, the
 * current channel, and the privacy and question-advice settings. Each notifyChange argument
 * decides whether the update is also broadcast.
 */
package io.heart.mediator_http.net;

import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.LoginBean;
import io.speak.mediator_bean.responsebean.ThridLoginBean;
import io.speak.mediator_bean.responsebean.UnreadBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

public interface LocalDataSource {

    boolean hasNewVersion();

    void setHasNewVersion(boolean hasNewVersion);

    /**
     * 更新用户基本信息，本地信息的更新统一在这个方法进行
     */
    void updateLoginInfo(LoginBean bean, boolean notifyChange);

    void updateThridLoginInfo(ThridLoginBean login, boolean notifyChange);

    boolean isNewUser();

    /**
     * 更新用户详细信息，本地信息的更新统一在这个方法进行
     */
    void updateLocalInfo(UserInfoBean response, boolean notifyChange);

    /**
     * 更新未读消息信息
     */
    void updateLocalUnreadMessage(UnreadBean unreadBean);

    UnreadBean getUnreadMessage();

    String getMsgboardUnread();

    void setMsgboardUnread(String msgboardUnread, boolean notifyChange);

    /**
     * 设置频道信息
     */
    void setChannelBean(ChannelBean response, boolean notifyChange);

    /**
     * 上传文件信息
     */
    void initFileUpload();

    ChannelBean getChannelBean();

    /**
     * In LocalDataSourceImpl, the id "0000" clears any held channel, and any other id clears it
     * only when it matches.
     */
    void leaveChannel(String id);

    boolean isLogin();

    UserInfoBean getUserInfo();

    void setAgreePrivate(boolean isAgree);

    boolean isAgreePrivate();

    void logout();

    boolean isQuestionAdvice();

    /**
     * Returns the raw tri-state value that isQuestionAdvice reduces to a boolean.
     */
    int getQuestionAdvice();

    void setQuestionAdvice(boolean isQuestionAdvice);
}
