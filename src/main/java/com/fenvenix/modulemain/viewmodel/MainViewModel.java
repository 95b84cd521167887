/*
 * Connects the main screen to the account model, the IM layer and voice playback. Plain request
 * methods forward to the model with a RequestHandler, while IM callbacks registered with
 * SpeakMsgHelper in the constructor are moved to the main thread and dispatched by message type.
 * Custom messages go to dialogs or EventBus events by the first ext key that matches, and queued
 * voice messages are gathered for one second, then either summarised in one SpeakToView or played
 * one by one through createSpeakView. Match messages drive a greeting dialog on each side, and
 * both sides end in requestIsAccept, which on success can send the 1v1 enter message and enter the
 * room through requestChatInfo. Shared state is the voice queue mList with its isCreated flag, the
 * open greet dialogs with hasAgree, and the showTime/dismissTime pair read by the tracking
 * reports.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.fenvenix.modulemain.activity.MainActivity;
import com.fenvenix.modulemain.activity.MessageActivity;
import com.fenvenix.modulemain.activity.MineActivity;
import com.fenvenix.modulemain.activity.PublishActivity;
import com.fenvenix.modulemain.activity.PublishedActivity;
import com.fenvenix.modulemain.activity.SpeakToActivity;
import com.fenvenix.modulemain.constants.Constants;
import com.fenvenix.modulemain.dialog.InviteDialog;
import com.fenvenix.modulemain.dialog.MatchSuccessDialog;
import com.fenvenix.modulemain.event.IMReLoginEvent;
import com.fenvenix.modulemain.event.InviteEvent;
import com.fenvenix.modulemain.event.OnlineRefreshEvent;
import com.fenvenix.modulemain.event.SpeakListUpdateEvent;
import com.fenvenix.modulemain.listener.DialogAgreeListener;
import com.fenvenix.modulemain.listener.DialogDismissListener;
import com.fenvenix.modulemain.listener.OnHelloListener;
import com.fenvenix.modulemain.manager.ChannelType;
import com.fenvenix.modulemain.manager.ChatGroupEnterManager;
import com.fenvenix.modulemain.manager.SpeakAgoraManager;
import com.fenvenix.modulemain.manager.SpeakDialogManager;
import com.fenvenix.modulemain.manager.SpeakMsgHelper;
import com.fenvenix.modulemain.utils.BlueToothUtil;
import com.fenvenix.modulemain.utils.VibrateUtil;
import com.fenvenix.modulemain.views.MatchGreetView;
import com.fenvenix.modulemain.views.SpeakToView;
import com.socks.library.KLog;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.custom.architecture.IComponentResolver;
import io.heart.heart_im.custom.IMAppMsgReceiveListener;
import io.heart.heart_im.custom.OnMsgCallBack;
import io.heart.heart_im.enums.Status;
import io.heart.heart_im.model.BlueToothStatusBean;
import io.heart.heart_im.model.ImFollowBean;
import io.heart.heart_im.model.ImInviteBean;
import io.heart.heart_im.model.ImMicroBean;
import io.heart.heart_im.model.ImOnlineBean;
import io.heart.heart_im.model.ImSingleChatBean;
import io.heart.heart_im.model.ImVolumeBean;
import io.heart.heart_im.repositories.EmClientRepository;
import io.heart.heart_im.repositories.Resource;
import io.heart.heart_im.thread.ThreadManager;
import io.heart.kit.base.AppManager;
import io.heart.kit.base.BaseViewModel;
import io.heart.kit.origin.BaseApp;
import io.heart.kit.utils.GsonUtil;
import io.heart.kit.utils.SystemUtil;
import io.heart.kit.utils.ToastUtil;
import io.heart.mediator_http.app.BaseDataFactory;
import io.heart.speak_resource.player.SoundPoolUtil2;
import io.heart.track.DataTrackHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.speak.mediator_bean.data.BodyParser;
import io.speak.mediator_bean.requestbean.AcceptQuestionRequestBean;
import io.speak.mediator_bean.requestbean.CheckCodeRequestBean;
import io.speak.mediator_bean.requestbean.HeadSetRequestBean;
import io.speak.mediator_bean.requestbean.ReplyIdRequestBean;
import io.speak.mediator_bean.requestbean.SpeakHelloAcceptBean;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.MatchUserBean;
import io.speak.mediator_bean.responsebean.RoomIdBean;
import io.speak.mediator_bean.responsebean.StatusBean;
import io.speak.mediator_bean.responsebean.UnreadBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * The model and mActivity used throughout are not declared here, so they come from BaseViewModel;
 * model is the BaseDataFactory given to the constructor, and mActivity supplies the context for
 * toasts, the version lookup and the headset check.
 */
public class MainViewModel extends BaseViewModel<BaseDataFactory> implements IComponentResolver<MainActivity>, IMAppMsgReceiveListener {
    private MainActivity component;
    /**
     * Receives every Resource posted by the login chains that loginIM builds; each loginIM call
     * adds one more source, so observers see the results of all chains started so far.
     */
    public MediatorLiveData<Resource<UserInfoBean>> loginObservable = new MediatorLiveData();
    /**
     * Queue of received voice messages, appended on the main thread by onReceiveChatVolumeMsg and
     * drained from the head by createSpeakView, or cleared at once when the summary view is
     * dismissed.
     */
    private LinkedList<EMMessage> mList = new LinkedList<>();
    /**
     * True while a createSpeakView chain is playing queued messages; it goes back to false only
     * when createSpeakView finds the queue empty, and until then the timer batch does not start a
     * second chain.
     */
    private boolean isCreated = false;
    /**
     * Holds only the most recently built view; each new summary or playback view replaces it.
     */
    private SpeakToView speakToView;
    private EmClientRepository repository = new EmClientRepository();
    /**
     * Start of the current one-second gathering window in epoch milliseconds; it starts at 0, so
     * the first batch always opens a window.
     */
    private long time;
    /**
     * Used by requestChatInfo to enter the 1v1 room and released in onDestroy.
     */
    private ChatGroupEnterManager chatGroupEnterManager = new ChatGroupEnterManager();
    /**
     * Receiver-side greet view; non-null only while it is showing, cleared on its own dismiss or
     * when an onebyone_enter message arrives, and the target of SPEAK_MATCH_REJUCT.
     */
    private MatchGreetView acceptDialog;
    /**
     * Set by onAgree so that the onDismiss that follows does not also send a decline; reset
     * together with acceptDialog.
     */
    private boolean hasAgree;
    /**
     * Kept so that a new invite can close a still-visible invite dialog before its own one is
     * shown.
     */
    private InviteDialog inviteDialog;
    /**
     * Initiator-side greet view, shown by receiveMatchSuccess and set to null when either listener
     * method runs.
     */
    private MatchGreetView senderDialog;
    /**
     * Set when senderDialog opens and when it closes; reportPairConnect sends their difference as
     * Display_Time, e.g. shown at 10000 and closed at 14500 gives 4500.
     */
    private long showTime,dismissTime;//埋点

