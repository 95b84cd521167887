/*
 * Declares the requests the app can make, one abstract method per operation, with inputs given as
 * plain values, a HashMap<String, String> of parameters, or a request bean. Every method returns
 * void and ends with a RequestHandler parameter, so no call hands back a result directly, and
 * whatever a request yields has to reach the caller through that handler. Callers depend only on
 * this interface, and the implementing class decides how each request is carried out.
 */
package io.heart.mediator_http.net;

import io.heart.config.http.model.RequestHandler;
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
import io.speak.mediator_bean.responsebean.DeviceRegisterBean;
import io.speak.mediator_bean.responsebean.StatusBean;

import java.util.HashMap;

/**
 * Adding a method here forces every implementing class to provide it, so a new request has to be
 * added to the implementation at the same time.
 */
public interface HttpDataSource {

    void requestAppVersion(String appVersion, RequestHandler responseDataHandler);

    /**
     * Search criteria travel as string key/value pairs, and this signature does not fix which keys
     * are accepted, so caller and implementation must agree on them.
     */
    void requestSearchUser(HashMap<String, String> params, RequestHandler responseDataHandler);

    void requestCode(PhoneRequestBean requestBean, RequestHandler responseDataHandler);

    void requestLogin(LoginRequestBean requestBean, RequestHandler responseDataHandler);

    /**
     * Unlike requestLogin, this takes no credentials, so whatever identifies the user has to come
     * from state outside the call.
     */
    void requestAutoLogin(RequestHandler responseDataHandler);

    void requestLoginWX(LoginThirdRequestBean requestBean, RequestHandler responseDataHandler);

    void requestMatchSwitch(MatchSwitchRequestBean requestBean, RequestHandler responseDataHandler);

    void requestCheckCode(CheckCodeRequestBean requestBean, RequestHandler responseDataHandler);

    void requestCheckPhone(PhoneCheckRequestBean requestBean, RequestHandler responseDataHandler);

    /**
     * Reuses LoginRequestBean from requestLogin, so a change to that bean's fields affects both
     * login and phone binding.
     */
    void requestBindPhone(LoginRequestBean requestBean, RequestHandler responseDataHandler);

    /**
     * Shares LoginThirdRequestBean with requestLoginWX in the same way.
     */
    void requestBindThird(LoginThirdRequestBean requestBean, RequestHandler responseDataHandler);

    /**
     * Lock, unlock and transfer all take a LockRequestBean, so the method chosen, not the bean,
     * tells which operation is meant.
     */
    void requestLock(LockRequestBean requestBean, RequestHandler responseDataHandler);

    void requestUnlock(LockRequestBean unlockRequestBean, RequestHandler responseDataHandler);

    void requestTransferChannel(LockRequestBean transferRequestBean, RequestHandler responseDataHandler);

    void requestHeadSet(HeadSetRequestBean requestBean, RequestHandler responseDataHandler);

    /**
     * City, gender and lastId are separate arguments rather than a params map, so adding a filter
     * means changing this signature and every implementation.
     */
    void requestNearList(String city, int gender_myself, String lastId, RequestHandler responseDataHandler);

    void requestRecommendList(String city, int gender, String lastId, RequestHandler responseDataHandler);

    void requestNearChannel(HashMap<String, String> params, RequestHandler responseDataHandler);

    void requestShareBox(String boxId, RequestHandler responseDataHandler);

    void requestTagList(RequestHandler responseDataHandler);

    void requestCreateChannel(CreateChannelRequestBean requestBean, RequestHandler responseDataHandler);

    /**
     * Editing reuses the create bean and adds the channelId as a separate argument that names the
     * channel being changed.
     */
    void requestEditChannel(String channelId, CreateChannelRequestBean requestBean, RequestHandler responseDataHandler);

    void requestCheckText(CheckTextRequestBean requestBean, RequestHandler responseDataHandler);

    void requestDeleteChannel(IDRequestBean requestBean, RequestHandler responseDataHandler);

    void requestInviteWX(RoomIdRequestBean requestBean, RequestHandler responseDataHandler);

    void requestChannelOnline(String channelId, RequestHandler responseDataHandler);

    void requestBoxInfo(RequestHandler responseDataHandler);

    /**
     * Takes StatusBean from the responsebean package as its input, so changing that response type
     * also changes what this call receives.
     */
    void requestBoxEdit(StatusBean requestBean, RequestHandler responseDataHandler);

    void requestAcceptQuestion(AcceptQuestionRequestBean requestBean, RequestHandler responseDataHandler);

    void isAcceptSpeakHello(SpeakHelloAcceptBean requestBean, RequestHandler responseDataHandler);

    /**
     * DeviceRegisterBean also comes from the responsebean package.
     */
    void requestDevicesRegister(DeviceRegisterBean requestBean, RequestHandler responseDataHandler);

    void requestBoxStatus(String boxId, RequestHandler responseDataHandler);

    void requestSwitchStatus(String status, RequestHandler responseDataHandler);

    /**
     * Entering and leaving a channel or a single chat all take an IDRequestBean, so which id it
     * must hold depends on the method called.
     */
    void requestEnterChannel(IDRequestBean requestBean, RequestHandler responseDataHandler);

