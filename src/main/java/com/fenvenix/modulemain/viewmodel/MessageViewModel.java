/*
 * Supports a message and channel view. It builds request beans or query maps from plain arguments
 * and passes them, with the caller's RequestHandler, to the shared BaseDataFactory model. It also
 * reads the cached channel, unread counts and user from that model. speakJoinRoom joins an IM chat
 * room through EMClient and sets up SpeakMsgHelper for that room on success. It reports back to
 * the caller's handler on the UI thread. A join error with code 201 also posts an IMReLoginEvent
 * on EventBus.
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
import com.fenvenix.modulemain.event.IMReLoginEvent;
import com.fenvenix.modulemain.manager.SpeakMsgHelper;
import com.socks.library.KLog;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.requestbean.FollowRequestBean;
import io.speak.mediator_bean.requestbean.IDRequestBean;
import io.speak.mediator_bean.requestbean.ReplyIdRequestBean;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.StatusBean;
import io.speak.mediator_bean.responsebean.UnreadBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MessageViewModel extends BaseViewModel<BaseDataFactory> {

    public MutableLiveData<String> lv_title = new MutableLiveData<>();

    public MessageViewModel(@NonNull Application application, FragmentActivity activity, BaseDataFactory model) {
        super(application, activity, model);
    }

    public ChannelBean getChannelBean() {
        return this.model.getChannelBean();
    }

    public void requestChangeFollow(String id, int type, RequestHandler requestHandler) {
        FollowRequestBean followRequestBean = new FollowRequestBean(id, type);
        model.requestChangeFollow(followRequestBean, requestHandler);
    }

    /**
     * Cursor paging: each call asks for 20 entries of type 2 from oldCurse, with every value sent
     * as a string. For example, oldCurse 0 gives count=20, cursor=0, type=2.
     */
    public void requestList(long oldCurse, RequestHandler requestHandler) {
        HashMap<String, String> map = new HashMap<>();
        map.put("count", "20");
        map.put("cursor", oldCurse + "");
        map.put("type", "2");

        model.requestMessage(map, requestHandler);
    }

    public UnreadBean getUnreadMessage() {
        return model.getUnreadMessage();
    }

    public void requestEnter(String id, String cover, RequestHandler requestHandler) {
        IDRequestBean idRequestBean;
        // With a null or empty cover the bean is built from the id alone. Otherwise the cover is
        // included.
        if (TextUtils.isEmpty(cover)) {
            idRequestBean = new IDRequestBean(id);
        } else {
            idRequestBean = new IDRequestBean(id, cover);
        }

        model.requestEnterChannel(idRequestBean, requestHandler);
    }

    /**
     * The result of marking the reply read is neither checked nor reported to anyone.
     */
    public void requestReplyRead(String replyId) {
        ReplyIdRequestBean replyIdRequestBean = new ReplyIdRequestBean(replyId);
        model.requestReplyRead(replyIdRequestBean, new RequestHandler<HeartBaseResponse<StatusBean>>() {
            @Override
            public void onSucceed(HeartBaseResponse<StatusBean> object) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    public void updateChannelBean(ChannelBean info) {
        // Stores the channel in the model with the flag false. getChannelBean reads it back later.
        model.setChannelBean(info, false);
    }


    public UserInfoBean getUserInfo() {
        return model.getUserInfo();
    }


    /**
     * 讲话加入房间
     */
    public void speakJoinRoom(String roomId, RequestHandler imHandler) {
        // A null or empty room id returns without calling imHandler, so the caller gets no
        // callback at all.
        if (TextUtils.isEmpty(roomId)) return;
        KLog.e("HeartIM", "开始加入房间");
        EMClient.getInstance().chatroomManager().joinChatRoom(roomId, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom value) {
                KLog.e("HeartIM", "加入房间成功");
                // SpeakMsgHelper is set up for the room before the caller hears of success, so it
                // is ready when the handler runs.
                SpeakMsgHelper.getInstance().init(roomId);
                // The handler is posted to the UI thread so callers can update views directly. The
                // success payload is a bare Object and carries no room data.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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

                if (error == 201) {
                    //房间为空,添加IM登录请求
                    EventBus.getDefault().post(new IMReLoginEvent(IMReLoginEvent.LoginType.ENTER_NULL));
                }
            }
        });
    }
}