    public MainViewModel(Application application, FragmentActivity mActivity, BaseDataFactory baseDataFactory) {
        super(application, mActivity, baseDataFactory);
        // Registers this instance as the receiver for app messages, so the onReceive callbacks
        // below start arriving from SpeakMsgHelper as soon as the view model exists.
        SpeakMsgHelper.getInstance().setAppMsgReceiveListener(this);
    }


    @Override
    public void setComponent(MainActivity component, Object... params) {
        this.component = component;
    }


    public boolean isLogin() {
        return model.isLogin();
    }


    public void logout() {
        // The IM session is closed before model.logout runs.
        logoutIM();
        model.logout();
    }


    //获取当前语音频道
    public ChannelBean getChannelBean() {
        return model.getChannelBean();

    }
    public void leaveChannel(String channelId){
        model.leaveChannel(channelId);
    }

    public void updateChannelBean(ChannelBean bean) {
        // Called with the bean returned when requestChatInfo has entered a 1v1 room.
        model.setChannelBean(bean, false);
    }


    public UserInfoBean getUserInfo() {
        return model.getUserInfo();
    }


    public void requestUnreadMessage(RequestHandler responseRequestHandler) {
        model.requestUnRead(responseRequestHandler);
    }

    public void updateUnReadMessage(UnreadBean unReadBean) {
        model.updateLocalUnreadMessage(unReadBean);
    }

    public void requestAppVersion(RequestHandler appVersionBeanRequestHandler) {
        // Sends the installed version name, read by SystemUtil from mActivity, together with the
        // caller's handler.
        model.requestAppVersion(SystemUtil.getApkVersionName(mActivity), appVersionBeanRequestHandler);
    }

    public boolean hasNewVersion() {
        return model.hasNewVersion();
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        model.setHasNewVersion(hasNewVersion);
    }

    /**
     * 获取耳机开关状态
     */
    public void requestHeadsetSwitchStatus(RequestHandler requestHandler) {
        // The switch is requested by the fixed key "micStatus".
        model.requestSwitchStatus("micStatus", requestHandler);
    }

    public void requestHeadSet(HeadSetRequestBean bean, RequestHandler requestHandler) {
        model.requestHeadSet(bean, requestHandler);
    }

    public void requestFansList(long cursor, RequestHandler requestHandler) {
        // Both values are sent as strings with a fixed page size, e.g. cursor 0 gives
        // {"cursor":"0","count":"200"}.
        HashMap<String, String> map = new HashMap<>();
        map.put("cursor", cursor + "");
        map.put("count", "200");
        model.requestFansList(map, requestHandler);
    }

    public void requestCheckCode(String code, RequestHandler requestHandler) {
        CheckCodeRequestBean requestBean = new CheckCodeRequestBean(code);
        model.requestCheckCode(requestBean, requestHandler);
    }

    /**
     * 修改接收消息列表状态
     *
     * @param chatPushOrNot
     */
    public void requestEditUserInfo(int chatPushOrNot) {
        // Every field except chatPushOrNot is sent as an empty string or 0, so this request
        // carries only the push setting; the outcome is reported to the user by toast.
        model.requestEditUserInfo("", "", "", chatPushOrNot, "", "", "",
                "", 0, new RequestHandler<HeartBaseResponse>() {
                    @Override
                    public void onError(String s) {
                        ToastUtil.showToast(mActivity, s);
                    }

                    @Override
                    public void onSucceed(HeartBaseResponse heartBaseResponse) {
                        // Result 0 confirms with a toast and refreshes the stored profile; result
                        // 100113 shows the server message and also refreshes; any other result
                        // only shows the message.
                        if (heartBaseResponse.getResultCode() == 0) {
                            ToastUtil.showToast(mActivity, "修改成功");
                            requestUserInfo();
                        } else if (heartBaseResponse.getResultCode() == 100113) {
                            ToastUtil.showToast(mActivity, heartBaseResponse.getMsg());
                            requestUserInfo();
                        } else {
                            ToastUtil.showToast(mActivity, heartBaseResponse.getMsg());
                        }

                    }
                });
    }

