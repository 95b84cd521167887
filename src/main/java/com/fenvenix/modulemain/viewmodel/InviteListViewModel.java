/*
 * Supports inviting friends into the current channel. It pages through invitable users with an
 * optional keyword, sends invites through the server and through IM chat, and joins an IM chat
 * room. Server calls go through the data model with the caller's handler. Room ids come from the
 * channel the model currently holds, so that channel must be set, for example through
 * updateChannelBean, before requestWX or requestInviteApp are called. sendImInvite builds the
 * invite message from the current user and channel. speakJoinRoom joins the room and sets up
 * SpeakMsgHelper for it before reporting success on the UI thread. IM error code 500 on sending,
 * or 201 on joining, posts an IMReLoginEvent.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.fenvenix.modulemain.event.IMReLoginEvent;
import com.fenvenix.modulemain.manager.SpeakMsgHelper;
import com.socks.library.KLog;

import io.heart.config.http.model.RequestHandler;
import io.heart.heart_im.custom.OnMsgCallBack;
import io.heart.heart_im.model.ImInviteBean;
import io.heart.heart_im.thread.ThreadManager;
import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.requestbean.RoomIdRequestBean;
import io.speak.mediator_bean.requestbean.RoomUserIdRequestBean;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class InviteListViewModel extends BaseViewModel<BaseDataFactory> {

    public MutableLiveData<String> lv_title = new MutableLiveData<String>();


    public InviteListViewModel(@NonNull Application application, FragmentActivity activity, BaseDataFactory mode) {
        super(application, activity, mode);
    }


    public void requestInviteList(String keyword, String cursor, RequestHandler requestHandler) {
        HashMap<String, String> params = new HashMap<>();
        // A null or empty keyword is sent as an empty string, so the keyword key is always
        // present.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        } else {
            params.put("keyword", "");
        }
        params.put("cursor", cursor);
        // Pages hold 10 users; the cursor is passed on unchanged.
        params.put("count", "10");

        model.requestInviteList(params, requestHandler);
    }

    public UserInfoBean getUserInfo() {
        return model.getUserInfo();
    }

    public void requestWX(RequestHandler requestHandler) {

        RoomIdRequestBean requestBean = new RoomIdRequestBean();
        // Uses the id of the channel the model currently holds.
        requestBean.setRoomId(getChannelBean().getId());

        model.requestInviteWX(requestBean, requestHandler);
    }

    public void requestInviteApp(String userId, RequestHandler requestHandler) {
        RoomUserIdRequestBean requestBean = new RoomUserIdRequestBean();
        requestBean.setRoomId(getChannelBean().getId());
        requestBean.setUserId(userId);

        model.requestInviteApp(requestBean, requestHandler);
    }

    public void requestInviteCode(String channelId, RequestHandler requestHandler) {
        model.requestInviteCode(channelId, requestHandler);
    }

    public ChannelBean getChannelBean() {
        return model.getChannelBean();
    }

    public void updateChannelBean(ChannelBean channelBean) {
        // Stores the channel in the shared model with the flag true; later getChannelBean calls
        // here read it back from the same model.
        model.setChannelBean(channelBean, true);
    }

    ////////////IM相关
    public void sendImInvite(String toUserId, String enterCode) {
        KLog.e("HeartIM", "发送邀请" + toUserId);

        // With no logged-in user or no current channel, the method returns without sending
        // anything or reporting anything.
        if (model.getUserInfo() == null || model.getChannelBean() == null) {
            return;
        }
        ImInviteBean imInviteBean = new ImInviteBean();
        imInviteBean.setUserId(model.getUserInfo().getUserId());
        imInviteBean.setToUserId(toUserId);
        imInviteBean.setAvatar(model.getUserInfo().getAvatar());
        imInviteBean.setNickName(model.getUserInfo().getUserName());

        // Channel fields are copied from the model's current channel at the time of sending, and
        // enterCode is passed on as given.
        imInviteBean.setChatRoomId(model.getChannelBean().getChatRoomId());
        imInviteBean.setChannelId(model.getChannelBean().getId());
        imInviteBean.setChannelName(model.getChannelBean().getName());
        imInviteBean.setOnlineNum(model.getChannelBean().getOnlineNum());
        imInviteBean.setTag(model.getChannelBean().getTag());
        imInviteBean.setEnterCode(enterCode);
        SpeakMsgHelper.getInstance().sendFriendInvite(imInviteBean, new OnMsgCallBack() {
            @Override
            public void onSuccess(EMMessage message) {
                KLog.e("HeartIM", "发送邀请成功");
                ThreadManager.getInstance().runOnMainThread(() -> {
                });
           }

            @Override
            public void onError(String error, int errorCode, String errormsg) {
                super.onError(error, errorCode, errormsg);
                KLog.e("HeartIM", "发送邀请失败" + errorCode + errormsg);
                // Error code 500 posts an IMReLoginEvent with ENTER_NULL; any other error is only
                // logged.
                if (errorCode == 500) {
                    EventBus.getDefault().post(new IMReLoginEvent(IMReLoginEvent.LoginType.ENTER_NULL));
                }
            }
        });
    }

    public void speakJoinRoom(String chatRoomId, RequestHandler imHandler) {
        // A null or empty room id returns at once, and the handler is never called.
        if (TextUtils.isEmpty(chatRoomId)) {
            return;
        }
        KLog.e("HeartIM", "开始加入房间");
        EMClient.getInstance().chatroomManager().joinChatRoom(chatRoomId, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom value) {
                KLog.e("HeartIM", "加入房间成功");
                // SpeakMsgHelper is set up with the room before the handler hears of the success.
                SpeakMsgHelper.getInstance().init(chatRoomId);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The handler receives a new, empty Object instead of the chat room.
                        imHandler.onSucceed(new Object());
                    }
                });
            }

            @Override
            public void onError(int error, String errorMsg) {
                KLog.e("HeartIM", "加入房间失败Code：" + error + "-msg：" + errorMsg);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imHandler.onError("加入房间失败，请重新加入");
                    }
                });
                // Error code 201 also posts an IMReLoginEvent with ENTER_NULL, on top of the error
                // sent to the handler.
                if (error == 201) {
                    EventBus.getDefault().post(new IMReLoginEvent(IMReLoginEvent.LoginType.ENTER_NULL));
                }
            }

        });
    }
}
