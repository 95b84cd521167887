/*
 * Gives callers one object that implements both the remote and the local data-source interfaces.
 * Each method that takes a RequestHandler passes its arguments and handler unchanged to the HTTP
 * source. Each method without a handler passes its arguments to the local source, and returns the
 * local source's value where there is one. No method here inspects, changes or caches data on the
 * way through. Both sources are fixed when the single shared instance is first built, so every
 * caller in the process works through the same pair.
 */
package io.heart.mediator_http.app;

import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseModel;
import io.heart.mediator_http.net.HttpDataSource;
import io.heart.mediator_http.net.LocalDataSource;
import io.speak.mediator_bean.requestbean.AcceptQuestionRequestBean;
import io.speak.mediator_bean.requestbean.CheckCodeRequestBean;
import io.speak.mediator_bean.requestbean.CheckMatchRequestBean;
import io.speak.mediator_bean.requestbean.CheckTextRequestBean;
import io.speak.mediator_bean.requestbean.CreateChannelRequestBean;
import io.speak.mediator_bean.requestbean.FeedbackRequestBean;
import io.speak.mediator_bean.requestbean.FollowRequestBean;
import io.speak.mediator_bean.requestbean.HeadSetRequestBean;
import io.speak.mediator_bean.requestbean.IDRequestBean;
import io.speak.mediator_bean.requestbean.LockRequestBean;
import io.speak.mediator_bean.requestbean.LoginRequestBean;
import io.speak.mediator_bean.requestbean.LoginThirdRequestBean;
import io.speak.mediator_bean.requestbean.MarkDeleteRequestBean;
import io.speak.mediator_bean.requestbean.MatchSwitchRequestBean;
import io.speak.mediator_bean.requestbean.PhoneCheckRequestBean;
import io.speak.mediator_bean.requestbean.PhoneRequestBean;
import io.speak.mediator_bean.requestbean.PublishRequestBean;
import io.speak.mediator_bean.requestbean.ReplyIdRequestBean;
import io.speak.mediator_bean.requestbean.RoomIdRequestBean;
import io.speak.mediator_bean.requestbean.RoomUserIdRequestBean;
import io.speak.mediator_bean.requestbean.SpeakHelloAcceptBean;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.DeviceRegisterBean;
import io.speak.mediator_bean.responsebean.LoginBean;
import io.speak.mediator_bean.responsebean.StatusBean;
import io.speak.mediator_bean.responsebean.ThridLoginBean;
import io.speak.mediator_bean.responsebean.UnreadBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.HashMap;

/**
 * Serves as both an HttpDataSource and a LocalDataSource, so a caller holding this one reference
 * can reach either side without knowing which one answers a given call.
 */
public class BaseDataFactory extends BaseModel implements HttpDataSource, LocalDataSource {

    /**
     * Being volatile, the reference is published to other threads only after construction has
     * finished. The double-checked locking in getInstance relies on this so that no thread can
     * obtain a partly built object.
     */
    private static volatile BaseDataFactory INSTANCE;
    /**
     * Receives every call that carries a RequestHandler. It is final, so once the instance exists
     * it can never be replaced.
     */
    private final HttpDataSource mHttpDataSource;
    /**
     * Receives every call without a RequestHandler: flags, cached beans, login state and logout.
     */
    private final LocalDataSource mLocalDataSource;

    // Prevent direct instantiation
    private BaseDataFactory(HttpDataSource mHttpDataSource,
           LocalDataSource mLocalDataSource) {
        // Neither argument is checked for null. A null source is stored as given and leads to a
        // NullPointerException on the first call forwarded to it.
        this.mHttpDataSource = mHttpDataSource;
        this.mLocalDataSource = mLocalDataSource;
    }