    /**
     * 获取用户心的个人信息
     */
    public void requestUserInfo() {
        // getUserInfo() must return a non-null bean here, as its id is read without a check.
        String userId = getUserInfo().getUserId();
        model.requestUserInfo(userId, new RequestHandler<HeartBaseResponse<UserInfoBean>>() {
            @Override
            public void onError(String s) {
                ToastUtil.showToast(mActivity, s);
            }

            @Override
            public void onSucceed(HeartBaseResponse<UserInfoBean> userInfoBeanHeartBaseResponse) {
                // A non-zero result code is dropped without a message; only result 0 replaces the
                // local profile.
                if (userInfoBeanHeartBaseResponse.getResultCode() == 0) {
                    updateUserInfo(userInfoBeanHeartBaseResponse.getData());
                }
            }
        });
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo(UserInfoBean userInfoBean) {
        // The fetched profile is written through the model with true as the second argument.
        model.updateLocalInfo(userInfoBean, true);
    }


    /**
     * Callers pass a room or channel id here, not a user id: requestIsAccept passes the room id it
     * got back and the onebyone_enter handler passes the channel id from the message.
     */
    public void requestChatInfo(String userId) {
        model.requestSingleChatInfo(userId, new RequestHandler<HeartBaseResponse<ChannelBean>>() {
            @Override
            public void onError(String s) {
                ToastUtil.showToast(mActivity, s);
            }

            @Override
            public void onSucceed(HeartBaseResponse<ChannelBean> channelBeanHeartBaseResponse) {
                // On result 0 with data, the room is entered as a SINGLECHAT channel by its
                // chat-room id and channel id; on any other result the server message is shown as
                // a toast.
                if (channelBeanHeartBaseResponse.getResultCode() == 0) {
                    ChannelBean bean = channelBeanHeartBaseResponse.getData();
                    if (bean != null) {
                        chatGroupEnterManager.requestRoomEnter(bean.getChatRoomId(), bean.getId(), "", false, ChannelType.SINGLECHAT, new ChatGroupEnterManager.OnRequestEnterListener() {
                            @Override
                            public void enterSucess(ChannelBean bean) {
                                // Only a successful enter stores the channel as the current one;
                                // the leaveChannel callback does nothing here.
                                updateChannelBean(bean);
                            }

                            @Override
                            public void leaveChannel() {

                            }
                        });
                    }
                } else {
                    ToastUtil.showToast(mActivity, channelBeanHeartBaseResponse.getMsg());
                }
            }
        });
    }

    /**
     * 是否计入一对一
     *
     * @param greetingId
     * @param state
     */
    public void requestIsAccept(final String userId, String greetingId, int state, final int reason) {
        // Reports the answer to a greeting, where state is 1 for accept and -1 for decline in
        // every call in this class and reason is the value chosen by the caller.
        SpeakHelloAcceptBean bean = new SpeakHelloAcceptBean(greetingId, state, reason);
        model.isAcceptSpeakHello(bean, new RequestHandler<HeartBaseResponse<RoomIdBean>>() {
            @Override
            public void onError(String s) {
                ToastUtil.showToast(mActivity, s);
            }

            @Override
            public void onSucceed(HeartBaseResponse<RoomIdBean> roomIdBeanHeartBaseResponse) {
                if (roomIdBeanHeartBaseResponse.getResultCode() == 0) {
                    // An empty userId means nothing beyond the request happens, which is how the
                    // receiver-side declines in onMatchMsg are sent; with a userId and a returned
                    // room, the other side is told and the room is entered.
                    if (!TextUtils.isEmpty(userId) && roomIdBeanHeartBaseResponse.getData() != null) {
                        String room = roomIdBeanHeartBaseResponse.getData().getRoomId();
                        // The enter message goes out first, then requestChatInfo loads the room
                        // and enters it for this side.
                        sendSingleChatIM(userId, room);
                        requestChatInfo(room);

                    }
                }

            }
        });
    }


    public void requestAcceptQuestion(String ansUserId, String questionId, String answer) {
        AcceptQuestionRequestBean bean = new AcceptQuestionRequestBean(ansUserId, questionId, answer);
        model.requestAcceptQuestion(bean, new RequestHandler<HeartBaseResponse>() {


            @Override
            public void onError(String s) {
                ToastUtil.showToast(mActivity, s);
            }

            @Override
            public void onSucceed(HeartBaseResponse answerQuestionBeanHeartBaseResponse) {
                answerQuestionBeanHeartBaseResponse.getResultCode();
            }
        });
    }


    /**
     * 检查并加入IM
     */
    public void joinIM() {
        // Logs in again only when the client reports no connection; an existing connection is left
        // as it is.
        if (EMClient.getInstance().isConnected()) {
            //已登录
            KLog.e("HeartIM", "IM已经上线不用重新登录");
        } else {
            KLog.e("HeartIM", "IM已经断开重新加入");
            loginIM();
        }


    }


    /**
     * 加入IM
     */
    public void loginIM() {
        // Without a stored user there is nothing to log in with, and no source is added to
        // loginObservable.
        if (model.getUserInfo() == null) {
            return;
        }
        // switchMap maps each login Resource to a LiveData: SUCCESS passes through, LOADING
        // becomes an empty loading Resource, and ERROR becomes an error Resource with the same
        // code and message.
        final LiveData<Resource<UserInfoBean>> responselist = Transformations.switchMap(repository.loginIM(model.getUserInfo()),
                new Function<Resource<UserInfoBean>, LiveData<Resource<UserInfoBean>>>() {
                    @Override
                    public LiveData<Resource<UserInfoBean>> apply(Resource<UserInfoBean> response) {

                        if (response.status == Status.SUCCESS) {
                            return new MutableLiveData<>(response);
                        } else if (response.status == Status.ERROR) {
                            // Error code 204 alone leads to registering the user and then logging
                            // in with the registered data; a failed registration turns into an
                            // error Resource and a pending one into loading.
                            if (response.errorCode == 204) {
                                return Transformations.switchMap(repository.registerIM(model.getUserInfo()), register -> {
                                    if (register.status == Status.SUCCESS) {
                                        return repository.loginIM(register.data);
                                    } else if (register.status == Status.ERROR) {
                                        return new MutableLiveData<>(Resource.error(register.errorCode, register.getMessage(), null));
                                    } else {
                                        return new MutableLiveData<>(Resource.loading(null));
                                    }
                                });
                            }
                            // Reached for every error code other than 204.
                            return new MutableLiveData<>(Resource.error(response.errorCode, response.getMessage(), null));
                        } else {
                            return new MutableLiveData<>(Resource.loading(null));
                        }
                    }
                });
        // MediatorLiveData observes its sources only while it has active observers, so the chain
        // runs once something observes loginObservable; each value is forwarded with postValue.
        loginObservable.addSource(responselist, new Observer<Resource<UserInfoBean>>() {
            @Override
            public void onChanged(@Nullable Resource<UserInfoBean> body) {
                loginObservable.postValue(body);
            }
        });
    }


    /**
     * 退出登录IM
     */
    public void logoutIM() {
        repository.logoutIM();
    }


    /**
     * 加入语音房间
     */
    public void joinChatRoom() {
        // Joins only when SpeakMsgHelper holds a non-empty current room id; success and failure
        // are only logged.
        if (!TextUtils.isEmpty(SpeakMsgHelper.getInstance().getCurrentRoomId())) {
            EMClient.getInstance().chatroomManager().joinChatRoom(SpeakMsgHelper.getInstance().getCurrentRoomId(), new EMValueCallBack<EMChatRoom>() {
                @Override
                public void onSuccess(EMChatRoom value) {
                    KLog.e("HeartIM", "加入房间成功");
                }

                @Override
                public void onError(int code, String error) {
                    KLog.e("HeartIM", "加入房间失败Code：" + code + "-msg：" + error);
                }
            });

        }
    }

    /**
     * 发送蓝牙状态
     *
     * @param onMic
     */
    public void sendBlueToothStatus(UserInfoBean userInfoBean, final boolean onMic) {
        // Sender fields come from the stored user and only the recipient id from the argument, so
        // getUserInfo() must be non-null; both results are only logged.
        BlueToothStatusBean blueToothStatusBean = new BlueToothStatusBean();
        blueToothStatusBean.setAvatar(getUserInfo().getAvatar());
        blueToothStatusBean.setNickName(getUserInfo().getUserName());
        blueToothStatusBean.setUserId(getUserInfo().getUserId());
        blueToothStatusBean.setToUserId(userInfoBean.getUserId());
        blueToothStatusBean.setOnMic(onMic);
        SpeakMsgHelper.getInstance().sendBlueToothStatus(blueToothStatusBean, new OnMsgCallBack() {
            @Override
            public void onSuccess(EMMessage message) {
                KLog.e("HeartIM", "蓝牙状态发送成功");
            }

            @Override
            public void onError(String msgId, int error, String errorMsg) {
                super.onError(msgId, error, errorMsg);
                KLog.e("HeartIM", "蓝牙状态发送失败" + error + errorMsg);
            }
        });
    }

    /**
     * 发送在线状态
     *
     * @param userInfoBean
     */
    public void sendOnlineStatus(UserInfoBean userInfoBean) {
        // Builds the same sender fields as sendBlueToothStatus without an on-mic flag; success
        // does nothing and errors go to the OnMsgCallBack default.
        ImOnlineBean imOnlineBean = new ImOnlineBean();
        imOnlineBean.setUserId(getUserInfo().getUserId());
        imOnlineBean.setToUserId(userInfoBean.getUserId());
        imOnlineBean.setAvatar(getUserInfo().getAvatar());
        imOnlineBean.setNickName(getUserInfo().getUserName());
        SpeakMsgHelper.getInstance().sendOnlineMessage(imOnlineBean, new OnMsgCallBack() {
            @Override
            public void onSuccess(EMMessage message) {

            }
        });
    }

    public void sendFollowIM(ImFollowBean followBean) {
        SpeakMsgHelper.getInstance().sendFollowMessage(followBean, new OnMsgCallBack() {
            @Override
            public void onSuccess(EMMessage message) {
                KLog.e("HeartIM", "关注发送成功");
            }

            @Override
            public void onError(String msgId, int error, String errorMsg) {
                super.onError(msgId, error, errorMsg);
                KLog.e("HeartIM", "关注发送失败" + error + errorMsg);
                // Error 500 alone posts an IMReLoginEvent with ENTER_NULL; other errors are only
                // logged.
                if (error == 500) {
                    EventBus.getDefault().post(new IMReLoginEvent(IMReLoginEvent.LoginType.ENTER_NULL));
                }
            }
        });
    }

    @Override
    public void onReceiveAppCustomMsg(EMMessage message) {
        // IM callbacks are moved to the main thread because the handlers show dialogs and play
        // sounds.
        ThreadManager.getInstance().runOnMainThread(()-> {
            onAppCustomMessage(message);
        });
    }

    @Override
    public void onReceiveAppVolumeMsg(EMMessage message) {
        ThreadManager.getInstance().runOnMainThread(()-> {
            // Volume messages are handled as 1v1 invites by receiveSingleChatInvite, which ignores
            // those without the onebyone key.
            receiveSingleChatInvite(message);
        });
    }

    @Override
    public void onReceiveChatVolumeMsg(ArrayList<EMMessage> message) {
        // Messages arriving within one second of a window's start are only appended; the first
        // batch after a second has passed opens a new window and schedules one run one second
        // later that handles everything queued by then.
        if (message != null && !message.isEmpty()) {
            ThreadManager.getInstance().runOnMainThread(() -> {
                // The append is posted to the main thread, where the timer run also reads mList,
                // so the queue is only touched on that thread.
                mList.addAll(message);
            });
            if (System.currentTimeMillis() - time > 1000) {
                time = System.currentTimeMillis();
                Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                int num = 0;
                                for (int i = 0; i < mList.size(); i++) {
                                    EMMessage emMessage = mList.get(i);
                                    // A message older than 120 s counts as offline, e.g. one
                                    // stamped 150000 ms ago counts and one stamped 30000 ms ago
                                    // does not.
                                    long time = 120 * 1000;
                                    if (System.currentTimeMillis() - emMessage.getMsgTime() > time) {
                                        num++;
                                    }
                                }
                                KLog.e("HeartIM", "开始执行总数量：" + mList.size() + "--离线数量：" + num);
                                // A summary is shown when every queued message is older than 120 s
                                // or when the headset state is off; e.g. 3 queued, all stale,
                                // gives num 3 == size 3.
                                if (mList.size() == num || !Constants.HEADSET_STATE) {
                                    // The queue may have been emptied in the meantime by a
                                    // dismissed summary view, so an empty queue stops here.
                                    if (mList.size() == 0) {
                                        return;
                                    }
                                    // The summary view gets the count and no message, and
                                    // dismissing it clears the whole queue in one step.
                                    speakToView = new SpeakToView(mList.size(), null);
                                    speakToView.setMediaListener(new SpeakToView.OnCompletionListener() {
                                        @Override
                                        public void onPrepared(EMMessage message) {

                                        }

                                        @Override
                                        public void onCompletion() {
                                        }

                                        @Override
                                        public void onDismiss(boolean active) {
                                            if (!mList.isEmpty()) {
                                                mList.clear();
                                            }
                                        }
                                    });
                                    speakToView.show();
                                    // The summary view is shown and then asked to dismiss itself
                                    // later.
                                    speakToView.scheduleDismiss();
                                } else {
                                    // Otherwise messages are played one at a time, and while a
                                    // playback chain is running the new messages just wait in the
                                    // queue for it.
                                    if (!isCreated) {
                                        createSpeakView();
                                    }

                                }

                            }
                        });


            }
            // The reply event is reported for every non-empty batch, including those that only
            // join an open window.
            reportReply();
        }

    }

    /**
     * Plays the queue head, and on dismiss calls itself again for the next head, so one chain
     * empties the whole queue; an empty queue ends the chain and clears isCreated.
     */
    public void createSpeakView() {
        if (mList == null || mList.size() == 0) {
            isCreated = false;
            return;
        } else {
            isCreated = true;
        }
        // The queue was just checked to be non-empty, so remove() always has a head to return.
        EMMessage message = mList.remove();
        // The count includes the message taken out, e.g. 3 queued gives a view with 3 while 2 stay
        // in mList.
        speakToView = new SpeakToView(mList.size() + 1, message);
        speakToView.setMediaListener(new SpeakToView.OnCompletionListener() {
            @Override
            public void onPrepared(EMMessage message) {
                KLog.e("HeartIM", "开始播放onPrepared" + message.ext().toString());
                // On start a sound plays and channel volume is turned down through
                // setVolume(false); it goes back up in onDismiss.
                SoundPoolUtil2.getInstance().play("speak_new");
                SpeakAgoraManager.getInstance().setVolume(false);
                // The message ext must hold a "volume" JSON entry; its reply id is reported as
                // read.
                ImVolumeBean imVolumeBean = GsonUtil.GsonToBean(message.ext().get("volume").toString(), ImVolumeBean.class);
                requestReplyRead(imVolumeBean.getReplyId());
            }

            @Override
            public void onCompletion() {

            }

            @Override
            public void onDismiss(boolean active) {
                KLog.e("HeartIM", "播放完成onCompletion");
                SpeakAgoraManager.getInstance().setVolume(true);
                // Restoring volume before the next view means volume stays down only while a
                // message plays; after the last one, this call finds the queue empty and stops.
                createSpeakView();
            }


        });

        speakToView.show();
    }


    @Override
    public void onReceiveMatchMsg(int type, EMMessage message) {
        KLog.e("HeartIM", type + "收到语音匹配长连message----");
        long time = 20 * 1000;
        KLog.e("devlog", "SystemTime:" + System.currentTimeMillis() + "----messageTime:" + message.getMsgTime());
        // Match messages older than 20 s are dropped, e.g. one sent 25000 ms ago is ignored and
        // one sent 5000 ms ago is shown.
        if (System.currentTimeMillis() - message.getMsgTime() > time) {
            return;
        }
        ThreadManager.getInstance().runOnMainThread(()-> {
            // The payload is the ext "data" entry as a string; type selects the case in
            // onMatchMsg.
            onMatchMsg(type, message.ext().get("data").toString());
        });
    }

    public void onMatchMsg(int type, String msg) {
        // Receiver side of a match: SPEAK_MATCH_USER shows the greeting offer, SPEAK_MATCH_REJUCT
        // tells an open offer that it was turned down; other types are only logged.
        KLog.e("HeartIM", type + "弹幕消息message----" + msg.toString());
        switch (type) {
            case Constants.SPEAK_MATCH_USER:
                /**弹出匹配用户*/
                VibrateUtil.starVibrate();
                SoundPoolUtil2.getInstance().play("soundMatchBeep");
                // The match bean is parsed from the JSON string before either branch uses it.
                MatchUserBean matchUserBean = GsonUtil.GsonToBean(msg, MatchUserBean.class);
                // In the foreground the MatchSuccessDialog is shown first and the greet view only
                // after it is dismissed, whatever its isAgree or isTimeOut values; in the
                // background the greet view is shown at once.
                if (BaseApp.getApplication().isFrant()) {
                    final MatchSuccessDialog dialog = MatchSuccessDialog.newInstance(matchUserBean);
                    // The current activity is cast to FragmentActivity to show the dialog, so it
                    // must be one.
                    dialog.show(((FragmentActivity) AppManager.getAppManager().getCurrentActivity()).getSupportFragmentManager());
                    dialog.setDismissListener(new DialogDismissListener() {
                        @Override
                        public void onDismiss(boolean isAgree, boolean isTimeOut) {
                            acceptDialog = new MatchGreetView(2, matchUserBean.getSendUser());
                            acceptDialog.show();
                            acceptDialog.setDialogAgreeListener(new DialogAgreeListener() {
                                @Override
                                public void onAgree(int reason) {
                                    // Agreeing sends the match IM back and marks hasAgree, so the
                                    // dismiss that follows sends no decline.
                                    hasAgree = true;
                                    sendMatchIM(matchUserBean);

                                }

                                @Override
                                public void onDismiss(boolean isClick, int reason) {
                                    if (!hasAgree) {
                                        // A decline is sent with no user id and state -1, reason 1
                                        // when the user clicked and 2 otherwise, so
                                        // requestIsAccept sends no IM and enters no room.
                                        requestIsAccept("", matchUserBean.getGreetingId() + "", -1, isClick ? 1 : 2);
                                    }
                                    // Resetting hasAgree with the field keeps the next offer from
                                    // starting already agreed.
                                    if (acceptDialog != null) {
                                        hasAgree = false;
                                        acceptDialog = null;
                                    }
                                }
                            });
                        }
                    });
                } else {
                    // Same greet view and listener as the foreground branch, without the
                    // MatchSuccessDialog in front.
                    acceptDialog = new MatchGreetView(2, matchUserBean.getSendUser());
                    acceptDialog.show();
                    acceptDialog.setDialogAgreeListener(new DialogAgreeListener() {
                        @Override
                        public void onAgree(int reason) {
                            hasAgree = true;
                            sendMatchIM(matchUserBean);

                        }

                        @Override
                        public void onDismiss(boolean isClick, int reason) {
                            if (!hasAgree) {
                                requestIsAccept("", matchUserBean.getGreetingId() + "", -1, isClick ? 1 : 2);
                            }
                            if (acceptDialog != null) {
                                hasAgree = false;
                                acceptDialog = null;
                            }
                        }
                    });
                }

                break;
            // Only an open receiver-side greet view is told; with none showing the message has no
            // effect.
            case Constants.SPEAK_MATCH_REJUCT:
                if (acceptDialog != null) {
                    acceptDialog.onRejuct();
                }
                break;
        }


    }



    /**
     * The ext keys are tested in a fixed order (invite, online, micro, onebyone_enter, follow,
     * bluetooth, match) and only the first one present is handled; a message with none of them is
     * ignored.
     */
    public void onAppCustomMessage(EMMessage message) {
        Map<String, Object> ext = message.ext();
        if (ext.containsKey("invite")) {
            KLog.e("HeartIM", "邀请消息");
            new BodyParser<ImInviteBean>(ext.get("invite").toString(), ImInviteBean.class) {

                @Override
                public void onSuccess(ImInviteBean response) {
                    // Listeners are told of the invite, any visible invite dialog is dismissed,
                    // and a new one for the parsed invite is shown on the current activity.
                    EventBus.getDefault().post(new InviteEvent());
                    if (inviteDialog != null && inviteDialog.isVisible()){
                        inviteDialog.dismiss();
                    }
                    inviteDialog = InviteDialog.newInstance(response);
                    inviteDialog.show(((FragmentActivity) AppManager.getAppManager().getCurrentActivity()).getSupportFragmentManager());
                }
            };
        } else if (ext.containsKey("online")) {
            // Friend-online messages are ignored while the headset state is off; otherwise they
            // only play a sound.
            if (!Constants.HEADSET_STATE) {
                return;
            }
            KLog.e("HeartIM", "收到好友上线消息");
            new BodyParser<ImOnlineBean>(ext.get("online").toString(), ImOnlineBean.class) {
                @Override
                public void onSuccess(ImOnlineBean response) {
                    SoundPoolUtil2.getInstance().play("speak_online");
                }
            };
        } else if (ext.containsKey("micro")) {
            KLog.e("HeartIM", "声网上麦状态消息");
            new BodyParser<ImMicroBean>(ext.get("micro").toString(), ImMicroBean.class) {
                @Override
                public void onSuccess(ImMicroBean response) {
                    // A mic change only posts SpeakListUpdateEvent, so listeners reload their
                    // speaker list.
                    EventBus.getDefault().post(new SpeakListUpdateEvent());
                }
            };
        } else if (ext.containsKey("onebyone_enter")) {
            KLog.e("HeartIM", "1v1邀请同意回执");
            new BodyParser<ImSingleChatBean>(ext.get("onebyone_enter").toString(), ImSingleChatBean.class) {
                @Override
                public void onSuccess(ImSingleChatBean response) {
                    // The other side has entered the 1v1 room, so an open receiver-side greet view
                    // is closed and reset before the call is reported and the room is entered
                    // through requestChatInfo.
                    if (acceptDialog != null) {
                        acceptDialog.dismiss();
                        hasAgree = false;
                        acceptDialog = null;
                    }
                    reportCallOut(response.getChannelId(),response.getUserId());
                    requestChatInfo(response.getChannelId());
                }
            };
        } else if (ext.containsKey("follow")) {
            KLog.e("HeartIM", "关注im");
            new BodyParser<ImFollowBean>(ext.get("follow").toString(), ImFollowBean.class) {
                @Override
                public void onSuccess(ImFollowBean followBean) {
                    // Follow and bluetooth messages both only post OnlineRefreshEvent.
                    EventBus.getDefault().post(new OnlineRefreshEvent());
                }
            };
        } else if (ext.containsKey("bluetooth")) {
            KLog.e("HeartIM", "好友蓝牙耳机状态");
            new BodyParser<BlueToothStatusBean>(ext.get("bluetooth").toString(), BlueToothStatusBean.class) {
                @Override
                public void onSuccess(BlueToothStatusBean blueToothStatusBean) {
                    EventBus.getDefault().post(new OnlineRefreshEvent());
                }
            };
        } else if (ext.containsKey("match")) {
            // As in onReceiveMatchMsg, a match older than 20 s is dropped.
            long time = 20 * 1000;
            if (System.currentTimeMillis() - message.getMsgTime() > time) {
                return;
            }
            KLog.e("HeartIM", "发起人：匹配到用户");
            receiveMatchSuccess(ext);
        }

    }

    /**
     * Initiator side of a match: after vibration and a beep, the greet view shows the accepting
     * user, and either outcome reports PairToConnect and answers the greeting through
     * requestIsAccept.
     */
    private void receiveMatchSuccess(Map<String, Object> ext) {
        VibrateUtil.starVibrate();
        SoundPoolUtil2.getInstance().play("soundMatchBeep");
        // The match bean is parsed from the ext "match" entry as a JSON string.
        MatchUserBean matchUserBean = GsonUtil.GsonToBean(ext.get("match").toString(), MatchUserBean.class);
        // In the foreground the MatchSuccessDialog comes first and the greet view opens on its
        // dismiss; in the background the greet view opens at once.
        if (BaseApp.getApplication().isFrant()) {
            final MatchSuccessDialog dialog = MatchSuccessDialog.newInstance(matchUserBean);
            dialog.show(((FragmentActivity) AppManager.getAppManager().getCurrentActivity()).getSupportFragmentManager());
            dialog.setDismissListener(new DialogDismissListener() {
                @Override
                public void onDismiss(boolean isAgree, boolean isTimeOut) {
                    senderDialog = new MatchGreetView(1, matchUserBean.getAcceptUser());
                    senderDialog.show();
                    // showTime is set here and dismissTime when the view closes, so Display_Time
                    // measures how long this view stayed open.
                    showTime = System.currentTimeMillis();
                    senderDialog.setDialogAgreeListener(new DialogAgreeListener() {
                        @Override
                        public void onAgree(int reason) {
                            // Accepting closes the view, reports the accept with its reason and
                            // answers with the accepting user's id, state 1 and reason 1, so on
                            // success the enter message is sent and the room entered.
                            if (senderDialog != null) {
                                senderDialog.dismiss();
                                senderDialog = null;
                            }
                            dismissTime = System.currentTimeMillis();
                            reportPairConnect(matchUserBean.getAcceptUser().getUserId(), true, reason);
                            requestIsAccept(matchUserBean.getAcceptUser().getUserId(), matchUserBean.getGreetingId() + "", 1, 1);
                        }

                        @Override
                        public void onDismiss(boolean isClick, int reason) {
                            // Closing without agreeing reports the decline with its reason and
                            // answers with state -1, reason 1 for a click and 2 otherwise, still
                            // passing the user id.
                            if (senderDialog != null) {
                                senderDialog = null;
                            }
                            dismissTime = System.currentTimeMillis();
                            reportPairConnect(matchUserBean.getAcceptUser().getUserId(), false, reason);
                            requestIsAccept(matchUserBean.getAcceptUser().getUserId(), matchUserBean.getGreetingId() + "", -1, isClick ? 1 : 2);
                        }
                    });

                }
            });
        } else {
            // Same view and listener as the foreground branch, without the MatchSuccessDialog in
            // front.
            senderDialog = new MatchGreetView(1, matchUserBean.getAcceptUser());
            senderDialog.show();
            showTime = System.currentTimeMillis();
            senderDialog.setDialogAgreeListener(new DialogAgreeListener() {
                @Override
                public void onAgree(int reason) {
                    if (senderDialog != null) {
                        senderDialog.dismiss();
                        senderDialog = null;
                    }
                    dismissTime = System.currentTimeMillis();
                    reportPairConnect(matchUserBean.getAcceptUser().getUserId(), true, reason);
                    requestIsAccept(matchUserBean.getAcceptUser().getUserId(), matchUserBean.getGreetingId() + "", 1, 1);
                }

                @Override
                public void onDismiss(boolean isClick, int reason) {
                    if (senderDialog != null) {
                        senderDialog = null;
                    }
                    dismissTime = System.currentTimeMillis();
                    reportPairConnect(matchUserBean.getAcceptUser().getUserId(), false, reason);
                    requestIsAccept(matchUserBean.getAcceptUser().getUserId(), matchUserBean.getGreetingId() + "", -1, isClick ? 1 : 2);
                }
            });
        }

    }

    public void receiveSingleChatInvite(EMMessage message) {
        long time = 120 * 1000;

        // Invites older than 120 s are dropped, e.g. one sent 130000 ms ago is ignored.
        if (System.currentTimeMillis() - message.getMsgTime() > time) {
            return;
        }

        if (message.ext().containsKey("onebyone")) {
            VibrateUtil.starVibrate();
            KLog.e("HeartIM", "1v1邀请");
            // The invite is handed to SpeakDialogManager, which shows the hello dialog for it.
            SpeakDialogManager.getInstance().addHelloDialogData(message);
            // The listener is set again on every invite, so only the newest listener is kept. On
            // dismiss it turns channel volume back up and answers the greeting: an agree enters
            // the 1v1 room, anything else declines it.
            SpeakDialogManager.getInstance().setHelloListener(new OnHelloListener() {
                @Override
                public void onDismiss(boolean isClick, boolean isAccept,ImVolumeBean volumeBean) {
                    SpeakAgoraManager.getInstance().setVolume(true);
                    // The choice is reported before the greeting is answered; only an accept
                    // passes the user id, so only an accept leads to the enter message and room
                    // entry, with state 1 or -1 and reason 1 for a click, 2 otherwise.
                    reportCallEnter(volumeBean.getUserId(),isAccept,isClick);
                    requestIsAccept(isAccept ? volumeBean.getUserId() : "", volumeBean.getGreetingId(), isAccept ? 1 : -1, isClick ? 1 : 2);
                }
            });

        }
    }


    /**
     * Sent by requestIsAccept after a successful accept to give the other user the room id; sender
     * fields come from the stored user, and error 500 posts the re-login event.
     */
    public void sendSingleChatIM(String userId, String channelId) {
        ImSingleChatBean singleChatBean = new ImSingleChatBean();
        singleChatBean.setToUserId(userId);
        singleChatBean.setChannelId(channelId);
        singleChatBean.setUserId(getUserInfo().getUserId());
        singleChatBean.setAvatar(getUserInfo().getAvatar());
        singleChatBean.setNickName(getUserInfo().getUserName());
        SpeakMsgHelper.getInstance().sendOneByOneEnter(singleChatBean, new OnMsgCallBack() {
            @Override
            public void onSuccess(EMMessage message) {
                KLog.e("HeartIM", "私聊发送成功");
            }

            @Override
            public void onError(String msgId, int error, String errorMsg) {
                super.onError(msgId, error, errorMsg);
                KLog.e("HeartIM", "关注发送失败" + error + errorMsg);
                if (error == 500) {
                    EventBus.getDefault().post(new IMReLoginEvent(IMReLoginEvent.LoginType.ENTER_NULL));
                }
            }
        });
    }

    /**
     * Sent when the receiver agrees to a match; the match bean goes back through SpeakMsgHelper,
     * and error 500 posts the re-login event.
     */
    public void sendMatchIM(MatchUserBean matchUserBean) {
        SpeakMsgHelper.getInstance().sendMatchMessage(matchUserBean, new OnMsgCallBack() {
            @Override
            public void onSuccess(EMMessage message) {
                KLog.e("HeartIM", "私聊发送成功");
            }

            @Override
            public void onError(String msgId, int error, String errorMsg) {
                super.onError(msgId, error, errorMsg);
                KLog.e("HeartIM", "关注发送失败" + error + errorMsg);
                if (error == 500) {
                    EventBus.getDefault().post(new IMReLoginEvent(IMReLoginEvent.LoginType.ENTER_NULL));
                }
            }
        });
    }



    /**
     * Marks a played reply as read when its playback starts; both callbacks are empty, so the
     * result is not used.
     */
    public void requestReplyRead(String  replyId){
        ReplyIdRequestBean replyRequestBean = new ReplyIdRequestBean(replyId);
        model.requestReplyRead(replyRequestBean, new RequestHandler<HeartBaseResponse<StatusBean>>() {
            @Override
            public void onError(String s) {
            }

            @Override
            public void onSucceed(HeartBaseResponse<StatusBean> statusBeanHeartBaseResponse) {
            }
        });
    }

    /**
     * Tracks a received reply with the page in front: MainActivity maps currentItem 0, 1 and 2 to
     * page names, the listed activities map to their own names, and a background app sends
     * "Background".
     */
    public void reportReply(){
        String pageName = null;
        if (BaseApp.getApplication().isFrant()) {
            Activity activity = AppManager.getAppManager().getCurrentActivity();
            if (activity instanceof MainActivity) {
                // A currentItem outside 0 to 2, or a foreground activity not listed here, leaves
                // pageName null.
                if (Constants.currentItem == 0){
                    pageName = "MainPage";
                }else if (Constants.currentItem == 1){
                    pageName = "RoomPage";
                }else if (Constants.currentItem == 2){
                    pageName = "Nearby";
                }
            }else if (activity instanceof SpeakToActivity) {
                pageName = "MsgBoard";
            }else if (activity instanceof PublishedActivity){
                pageName = "MsgPublished";
            }else if (activity instanceof PublishActivity){
                pageName = "MsgCreate";
            }else if (activity instanceof MineActivity){
                pageName = "SelfPage";
            }else if (activity instanceof MessageActivity){
                pageName = "NoticePage";
            }
        } else {
            pageName = "Background";
        }
        // model.getUserInfo() must be non-null, as its id is read without a check.
        DataTrackHelper.trackWithParam("Hear_Reply","UserID",model.getUserInfo().getUserId(),"Time",String.valueOf(System.currentTimeMillis()),"PageName",pageName);
    }

    /**
     * Tracks a 1v1 call created after the other side entered the room, with the greeting start
     * time and length read from Constants.
     */
    public void reportCallOut(String channelId,String userId){
        String status_type;
        // With the headset state on, a connected headset gives EarphoneOnline and none gives
        // ForceEarphoneOnline; with it off the status is PhoneOnline.
        if (Constants.HEADSET_STATE){
            status_type = BlueToothUtil.getHeadsetConnectionStatus(mActivity)?"EarphoneOnline":"ForceEarphoneOnline";
        }else {
            status_type = "PhoneOnline";
        }

        // CallWaitTime is the time since GREET_TIME, e.g. GREET_TIME 1000000 and now 1012000 gives
        // 12000.
        DataTrackHelper.trackWithParam("OneToOne_Create_Call",
                "UserID",model.getUserInfo().getUserId(),
                "ChannelID",channelId,
                "PassiveCallUserID",userId,
                "Time",String.valueOf(Constants.GREET_TIME),
                "GreetingsRecordTime",String.valueOf(Constants.GREET_DURATION),
                "CallWaitTime",String.valueOf(System.currentTimeMillis()-Constants.GREET_TIME),
                "Status_Type",status_type);
    }

    /**
     * Tracks how this user answered a 1v1 invite, with the scene from Constants.USER_STATUS.
     */
    public void reportCallEnter(String userId,boolean isAccept,boolean isClick){
        String userSceneStatus = "";
        // USER_STATUS values 0 to 3 map to scene names; any other value sends an empty string.
        if (Constants.USER_STATUS == 0){
            userSceneStatus = "Other";
        }else if (Constants.USER_STATUS == 1){
            userSceneStatus = "On_Channel";
        }else if (Constants.USER_STATUS == 2){
            userSceneStatus = "Hear_Reply";
        }else if (Constants.USER_STATUS == 3){
            userSceneStatus = "In_The_Call";
        }
        String option = "";
        // Accept wins; otherwise a click means a manual ignore and no click means a timeout.
        if (isAccept){
            option ="Accept";
        }else {
            if (isClick){
                option ="ManuelIgnore";
            }else {
                option ="Timeout";
            }
        }
        DataTrackHelper.trackWithParam("OneToOne_Connect_Call",
                "UserID",model.getUserInfo().getUserId(),
                "InitiativeCallUserID",userId,
                "Time",String.valueOf(System.currentTimeMillis()),
                "UserSceneStatus",userSceneStatus,
                "Option",option);
    }

    /**
     * Tracks the initiator's answer to a match: accept reasons 1 and 2 and decline reasons 3, 4
     * and 5 have names, and any other reason sends an empty Option.
     */
    public void reportPairConnect(String userId,boolean isAccept,int reason){
        String pairStatus = "";
        if (isAccept){
            if (reason == 1){
                pairStatus ="TouchAccept";
            }else if (reason == 2){
                pairStatus ="VoiceAccept";
            }
        }else {
            if (reason == 3){
                pairStatus ="ManuelIgnore";
            }else if (reason == 4){
                pairStatus ="Timeout";
            }else if (reason == 5){
                pairStatus ="SwipeIgnore";
            }
        }
        // The same headset rule as in reportCallOut decides Status_Type.
        String status_type;
        if (Constants.HEADSET_STATE){
            status_type = BlueToothUtil.getHeadsetConnectionStatus(mActivity)?"EarphoneOnline":"ForceEarphoneOnline";
        }else {
            status_type = "PhoneOnline";
        }
        // CallWaitTime here counts from Constants.GREETING_TIME, and Display_Time is dismissTime
        // minus showTime as set around senderDialog.
        DataTrackHelper.trackWithParam("PairToConnect","UserID",model.getUserInfo().getUserId(),
                "Sex",model.getUserInfo().getGender()+"",
                "PairUserID",userId,
                "Time",String.valueOf(System.currentTimeMillis()),
                "CallWaitTime",String.valueOf(System.currentTimeMillis()-Constants.GREETING_TIME),
                "Option",pairStatus,
                "Keywords","你好直说",
                "Display_Time",String.valueOf(dismissTime - showTime),
                "Status_Type",status_type);

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The enter manager is released after the base class cleanup has run.
        chatGroupEnterManager.release();
    }
}
