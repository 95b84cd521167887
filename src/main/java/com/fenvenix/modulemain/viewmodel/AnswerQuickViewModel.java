/*
 * Drives a live quick question-and-answer session. It joins an IM chat room, queues incoming
 * question messages and passes them to the answering screen, records a spoken answer through the
 * voice channel manager and uploads it, then tells the room about box and answer states. The
 * constructor registers a chat room listener and a question listener, and onDestroy removes the
 * room listener, leaves the room and releases the voice channel. Question delivery shares
 * mQuestionList and isAnswer. Recording shares Constants.ISANSWER and Constants.PATH_ANSWER with
 * requestNewAnswer, which measures and uploads that file.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;
import android.media.MediaPlayer;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.fenvenix.modulemain.activity.AnswerQuickActivity;
import com.fenvenix.modulemain.constants.Constants;
import com.fenvenix.modulemain.dialog.LoadingDialog;
import com.fenvenix.modulemain.event.IMBoxEvent;
import com.fenvenix.modulemain.event.IMReLoginEvent;
import com.fenvenix.modulemain.listener.EaseChatRoomListener;
import com.fenvenix.modulemain.manager.SpeakAgoraManager;
import com.fenvenix.modulemain.manager.SpeakMsgHelper;
import com.fenvenix.modulemain.utils.VibrateUtil;
import com.socks.library.KLog;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.heart_agora.handler.RoleEventHandler;
import io.heart.heart_im.custom.IMAnswerMsgReceiveListener;
import io.heart.heart_im.custom.OnMsgCallBack;
import io.heart.heart_im.thread.ThreadManager;
import io.heart.kit.base.BaseViewModel;
import io.heart.kit.origin.BaseApp;
import io.heart.kit.utils.FileUtil;
import io.heart.kit.utils.GsonUtil;
import io.heart.kit.utils.ToastUtil;
import io.heart.mediator_http.app.BaseDataFactory;
import io.heart.speak_resource.player.SoundPoolUtil2;
import io.heart.track.DataTrackHelper;
import io.speak.mediator_bean.requestbean.AcceptQuestionRequestBean;
import io.speak.mediator_bean.responsebean.AnswerBean;
import io.speak.mediator_bean.responsebean.BoxBean;
import io.speak.mediator_bean.responsebean.IMBoxBean;
import io.speak.mediator_bean.responsebean.StatusBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AnswerQuickViewModel extends BaseViewModel<BaseDataFactory>
{
    //标题
    public MutableLiveData<String> lv_title = new MutableLiveData<>();
    //提示语
    public MutableLiveData<String> lv_tip = new MutableLiveData<>();
    public MutableLiveData<String> lv_content = new MutableLiveData<>();
    //问题
    public MutableLiveData<String> lv_question = new MutableLiveData<>();
    //回答个数
    public MutableLiveData<String> lv_answer_num = new MutableLiveData<>();
    //是否发送成功
    public MutableLiveData<Boolean> lv_send = new MutableLiveData<>();
    //是否加入房间
    public MutableLiveData<Boolean> lv_join = new MutableLiveData<>();
    public MutableLiveData<BoxBean> lv_box = new MutableLiveData<>();
    /**
     * Set on the main thread with each question that receiveAnswer delivers to the answering
     * screen.
     */
    public MutableLiveData<IMBoxBean> lv_msg = new MutableLiveData<>();

    /**
     * Created by the first requestNewAnswer that finds a recording, then reused by later calls.
     */
    private LoadingDialog dialog;                    //提示框
    /**
     * Questions received but not yet delivered. onAppCustomMessage appends to it and receiveAnswer
     * takes items from the front, first in first out.
     */
    private LinkedList<IMBoxBean> mQuestionList = new LinkedList<>();
    /**
     * Guards against starting a second delivery pass while one is running. Every path out of
     * receiveAnswer sets it back to false.
     */
    private boolean isAnswer = false;
    /**
     * Kept in a final field so that onDestroy removes the same instance the constructor added.
     */
    private final ChatRoomListener mChatRoomListener = new ChatRoomListener();

    public AnswerQuickViewModel( Application application, FragmentActivity activity, BaseDataFactory model )
    {
        super( application, activity, model );
        // On removal from a room this listener either finishes the activity or rejoins; it is
        // removed again in onDestroy.
        EMClient.getInstance().chatroomManager().addChatRoomChangeListener( mChatRoomListener );

        /*
         * 注册快问快答问题消息监听，在主线程处理
         */
        SpeakMsgHelper.getInstance().setAnswerMsgReceiveListener( new IMAnswerMsgReceiveListener()
        {
            @Override
            public void onReceiveQuestionMsg( EMMessage message )
            {
                // Hopping to the main thread keeps the queue and isAnswer on one thread, and lets
                // receiveAnswer use LiveData.setValue, which must run on the main thread.
                ThreadManager.getInstance().runOnMainThread( ()-> {
                    onAppCustomMessage( message );
                } );
            }
        } );
    }

    public UserInfoBean getUserInfo()
    {
        return model.getUserInfo();
    }


    //请求盒子信息
    public void requestBoxInfo(RequestHandler handler)
    {
        // This and the other request wrappers below pass the caller's handler straight to the data
        // factory, so results go only to that handler.
        model.requestBoxInfo( handler );
    }

    //请求修改盒子状态
    public void requestBoxEdit(int status, RequestHandler handler)
    {
        // The status code is wrapped in a request bean and passed on without any check.
        StatusBean bean = new StatusBean( status );
        model.requestBoxEdit( bean, handler );
    }

    //请求问题状态
    public void requestQuestionStatus(String question_id, RequestHandler handler)
    {
        model.requestQuestionStatus( question_id, handler );
    }

    //请求接受问题
    public void requestAcceptQuestion(AcceptQuestionRequestBean requestBean, RequestHandler handler)
    {
        model.requestAcceptQuestion( requestBean, handler );
    }

    //请求问题列表
    public void requestQuestionList(final RequestHandler handler)
    {
        model.requestQuestionList( handler );
    }

    //请求问题列表已读
    public void requestQuestionRead(final RequestHandler handler)
    {
        model.requestQuestionRead( handler );
    }

    //请求上传新的回答
    public void requestNewAnswer(IMBoxBean imBoxBean)
    {
        /**
         * 获取回答时长
         */
        int duration = 0;
        // Without a recorded file at Constants.PATH_ANSWER the method returns before showing the
        // dialog, tracking or uploading.
        if ( FileUtil.fileIsExists( Constants.PATH_ANSWER ) )
        {
            MediaPlayer player = null;
            try
            {
                // A short-lived MediaPlayer is used only to read the file's length in
                // milliseconds. prepare() is synchronous, so the calling thread waits while the
                // file is parsed.
                player = new MediaPlayer();
                player.setDataSource( Constants.PATH_ANSWER );
                player.prepare();
                duration = player.getDuration();
            }
            catch (IOException e)
            {
                // If reading fails, duration stays 0 and the upload still goes ahead with "0".
                e.printStackTrace();
            }
            finally
            {
                if ( player != null )
                {
                    // Releasing in finally frees the player whether or not prepare succeeded.
                    player.release();
                }
            }
        }
        else
        {
            return;
        }

        if ( dialog == null )
        {
            dialog = LoadingDialog.newInstance( ()->{} );
        }
        dialog.show( mActivity.getSupportFragmentManager(), "dialog" );
        dialog.setDialogText("回答完毕\n一大波问题即将来袭");

        // Tracking is sent before the upload, so it is recorded even when the upload later fails.
        reportAnswer(imBoxBean.getQuestionId(), "Agree", duration + "");

        // A separate local is needed because duration is reassigned above, so the anonymous
        // handler cannot capture it.
        int finalDuration = duration;
        model.requestNewAnswer( imBoxBean.getQuestionId(), Constants.PATH_ANSWER, duration + "", new RequestHandler<HeartBaseResponse<AnswerBean>>()
        {
            @Override
            public void onError(String message )
            {
                dialog.closeDialog();
                lv_send.setValue( false );
                ToastUtil.showToast( mActivity, message );
            }

            @Override
            public void onSucceed(HeartBaseResponse<AnswerBean> response )
            {
                dialog.closeDialog();
                // Result code 0 counts as success. A success with null data closes the dialog but
                // leaves lv_send unchanged and sends no answer-over message.
                if ( response.getResultCode() == 0 )
                {
                    if ( response.getData() != null )
                    {
                        lv_send.setValue( true );
                        // The bean gets the server's file URL and the measured duration before it
                        // is sent, so the room receives the uploaded location, not the local path.
                        imBoxBean.setAnswerPath( response.getData().getFileUrl() );
                        imBoxBean.setAnswerDuration( finalDuration + "" );
                        //发送结束回答消息
                        sendRoomAnswerOverBox( imBoxBean );
                    }
                }
                else
                {
                    lv_send.setValue( false );
                    ToastUtil.showToast( mActivity, response.getMsg() );
                }
            }

        } );
    }

    public void sendRoomOpenBox()
    {
        // A new bean carrying only the current user's id, avatar and name. Each getUserInfo call
        // reads the data factory again.
        IMBoxBean imBoxBean = new IMBoxBean();
        imBoxBean.setUserId(getUserInfo().getUserId());
        imBoxBean.setAvatar(getUserInfo().getAvatar());
        imBoxBean.setNickName(getUserInfo().getUserName());

        SpeakMsgHelper.getInstance().sendRoomOpenBox(imBoxBean, new OnMsgCallBack()
        {
            @Override
            public void onSuccess(EMMessage message )
            {
                KLog.e("HeartIM",  "开启盒子发送成功");
            }

            @Override
            public void onError( String responseMsg, int errorCode, String desc )
            {
                super.onError( responseMsg, errorCode, desc );
                KLog.e("HeartIM",  "开启盒子发送失败" + errorCode + desc);
                // Only error 500 is acted on, by posting a re-login event. Every other code is
                // only logged.
                switch ( errorCode )
                {
                    case 500://IM登录状态异常
                        EventBus.getDefault().post( new IMReLoginEvent( IMReLoginEvent.LoginType.ENTER_NULL ) );
                        break;
                }
            }
        });
    }

    public void sendRoomCloseBox()
    {
        IMBoxBean imBoxBean = new IMBoxBean();
        imBoxBean.setUserId(getUserInfo().getUserId());
        imBoxBean.setAvatar(getUserInfo().getAvatar());
        imBoxBean.setNickName(getUserInfo().getUserName());

        SpeakMsgHelper.getInstance().sendRoomCloseBox(imBoxBean, new OnMsgCallBack()
        {
            @Override
            public void onSuccess(EMMessage message )
            {
                KLog.e("HeartIM",  "关闭盒子发送成功");
            }

            @Override
            public void onError( String responseMsg, int errorCode, String desc )
            {
                super.onError( responseMsg, errorCode, desc );
                KLog.e("HeartIM",  "关闭盒子发送失败" + errorCode + desc);
                switch ( errorCode )
                {
                    case 500://IM登录状态异常
                        EventBus.getDefault().post( new IMReLoginEvent( IMReLoginEvent.LoginType.ENTER_NULL ) );
                        break;
                }
            }
        });
    }

    public void sendRoomAnswerBox(IMBoxBean imBoxBean)
    {
        // The sender fields are written into the caller's own bean, so the caller sees them after
        // the call.
        imBoxBean.setUserId(getUserInfo().getUserId());
        imBoxBean.setAvatar(getUserInfo().getAvatar());
        imBoxBean.setNickName(getUserInfo().getUserName());
        SpeakMsgHelper.getInstance().sendRoomAnswerBox(imBoxBean, new OnMsgCallBack()
        {
            @Override
            public void onSuccess(EMMessage message )
            {
                KLog.e("HeartIM",  "开始回答发送成功");
            }

            @Override
            public void onError( String responseMsg, int errorCode, String desc )
            {
                super.onError( responseMsg, errorCode, desc );
                KLog.e("HeartIM",  "开始回答发送失败" + errorCode + desc);
                switch ( errorCode )
                {
                    case 500://IM登录状态异常
                        EventBus.getDefault().post( new IMReLoginEvent( IMReLoginEvent.LoginType.ENTER_NULL ) );
                        break;
                    // Error 602 rejoins the last room passed to joinChatRoom. If no room id has
                    // been stored yet, the rejoin does nothing.
                    case 602://不在房间中
                        joinChatRoom();
                        break;
                }
            }
        });
    }

    public void sendQuestionDeny(IMBoxBean imBoxBean)
    {
        // Fills the sender fields and handles errors the same way as sendRoomAnswerBox, except
        // that error 602 is only logged here.
        imBoxBean.setUserId(getUserInfo().getUserId());
        imBoxBean.setAvatar(getUserInfo().getAvatar());
        imBoxBean.setNickName(getUserInfo().getUserName());
        SpeakMsgHelper.getInstance().sendQuestionDeny(imBoxBean, new OnMsgCallBack()
        {
            @Override
            public void onSuccess(EMMessage message )
            {
                KLog.e("HeartIM",  "拒绝问题发送成功");
            }

            @Override
            public void onError( String responseMsg, int errorCode, String desc )
            {
                super.onError( responseMsg, errorCode, desc );
                KLog.e("HeartIM",  "拒绝问题发送失败" + errorCode + desc);
                switch ( errorCode )
                {
                    case 500://IM登录状态异常
                        EventBus.getDefault().post( new IMReLoginEvent( IMReLoginEvent.LoginType.ENTER_NULL ) );
                        break;
                }
            }
        });
    }

    public void sendQuestionTimeOut(IMBoxBean imBoxBean)
    {
        // Same sender filling as sendQuestionDeny, and only error 500 is acted on.
        imBoxBean.setUserId(getUserInfo().getUserId());
        imBoxBean.setAvatar(getUserInfo().getAvatar());
        imBoxBean.setNickName(getUserInfo().getUserName());
        SpeakMsgHelper.getInstance().sendQuestionTimeOut(imBoxBean, new OnMsgCallBack()
        {
            @Override
            public void onSuccess(EMMessage message )
            {
                KLog.e("HeartIM",  "问题超时发送成功");
            }

            @Override
            public void onError( String responseMsg, int errorCode, String desc )
            {
                super.onError( responseMsg, errorCode, desc );
                KLog.e("HeartIM",  "问题超时发送失败" + errorCode + desc);
                switch ( errorCode )
                {
                    case 500://IM登录状态异常
                        EventBus.getDefault().post( new IMReLoginEvent( IMReLoginEvent.LoginType.ENTER_NULL ) );
                        break;
                }
            }
        });
    }

    /**
     * 发送结束回答
     * @param imBoxBean
     */
    public void sendRoomAnswerOverBox(IMBoxBean imBoxBean)
    {
        // Called from requestNewAnswer after a successful upload, when the bean already holds the
        // answer URL and duration.
        imBoxBean.setUserId(getUserInfo().getUserId());
        imBoxBean.setAvatar(getUserInfo().getAvatar());
        imBoxBean.setNickName(getUserInfo().getUserName());
        SpeakMsgHelper.getInstance().sendQuestionAnswerOver(imBoxBean, new OnMsgCallBack()
        {
            @Override
            public void onSuccess(EMMessage message )
            {
                KLog.e("HeartIM",  "回答完发送成功");
            }

            @Override
            public void onError( String responseMsg, int errorCode, String desc )
            {
                super.onError( responseMsg, errorCode, desc );
                KLog.e("HeartIM",  "回答完发送失败" + errorCode + desc);
                switch ( errorCode )
                {
                    case 500://IM登录状态异常
                        EventBus.getDefault().post( new IMReLoginEvent( IMReLoginEvent.LoginType.ENTER_NULL ) );
                        break;
                }
            }
        });
    }

    /**
     * 如果进入失败，重新加入房间
     */
    public void joinChatRoom()
    {
        // Rejoins with intoType 2, so the open-box message is not sent again.
        if(!TextUtils.isEmpty(mChatRoomId)){
            joinChatRoom(mChatRoomId, 2);
        }
    }

    /**
     * Last room id passed to joinChatRoom. It is stored before the join result arrives, so a
     * failed join still leaves it set for a later retry.
     */
    private String mChatRoomId;
    /**
     * intoType 1 also sends the open-box message after a successful join; any other value only
     * joins.
     */
    public void joinChatRoom( String chatRoomId, int intoType)
    {
        mChatRoomId = chatRoomId;
        EMClient.getInstance().chatroomManager().joinChatRoom( chatRoomId, new EMValueCallBack<EMChatRoom>()
        {
            @Override
            public void onSuccess(EMChatRoom value )
            {
                KLog.e( "HeartIM", "加入房间 : " + value.getId() );
                // A success callback for a different room id than the one requested is ignored,
                // with no LiveData update.
                if ( !TextUtils.equals( chatRoomId, value.getId() ) )
                {
                    return;
                }

                KLog.e( "HeartIM", "加入房间成功" );
                // The message helper is bound to the room only after a confirmed join, before
                // lv_join reports success.
                SpeakMsgHelper.getInstance().init( chatRoomId );
                // postValue allows this SDK callback to update the LiveData from a thread other
                // than the main one.
                lv_join.postValue( true );
                if ( intoType == 1 )
                {
                    sendRoomOpenBox();
                }
            }

            @Override
            public void onError(int error, String errorMsg )
            {
                KLog.e( "HeartIM", "加入房间失败Code：" + error + "-msg：" + errorMsg );
                ToastUtil.showToast(mActivity, "加入房间失败，请重新加入");
                lv_join.postValue( false );
                // The toast and lv_join false happen for every error code. Only code 201 also
                // posts a re-login event.
                switch ( error )
                {
                    case 201:
                        EventBus.getDefault().post( new IMReLoginEvent( IMReLoginEvent.LoginType.ENTER_NULL ) );
                        break;
                }
            }
        } );
    }
    public void leaveChatRoom()
    {
        SpeakMsgHelper.getInstance().leaveRoom();
    }
    public void onAppCustomMessage(EMMessage message )
    {
        Map<String, Object> map = message.ext();
        // Only messages whose ext map holds the key "400102" count as questions, and only while
        // the app is in the foreground. All others are dropped.
        if ( map.containsKey( "400102" ) && BaseApp.getApplication().isFrant() )
        {
            // The value is turned into a string and parsed as JSON into an IMBoxBean before it is
            // queued.
            IMBoxBean imBoxBean = GsonUtil.GsonToBean( map.get( "400102" ).toString(), IMBoxBean.class );
            mQuestionList.add( imBoxBean );
            if ( !isAnswer )
            {
                receiveAnswer();
            }
        }
    }

    public void receiveAnswer()
    {
        // An empty queue ends the pass; this is also where a full drain finishes.
        if ( mQuestionList == null || mQuestionList.isEmpty() )
        {
            isAnswer = false;
            return;
        }

        isAnswer = true;
        // remove() takes the oldest entry. The empty check above keeps it from throwing.
        IMBoxBean imBoxBean = mQuestionList.remove();
        KLog.e( "HeartIM", "收到快问快答新问题：" + imBoxBean.toString() );

        //当前不在回答中时震动并播放提示音
        if ( !Constants.ISANSWER )
        {
            VibrateUtil.starVibrate();
            SoundPoolUtil2.getInstance().play("soundMatchBeep");
        }

        // Delivery needs the app in front and AnswerQuickActivity as the current activity.
        // Otherwise the pass stops and the question already taken is dropped. For example, with
        // three queued while another screen shows, the first is lost and two stay queued until the
        // next message starts a pass.
        if ( BaseApp.getApplication().isFrant() )
        {
            if ( BaseApp.getApplication().getCurrentActivity() instanceof AnswerQuickActivity )
            {
                EventBus.getDefault().post( new IMBoxEvent( imBoxBean ) );
                lv_msg.setValue( imBoxBean );
                // The recursive call delivers the next question at once, so n queued items are
                // emptied in n+1 calls, the last one hitting the empty check.
                receiveAnswer();
            }
            else
            {
                isAnswer = false;
            }
        }
        else
        {
            isAnswer = false;
        }
    }


    public boolean isQuestionAdvice()
    {
        return model.isQuestionAdvice();
    }

    public void initAgora(BoxBean boxInfo)
    {
        // A null box info skips the whole voice setup.
        if (boxInfo == null)
        {
            return;
        }

        // Setup runs in this order: initialise with the box's RTC info, join using the user's id,
        // register the role handler, then start pushing with speaking stopped until
        // startAndStopSpeak(true).
        SpeakAgoraManager.getInstance().initAgoraLiveControlImpl( boxInfo.getRtcInfo() );
        SpeakAgoraManager.getInstance().joinChannel(getUserInfo().getId());
        SpeakAgoraManager.getInstance().registRoleHandler(new RoleEventHandler() {

            @Override
            public void onClientRoleChanged(int oldRole , int newRole) {
                KLog.e("agora", "声网身份切换重新初始化说话录音-oldRole:" + oldRole  +"-newRole:" + newRole);
            }
        });
        SpeakAgoraManager.getInstance().startPush();
        SpeakAgoraManager.getInstance().stopSpeak();
    }

    /**
     * 开始和停止说话
     */
    public void startAndStopSpeak(boolean isStart)
    {
        // The shared flag is set first, so receiveAnswer sees the new state. true starts speaking
        // and records to Constants.PATH_ANSWER, the file requestNewAnswer later uploads; false
        // stops the recording before it stops speaking.
        Constants.ISANSWER = isStart;
        if (isStart)
        {
            SpeakAgoraManager.getInstance().startSpeak();
            SpeakAgoraManager.getInstance().startRecord(Constants.PATH_ANSWER);
        }
        else
        {
            SpeakAgoraManager.getInstance().stopRecord();
            SpeakAgoraManager.getInstance().stopSpeak();
        }
    }

    public void leaveAgora()
    {
        // Called from onDestroy. It closes the microphone and sets the release flag before
        // releasing the voice channel.
        SpeakAgoraManager.getInstance().closeMicro();
        SpeakAgoraManager.getInstance().setRelease(true);
        SpeakAgoraManager.getInstance().releaseAgora();
    }
    /**
     * 统计合并Answer
     */
    public void reportAnswer(String questionId, String chooseType, String answerReq)
    {
        // The current time is sent as epoch milliseconds in a string. requestNewAnswer passes
        // "Agree" and the duration in milliseconds as answerReq.
        DataTrackHelper.trackWithParam("Click_AnswerCard", "UserID", getUserInfo().getUserId(),
                "Time", String.valueOf(System.currentTimeMillis()),
                "Question_ID", questionId, "Choose_Type", chooseType, "AnswerMsgDuration", answerReq);

    }

    /**
     * Only removal from a room is acted on. The other callbacks just log the room id.
     */
    private class ChatRoomListener extends EaseChatRoomListener
    {
        @Override
        public void onChatRoomDestroyed( String roomId, String roomName )
        {
            KLog.e( "HeartIM", "roomId:" + roomId );
        }

        @Override
        public void onRemovedFromChatRoom( int reason, String roomId, String roomName, String participant )
        {
            KLog.e( "HeartIM", "roomId:" + roomId );
            // Returns when the screen is gone or finishing, so no finish or rejoin runs on an
            // activity that is closing.
            if ( mActivity == null || mActivity.isFinishing() )
            {
                return;
            }
            mActivity.runOnUiThread( () -> {
                // Reason 0 closes the screen. Any other reason rejoins the same room with intoType
                // 2, which does not resend the open-box message.
                if ( reason == 0 )
                {
                    mActivity.finish();
                }
                else
                {
                    joinChatRoom( roomId, 2 );
                }
            } );
        }

        @Override
        public void onMemberJoined( String roomId, String participant )
        {
            KLog.e( "HeartIM", "roomId:" + roomId );
        }

        @Override
        public void onMemberExited( String roomId, String roomName, String participant )
        {
            KLog.e( "HeartIM", "roomId:" + roomId );
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Undoes the constructor's listener registration, then leaves the IM room and releases the
        // voice channel.
        EMClient.getInstance().chatroomManager().removeChatRoomListener( mChatRoomListener );
        leaveChatRoom();
        leaveAgora();
    }
}