    /**
     * Only the first call that finds no instance uses its arguments. Every later call returns the
     * existing instance and ignores what it is given. For example, getInstance(a, b) followed by
     * getInstance(c, d) returns an object that still forwards to a and b.
     */
    public static BaseDataFactory getInstance(HttpDataSource httpDataSource,
                                               LocalDataSource localDataSource) {
        // This check runs without the lock, so once the instance exists, later calls cost one
        // volatile read.
        if (INSTANCE == null) {
            synchronized (BaseDataFactory.class) {
                // The check is repeated inside the lock because another thread may have created
                // the instance while this one waited to enter the block. Without it, two instances
                // could be built and the first would be overwritten.
                if (INSTANCE == null) {
                    INSTANCE = new BaseDataFactory(httpDataSource, localDataSource);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The handler is passed on as it is, and this class never sees the response. Whatever reports
     * success or failure through the handler happens inside the HTTP source.
     */
    @Override
    public void requestCode(PhoneRequestBean bean, RequestHandler handler) {
        mHttpDataSource.requestCode(bean, handler);
    }

    @Override
    public void requestLogin(LoginRequestBean bean, RequestHandler handler) {
        mHttpDataSource.requestLogin(bean, handler);
    }

    @Override
    public void requestLoginWX(LoginThirdRequestBean bean, RequestHandler handler) {
        mHttpDataSource.requestLoginWX(bean, handler);
    }

    @Override
    public void requestBindPhone(LoginRequestBean bean, RequestHandler handler) {
        mHttpDataSource.requestBindPhone(bean, handler);
    }

    @Override
    public void requestCheckPhone(PhoneCheckRequestBean bean, RequestHandler handler) {
        mHttpDataSource.requestCheckPhone(bean, handler);
    }

    @Override
    public void requestBindThird(LoginThirdRequestBean bean, RequestHandler handler) {
        mHttpDataSource.requestBindThird(bean, handler);
    }

    @Override
    public void requestAutoLogin(RequestHandler handler) {
        mHttpDataSource.requestAutoLogin(handler);
    }

    /**
     * The user id string is forwarded as given. An empty or null id reaches the HTTP source
     * unchanged.
     */
    @Override
    public void requestUserInfo(String userId, RequestHandler handler) {
        mHttpDataSource.requestUserInfo(userId, handler);
    }

    /**
     * The nine values are forwarded in exactly the order of this parameter list. Several
     * neighbouring parameters are Strings, so swapping two of them in a call still compiles but
     * sends each value to the wrong field.
     */
    @Override
    public void requestEditUserInfo(String avatar, String city, String nickname, int gender, String school, String signature, String userId, String birthday, int voicePrice, RequestHandler handler) {
        mHttpDataSource.requestEditUserInfo(avatar, city, nickname, gender, school, signature, userId, birthday, voicePrice, handler);
    }

    @Override
    public void requestUploadPic(String avatarFile, RequestHandler handler) {
        mHttpDataSource.requestUploadPic(avatarFile, handler);
    }

    /**
     * The map object itself is handed over, and this method makes no copy. Any change the caller
     * makes to the map afterwards applies to the same object the HTTP source received.
     */
    @Override
    public void requestMessage(HashMap<String, String> map, RequestHandler handler) {
        mHttpDataSource.requestMessage(map, handler);
    }

    @Override
    public void requestSystemMessage(HashMap<String, String> map, RequestHandler handler) {
        mHttpDataSource.requestSystemMessage(map, handler);
    }

    @Override
    public void requestMsgboardUnread(RequestHandler handler) {
        mHttpDataSource.requestMsgboardUnread(handler);
    }

    @Override
    public void requestChangeFollow(FollowRequestBean bean, RequestHandler handler) {
        mHttpDataSource.requestChangeFollow(bean, handler);
    }

    @Override
    public void requestFollowList(HashMap<String, String> map, RequestHandler handler) {
        mHttpDataSource.requestFollowList(map, handler);
    }

    @Override
    public void requestFansList(HashMap<String, String> map, RequestHandler handler) {
        mHttpDataSource.requestFansList(map, handler);
    }

    @Override
    public void requestChannelHistory(HashMap<String, String> map, RequestHandler handler) {
        mHttpDataSource.requestChannelHistory(map, handler);
    }

    @Override
    public void requestChannelFriend(HashMap<String, String> map, RequestHandler handler) {
        mHttpDataSource.requestChannelFriend(map, handler);
    }

    /**
     * This is one of two requestChannelOnline overloads, the other taking a String room id. Java
     * chooses between them by the argument's static type, so a bare null literal is ambiguous and
     * will not compile without a cast.
     */
    @Override
    public void requestChannelOnline(HashMap<String, String> map, RequestHandler handler) {
        mHttpDataSource.requestChannelOnline(map, handler);
    }

    @Override
    public void requestCreateChannel(CreateChannelRequestBean bean, RequestHandler handler) {
        mHttpDataSource.requestCreateChannel(bean, handler);
    }

    @Override
    public void requestTagList(RequestHandler handler) {
        mHttpDataSource.requestTagList(handler);
    }

    @Override
    public void requestOutChannel(IDRequestBean bean, RequestHandler handler) {
        mHttpDataSource.requestOutChannel(bean, handler);
    }

    /**
     * Transfer uses the same LockRequestBean type as requestLock and requestUnlock, so the bean
     * type alone does not tell these three operations apart.
     */
    @Override
    public void requestTransferChannel(LockRequestBean bean, RequestHandler handler) {
        mHttpDataSource.requestTransferChannel(bean, handler);
    }

    @Override
    public void requestBlockList(HashMap<String, String> map, RequestHandler handler) {
        mHttpDataSource.requestBlockList(map, handler);
    }

    @Override
    public void requestLock(LockRequestBean bean, RequestHandler handler) {
        mHttpDataSource.requestLock(bean, handler);
    }

    @Override
    public void requestUnlock(LockRequestBean bean, RequestHandler handler) {
        mHttpDataSource.requestUnlock(bean, handler);
    }

    /**
     * The room id travels as its own argument next to the same bean type that requestCreateChannel
     * uses. It is passed on without being compared with anything in the bean.
     */
    @Override
    public void requestEditChannel(String roomId, CreateChannelRequestBean bean, RequestHandler handler) {
        mHttpDataSource.requestEditChannel(roomId, bean, handler);
    }

    @Override
    public void requestEnterChannel(IDRequestBean bean, RequestHandler handler) {
        mHttpDataSource.requestEnterChannel(bean, handler);
    }

    @Override
    public void requestChannelMember(HashMap<String, String> map, RequestHandler handler) {
        mHttpDataSource.requestChannelMember(map, handler);
    }

    @Override
    public void requestDeleteChannel(IDRequestBean bean, RequestHandler handler) {
        mHttpDataSource.requestDeleteChannel(bean, handler);
    }

    /**
     * This is the String overload. It forwards the room id alone, unlike the map-based version
     * above.
     */
    @Override
    public void requestChannelOnline(String roomId, RequestHandler handler) {
        mHttpDataSource.requestChannelOnline(roomId, handler);
    }

    @Override
    public void requestCheckText(CheckTextRequestBean bean, RequestHandler handler) {
        mHttpDataSource.requestCheckText(bean, handler);
    }

    @Override
    public void requestInviteList(HashMap<String, String> map, RequestHandler handler) {
        mHttpDataSource.requestInviteList(map, handler);
    }

    @Override
    public void requestSearchUser(HashMap<String, String> map, RequestHandler handler) {
        mHttpDataSource.requestSearchUser(map, handler);
    }

    @Override
    public void requestInviteApp(RoomUserIdRequestBean bean, RequestHandler handler) {
        mHttpDataSource.requestInviteApp(bean, handler);
    }

    @Override
    public void requestInviteWX(RoomIdRequestBean bean, RequestHandler handler) {
        mHttpDataSource.requestInviteWX(bean, handler);
    }

    @Override
    public void requestUnRead(RequestHandler handler) {
        mHttpDataSource.requestUnRead(handler);
    }

    /**
     * From here the methods without a handler take their values from the local source. They return
     * synchronously as plain values rather than through a callback.
     */
    @Override
    public boolean hasNewVersion() {
        return mLocalDataSource.hasNewVersion();
    }

    @Override
    public void setHasNewVersion(boolean hasNewVerion) {
        mLocalDataSource.setHasNewVersion(hasNewVerion);
    }

    @Override
    public String getMsgboardUnread() {
        return mLocalDataSource.getMsgboardUnread();
    }

    @Override
    public void setMsgboardUnread(String type, boolean read) {
        // Both the type string and the read flag are forwarded. This class keeps no record of
        // which types have been marked.
        mLocalDataSource.setMsgboardUnread(type, read);
    }

    @Override
    public void updateLoginInfo(LoginBean bean, boolean isLogin) {
        // The isLogin flag is forwarded together with the bean. This class neither checks the flag
        // against the bean nor stores either one.
        mLocalDataSource.updateLoginInfo(bean, isLogin);
    }

    @Override
    public void updateThridLoginInfo(ThridLoginBean bean, boolean isLogin) {
        mLocalDataSource.updateThridLoginInfo(bean, isLogin);
    }

    @Override
    public boolean isNewUser() {
        return mLocalDataSource.isNewUser();
    }

    @Override
    public void updateLocalInfo(UserInfoBean bean, boolean isUpdateLocal) {
        mLocalDataSource.updateLocalInfo(bean, isUpdateLocal);
    }

    @Override
    public void updateLocalUnreadMessage(UnreadBean bean) {
        mLocalDataSource.updateLocalUnreadMessage(bean);
    }

    /**
     * The returned bean is whatever the local source yields, including null if it yields null. It
     * is not checked here.
     */
    @Override
    public UnreadBean getUnreadMessage() {
        return mLocalDataSource.getUnreadMessage();
    }

    @Override
    public void setChannelBean(ChannelBean bean, boolean isInit) {
        mLocalDataSource.setChannelBean(bean, isInit);
    }

    @Override
    public ChannelBean getChannelBean() {
        return mLocalDataSource.getChannelBean();
    }

    /**
     * Only the local source is told. This method sends no HTTP request, so any server-side exit
     * must go through requestOutChannel separately.
     */
    @Override
    public void leaveChannel(String roomId) {
        mLocalDataSource.leaveChannel(roomId);
    }

    @Override
    public void initFileUpload() {
        mLocalDataSource.initFileUpload();
    }

    @Override
    public boolean isLogin() {
        return mLocalDataSource.isLogin();
    }

    @Override
    public UserInfoBean getUserInfo() {
        return mLocalDataSource.getUserInfo();
    }

    @Override
    public boolean isAgreePrivate() {
        return mLocalDataSource.isAgreePrivate();
    }

    @Override
    public void setAgreePrivate(boolean agree) {
        mLocalDataSource.setAgreePrivate(agree);
    }

    @Override
    public void logout() {
        // This logout touches only the local source and sends no request to the server.
        mLocalDataSource.logout();
    }

    /**
     * getQuestionAdvice returns an int, while isQuestionAdvice returns a boolean. Both come
     * straight from the local source, and this class does not convert between them.
     */
    @Override
    public int getQuestionAdvice() {
        return mLocalDataSource.getQuestionAdvice();
    }

    @Override
    public boolean isQuestionAdvice() {
        return mLocalDataSource.isQuestionAdvice();
    }

    @Override
    public void setQuestionAdvice(boolean advice) {
        mLocalDataSource.setQuestionAdvice(advice);
    }

    /**
     * Calls that take a RequestHandler go back to the HTTP source here. Methods of both kinds are
     * interleaved below, so the presence of a handler, not the position in the file, shows which
     * source answers.
     */
    @Override
    public void requestAppVersion(String version, RequestHandler handler) {
        mHttpDataSource.requestAppVersion(version, handler);
    }

    @Override
    public void submitSpeakTime(String roomId, long speakTime, long nowMicroTime, boolean isMaster, RequestHandler handler) {
        // Both long time values and the master flag pass through unchanged, with no unit
        // conversion or range check in this class.
        mHttpDataSource.submitSpeakTime(roomId, speakTime, nowMicroTime, isMaster, handler);
    }

    @Override
    public void submitOpenMicro(String roomId, boolean isOpen, RequestHandler handler) {
        mHttpDataSource.submitOpenMicro(roomId, isOpen, handler);
    }

    @Override
    public void requestNearChannel(HashMap<String, String> map, RequestHandler handler) {
        mHttpDataSource.requestNearChannel(map, handler);
    }

    @Override
    public void requestVoiceList(String type, RequestHandler handler) {
        mHttpDataSource.requestVoiceList(type, handler);
    }

    @Override
    public void requestVoiceUserList(String type, RequestHandler handler) {
        mHttpDataSource.requestVoiceUserList(type, handler);
    }

    @Override
    public void requestNearList(String last, int longitude, String keyword, RequestHandler handler) {
        // The longitude arrives as an int and is forwarded as an int. The last and keyword strings
        // are passed as given, even if empty.
        mHttpDataSource.requestNearList(last, longitude, keyword, handler);
    }

    @Override
    public void requestRecommendList(String last, int longitude, String keyword, RequestHandler handler) {
        mHttpDataSource.requestRecommendList(last, longitude, keyword, handler);
    }

    @Override
    public void getCityList(RequestHandler handler) {
        // Despite its get prefix, this method returns nothing and is served by the HTTP source.
        // The city list reaches the caller only through the handler.
        mHttpDataSource.getCityList(handler);
    }

    @Override
    public void requestFeedback(FeedbackRequestBean bean, RequestHandler handler) {
        mHttpDataSource.requestFeedback(bean, handler);
    }

    @Override
    public void requestHeadSet(HeadSetRequestBean bean, RequestHandler handler) {
        mHttpDataSource.requestHeadSet(bean, handler);
    }

    @Override
    public void requestInviteCode(String roomId, RequestHandler handler) {
        mHttpDataSource.requestInviteCode(roomId, handler);
    }

    @Override
    public void requestCheckCode(CheckCodeRequestBean checkCodeRequestBean, RequestHandler handler) {
        mHttpDataSource.requestCheckCode(checkCodeRequestBean, handler);
    }

    @Override
    public void requestInviteFriend(RequestHandler handler) {
        mHttpDataSource.requestInviteFriend(handler);
    }

    @Override
    public void requestPublish(PublishRequestBean bean, RequestHandler handler) {
        mHttpDataSource.requestPublish(bean, handler);
    }

    @Override
    public void requestCheckPublish(RequestHandler handler) {
        mHttpDataSource.requestCheckPublish(handler);
    }

    @Override
    public void requestReply(String userId, String replyId, String type, String typeId, RequestHandler handler) {
        // The four Strings are forwarded in the order userId, replyId, type, typeId.
        mHttpDataSource.requestReply(userId, replyId, type, typeId, handler);
    }

    @Override
    public void requestPublishList(HashMap<String, String> map, RequestHandler handler) {
        mHttpDataSource.requestPublishList(map, handler);
    }

    @Override
    public void requestPublishedList(HashMap<String, String> map, RequestHandler handler) {
        mHttpDataSource.requestPublishedList(map, handler);
    }

    @Override
    public void requestMarkDelete(MarkDeleteRequestBean bean, RequestHandler handler) {
        mHttpDataSource.requestMarkDelete(bean, handler);
    }

    @Override
    public void requestCheckMatch(CheckMatchRequestBean bean, RequestHandler handler) {
        mHttpDataSource.requestCheckMatch(bean, handler);
    }

    @Override
    public void requestReplyRead(ReplyIdRequestBean bean, RequestHandler handler) {
        mHttpDataSource.requestReplyRead(bean, handler);
    }

    @Override
    public void requestAvatars(HashMap<String, String> map, RequestHandler handler) {
        mHttpDataSource.requestAvatars(map, handler);
    }

    @Override
    public void requestCheckGreet(String userId, RequestHandler handler) {
        mHttpDataSource.requestCheckGreet(userId, handler);
    }

    @Override
    public void requestGreet(String userId, String route, String typeId, String type, RequestHandler handler) {
        // Here type comes after typeId, the reverse of requestReply. Callers copying arguments
        // between the two methods must keep each method's own order.
        mHttpDataSource.requestGreet(userId, route, typeId, type, handler);
    }

    @Override
    public void requestEnterSingleChat(IDRequestBean bean, RequestHandler handler) {
        mHttpDataSource.requestEnterSingleChat(bean, handler);
    }

    @Override
    public void requestOutSingleChat(IDRequestBean bean, RequestHandler handler) {
        mHttpDataSource.requestOutSingleChat(bean, handler);
    }

    @Override
    public void requestSingleOnline(String type, RequestHandler handler) {
        mHttpDataSource.requestSingleOnline(type, handler);
    }

    @Override
    public void requestSingleChatInfo(String type, RequestHandler handler) {
        mHttpDataSource.requestSingleChatInfo(type, handler);
    }

    @Override
    public void requestGreetTip(RequestHandler handler) {
        mHttpDataSource.requestGreetTip(handler);
    }

    @Override
    public void requestMatchSwitch(MatchSwitchRequestBean bean, RequestHandler handler) {
        mHttpDataSource.requestMatchSwitch(bean, handler);
    }

    @Override
    public void requestUploadAudio(String userId, String audio, String text, RequestHandler handler) {
        mHttpDataSource.requestUploadAudio(userId, audio, text, handler);
    }

    @Override
    public void requestSwitchStatus(String roomId, RequestHandler handler) {
        mHttpDataSource.requestSwitchStatus(roomId, handler);
    }

    @Override
    public void requestBoxInfo(RequestHandler handler) {
        mHttpDataSource.requestBoxInfo(handler);
    }

    @Override
    public void requestBoxEdit(StatusBean bean, RequestHandler handler) {
        // The argument is a StatusBean, a type from the response-bean package, used here as
        // request data and passed on without change.
        mHttpDataSource.requestBoxEdit(bean, handler);
    }

    @Override
    public void requestBoxHistory(HashMap<String, String> map, RequestHandler handler) {
        mHttpDataSource.requestBoxHistory(map, handler);
    }

    @Override
    public void requestBoxStatus(String userId, RequestHandler handler) {
        mHttpDataSource.requestBoxStatus(userId, handler);
    }

    @Override
    public void requestAcceptQuestion(AcceptQuestionRequestBean bean, RequestHandler handler) {
        mHttpDataSource.requestAcceptQuestion(bean, handler);
    }

    @Override
    public void requestNewAnswer(String title, String userId, String question, RequestHandler handler) {
        mHttpDataSource.requestNewAnswer(title, userId, question, handler);
    }

    @Override
    public void requestShareBox(String userId, RequestHandler handler) {
        mHttpDataSource.requestShareBox(userId, handler);
    }

    @Override
    public void requestQuestionStatus(String userId, RequestHandler handler) {
        mHttpDataSource.requestQuestionStatus(userId, handler);
    }

    @Override
    public void requestDevicesRegister(DeviceRegisterBean bean, RequestHandler handler) {
        // DeviceRegisterBean also comes from the response-bean package and is forwarded unchanged
        // as request data.
        mHttpDataSource.requestDevicesRegister(bean, handler);
    }

    @Override
    public void requestQuestionList(RequestHandler handler) {
        mHttpDataSource.requestQuestionList(handler);
    }

    @Override
    public void requestQuestionRead(RequestHandler handler) {
        mHttpDataSource.requestQuestionRead(handler);
    }

    @Override
    public void requestLaunchScreen(RequestHandler handler) {
        mHttpDataSource.requestLaunchScreen(handler);
    }

    @Override
    public void isAcceptSpeakHello(SpeakHelloAcceptBean bean, RequestHandler handler) {
        // Despite its is prefix, this method returns void and goes to the HTTP source. Its outcome
        // arrives only through the handler.
        mHttpDataSource.isAcceptSpeakHello(bean, handler);
    }
}