    void requestOutChannel(IDRequestBean requestBean, RequestHandler responseDataHandler);

    void requestEnterSingleChat(IDRequestBean requestBean, RequestHandler responseDataHandler);

    void requestOutSingleChat(IDRequestBean requestBean, RequestHandler responseDataHandler);

    /**
     * Its only parameter is the handler, even though it is named requestBean, so the call carries
     * no filter.
     */
    void getCityList(RequestHandler requestBean);

    void requestMarkDelete(MarkDeleteRequestBean markDeleteRequestBean, RequestHandler requestHandler);

    void requestChannelHistory(HashMap<String, String> params, RequestHandler requestHandler);

    void requestFeedback(FeedbackRequestBean params, RequestHandler requestHandler);

    void requestChannelMember(HashMap<String, String> params, RequestHandler requestHandler);

    void requestChannelFriend(HashMap<String, String> params, RequestHandler requestHandler);

    /**
     * Receives a path string rather than file contents, so the data to upload is found through
     * that path.
     */
    void requestUploadPic(String path, RequestHandler requestHandler);

    void requestUnRead(RequestHandler requestHandler);

    void requestCheckMatch(CheckMatchRequestBean params, RequestHandler requestHandler);

    void requestPublishList(HashMap<String, String> params, RequestHandler responseDataHandler);

    /**
     * Duration is a String here, as in requestReply and requestGreet, so the caller must turn any
     * numeric length into text first.
     */
    void requestUploadAudio(String path, String duration, String belong, RequestHandler requestHandler);

    /**
     * Every profile field is a positional argument, and many adjacent ones are Strings, so
     * swapping two of them still compiles; gender and isSpeak are both ints and can be swapped
     * silently too.
     */
    void requestEditUserInfo(String nickname, String headImg, String introduction, int gender, String birthDay, String city, String province, String userTags, int isSpeak, RequestHandler requestHandler);

    void requestPublishedList(HashMap<String, String> params, RequestHandler requestHandler);

    void requestPublish(PublishRequestBean publishRequestBean, RequestHandler requestHandler);

    void requestCheckPublish(RequestHandler requestHandler);

    void requestLaunchScreen(RequestHandler requestHandler);

    void requestInviteFriend(RequestHandler requestHandler);

    void requestInviteCode(String inviteCode, RequestHandler requestHandler);

    void requestMessage(HashMap<String, String> params, RequestHandler requestHandler);

    void requestFansList(HashMap<String, String> params, RequestHandler requestHandler);

    void requestFollowList(HashMap<String, String> params, RequestHandler requestHandler);

    void requestBlockList(HashMap<String, String> params, RequestHandler requestHandler);

    void requestChangeFollow(FollowRequestBean requestBean, RequestHandler responseDataHandler);

    void requestNewAnswer(String time, String id, String answer, RequestHandler requestHandler);

    void requestQuestionList(RequestHandler requestHandler);

    void requestQuestionRead(RequestHandler requestHandler);

    void requestReply(String questionId, String recordId, String answer, String duration, RequestHandler requestHandler);

    void requestReplyRead(ReplyIdRequestBean replyIdRequestBean, RequestHandler requestHandler);

    void requestQuestionStatus(String answerId, RequestHandler requestHandler);

    void requestInviteList(HashMap<String, String> params, RequestHandler requestHandler);

    void submitOpenMicro(String channelId, boolean open, RequestHandler requestHandler);

    /**
     * The signature does not fix the unit of start and end, so caller and implementation must
     * agree on it.
     */
    void submitSpeakTime(String mRoomId, long start, long end, boolean isWarm, RequestHandler requestHandler);

    void requestSingleChatInfo(String userId, RequestHandler requestHandler);

    void requestCheckGreet(String userId, RequestHandler requestHandler);

    void requestGreet(String userId, String audio, String greet, String duration, RequestHandler requestHandler);

    void requestGreetTip(RequestHandler requestHandler);

    void requestAvatars(HashMap<String, String> params, RequestHandler requestHandler);

    void requestInviteApp(RoomUserIdRequestBean roomUserIdRequestBean, RequestHandler requestHandler);

    void requestBoxHistory(HashMap<String, String> params, RequestHandler requestHandler);

    /**
     * Overloads requestChannelOnline(String, RequestHandler); a call whose first argument is a
     * literal null matches both and does not compile without a cast.
     */
    void requestChannelOnline(HashMap<String, String> params, RequestHandler requestHandler);

    void requestVoiceUserList(String roomId, RequestHandler requestHandler);

    void requestUserInfo(String userId, RequestHandler requestHandler);

    void requestMsgboardUnread(RequestHandler requestHandler);

    void requestSingleOnline(String toId, RequestHandler requestHandler);

    /**
     * The page number is passed as a String, so the caller converts it.
     */
    void requestVoiceList(String page, RequestHandler requestHandler);

    /**
     * Like the other list queries, it takes a string map whose keys the implementation decides.
     */
    void requestSystemMessage(HashMap<String, String> params, RequestHandler requestHandler);
}
