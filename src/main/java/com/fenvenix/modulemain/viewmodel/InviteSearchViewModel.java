/*
 * Backs a channel's invite screen. It pages through users who can be invited, sends server and
 * in-app invites for the current channel, creates or enters channels, and joins the channel's chat
 * room. The invite calls read the current channel from the shared data model, so a channel bean
 * must already be stored there, for example through updateChannelBean. When an in-app invite
 * fails, two error codes are handled: one posts an IMReLoginEvent, the other rejoins the chat room
 * through mineSpeakJoinRoom. mineSpeakJoinRoom then points SpeakMsgHelper at that room.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;
import android.text.TextUtils;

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
import io.heart.kit.utils.ToastUtil;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.requestbean.CreateChannelRequestBean;
import io.speak.mediator_bean.requestbean.IDRequestBean;
import io.speak.mediator_bean.requestbean.RoomIdRequestBean;
import io.speak.mediator_bean.requestbean.RoomUserIdRequestBean;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class InviteSearchViewModel extends BaseViewModel<BaseDataFactory> {

    public InviteSearchViewModel(Application application, FragmentActivity fragmentActivity, BaseDataFactory model) {
        super(application, fragmentActivity, model);
    }

    public MutableLiveData<String> lv_title = new MutableLiveData<>();

    /**
     * Builds a paged query that always has a keyword: a null or empty keyword is sent as an empty
     * string. The cursor is passed through unchanged and the page size is fixed at 10. For
     * example, requestInviteList(null, "0", h) sends keyword "", cursor "0" and count "10".
     */
    public void requestInviteList(String keyword, String cursor, RequestHandler handler) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(keyword))
            map.put("keyword", keyword);
        else map.put("keyword", "");
        map.put("cursor", cursor);
        map.put("count", "10");
        model.requestInviteList(map, handler);
    }

    public UserInfoBean getUserInfo() {
        return model.getUserInfo();
    }

    /**
     * Only the current channel's id goes into the request; the result reaches the caller through
     * handler.
     */
    public void requestWX(RequestHandler handler) {
        RoomIdRequestBean roomIdRequestBean = new RoomIdRequestBean();
        roomIdRequestBean.setRoomId(getChannelBean().getId());
        model.requestInviteWX(roomIdRequestBean, handler);
    }

    /**
     * Invites user userId into the current channel through the server; like requestWX it requires a
     * non-null channel bean.
     */
    public void requestInviteApp(String userId, RequestHandler handler) {
        RoomUserIdRequestBean roomUserIdRequestBean = new RoomUserIdRequestBean();
        roomUserIdRequestBean.setRoomId(getChannelBean().getId());
        roomUserIdRequestBean.setUserId(userId);
        model.requestInviteApp(roomUserIdRequestBean, handler);
    }

    /**
     * The three tag strings go into one TagBean, with interest stored in the hobby field. The tag
     * is set on the create request next to the channel name.
     */
    public void requestCreateRoom(String channelName, String location, String job, String interest, RequestHandler handler) {
        CreateChannelRequestBean createRoomRequestBean = new CreateChannelRequestBean();
        CreateChannelRequestBean.TagBean tagBean = new CreateChannelRequestBean.TagBean();
        tagBean.setLocation(location);
        tagBean.setJob(job);
        tagBean.setHobby(interest);

        createRoomRequestBean.setName(channelName);
        createRoomRequestBean.setTag(tagBean);
        model.requestCreateChannel(createRoomRequestBean, handler);
    }

    /**
     * Unlike the invite calls, this reads no stored channel bean; the channel is named only by
     * channelId.
     */
    public void requestEnter(String channelId, RequestHandler handler) {
        IDRequestBean idRequestBean = new IDRequestBean(channelId);
        model.requestEnterChannel(idRequestBean, handler);
    }

    public ChannelBean getChannelBean() {
        return model.getChannelBean();
    }

    /**
     * Replaces the channel bean held by the shared model, with true as the model's second
     * argument, so later calls here read the new channel.
     */
    public void updateChannelBean(ChannelBean channelBean) {
        model.setChannelBean(channelBean, true);
    }

    /**
     * Sends userId an in-app invite that carries the sender's id, avatar and name, plus the
     * current channel's chat room id, id, name, online count and tag and the given enter code. If
     * the user info or the channel bean is missing, nothing is sent and nothing is reported.
     */
    public void sendImInvite(String userId, String enterCode) {
        KLog.e("HeartIM", "发送邀请" + userId);
        if (model.getUserInfo() != null && model.getChannelBean() != null) {
            ImInviteBean imInviteBean = new ImInviteBean();
            imInviteBean.setUserId(model.getUserInfo().getUserId());
            imInviteBean.setToUserId(userId);
            imInviteBean.setAvatar(model.getUserInfo().getAvatar());
            imInviteBean.setNickName(model.getUserInfo().getUserName());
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
                    ThreadManager.getInstance().runOnMainThread(()->{

                    });
                }

                @Override
                public void onError(String msg, int code, String description) {
                    super.onError(msg, code, description);
                    KLog.e("HeartIM", "发送邀请失败" + code + description);
                    // Code 500 asks for an IM re-login. Code 602 rejoins the channel's chat room.
                    if (code == 500) {
                        EventBus.getDefault().post(new IMReLoginEvent(IMReLoginEvent.LoginType.ENTER_NULL));
                    }
                    if (code == 602) {
                        // The channel may have been cleared since the invite was sent, so it is
                        // checked again before rejoining.
                        if (InviteSearchViewModel.this.model.getChannelBean() == null) return;
                        mineSpeakJoinRoom();
                    }
                }
            });
        }
    }

    /**
     * Returns at once when no channel is stored; otherwise SpeakMsgHelper is initialised for the
     * room only after the join succeeds.
     */
    public void mineSpeakJoinRoom() {
        if (getChannelBean() == null) return;
        KLog.e("HeartIM", "开始加入房间");
        EMClient.getInstance().chatroomManager().joinChatRoom(getChannelBean().getChatRoomId(), new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom emChannelRoom) {
                KLog.e("HeartIM", "加入房间成功");
                // The bean is read again because the channel may have been cleared while the join
                // was in progress.
                ChannelBean channelBean = getChannelBean();
                if (channelBean == null) return;
                SpeakMsgHelper.getInstance().init(channelBean.getChatRoomId());
            }

            @Override
            public void onError(int code, String error) {
                KLog.e("HeartIM", "加入房间失败Code：" + code + "-msg：" + error);
                ToastUtil.showToast(mActivity, "加入房间失败，请重新加入");
                if (code == 201) {
                    EventBus.getDefault().post(new IMReLoginEvent(IMReLoginEvent.LoginType.ENTER_NULL));
                }
            }
        });
    }

    /**
     * 加入会话加我的会话
     */
    public void speakJoinRoom(String chatRoomId, RequestHandler imHandler) {
        // An empty room id returns without touching imHandler, so the caller gets neither success
        // nor error.
        if (TextUtils.isEmpty(chatRoomId)) return;
        KLog.e("HeartIM", "开始加入房间");
        EMClient.getInstance().chatroomManager().joinChatRoom(chatRoomId, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom emChannelRoom) {
                KLog.e("HeartIM", "加入房间成功");
                // SpeakMsgHelper is set up for the room before the handler hears of success, so
                // the room's messaging is ready when onSucceed runs.
                SpeakMsgHelper.getInstance().init(chatRoomId);
                // Both handler calls are posted with runOnUiThread, so the handler runs on the UI
                // thread whatever thread the SDK calls back on. The success payload is an empty
                // Object with no data.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imHandler.onSucceed(new Object());
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                KLog.e("HeartIM", "加入房间失败Code：" + code + "-msg：" + error);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imHandler.onError("加入房间失败，请重新加入");
                    }
                });
                // Code 201 also posts a re-login event, on top of the error passed to the handler.
                if (code == 201) {
                    EventBus.getDefault().post(new IMReLoginEvent(IMReLoginEvent.LoginType.ENTER_NULL));
                }
            }
        });

    }
}
