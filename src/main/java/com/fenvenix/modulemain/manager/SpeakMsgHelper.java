/*
 * Singleton that sends Hyphenate IM messages for the app and remembers the chat room currently
 * joined. Each send method serializes its bean to JSON with GsonUtil and stores it as a message
 * attribute under a type key. Room-wide events go to the stored chatroomId as ChatRoom messages,
 * and person-to-person events go to a user id from the bean as Chat messages. Voice messages go
 * through sendVoiceMessage, everything else through sendCustomMessage. Receive-side listeners are
 * handed straight to the EMClientListener singleton.
 */
package com.fenvenix.modulemain.manager;

import android.net.Uri;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.socks.library.KLog;

import io.heart.heart_im.custom.IMAnswerMsgReceiveListener;
import io.heart.heart_im.custom.IMAppMsgReceiveListener;
import io.heart.heart_im.custom.IMRoomMsgReceiveListener;
import io.heart.heart_im.custom.OnMsgCallBack;
import io.heart.heart_im.model.BlueToothStatusBean;
import io.heart.heart_im.model.ImFollowBean;
import io.heart.heart_im.model.ImInviteBean;
import io.heart.heart_im.model.ImMessageBean;
import io.heart.heart_im.model.ImMicroBean;
import io.heart.heart_im.model.ImOnlineBean;
import io.heart.heart_im.model.ImSingleChatBean;
import io.heart.heart_im.model.ImVolumeBean;
import io.heart.heart_im.presenter.EMClientListener;
import io.heart.kit.utils.GsonUtil;
import io.speak.mediator_bean.responsebean.ChatTextBean;
import io.speak.mediator_bean.responsebean.IMBoxBean;
import io.speak.mediator_bean.responsebean.MatchUserBean;

public class SpeakMsgHelper {
    private static SpeakMsgHelper instance;
    /**
     * Null until init succeeds and reset to an empty string by leaveRoom; every ChatRoom send
     * targets it, and sendCustomMessage drops the message when it is empty.
     */
    private String chatroomId;//加入聊天室id

    /**
     * 获取实例
     *
     * @return 返回单例实例
     */
    public static SpeakMsgHelper getInstance() {
        // Created lazily on first call and then reused for the life of the process.
        if (instance == null) {
            synchronized (SpeakMsgHelper.class) {
                if (instance == null) {
                    instance = new SpeakMsgHelper();
                }
            }
        }
        return instance;
    }


    public void init(String chatroomId) {
        // An empty id is ignored and the previously stored room stays current.
        if (TextUtils.isEmpty(chatroomId)) {
            return;
        }
        this.chatroomId = chatroomId;
    }

    /**
     * 退出聊天室，清空聊天室
     */
    public void leaveRoom() {
        // Nothing to leave when no room is stored.
        if (TextUtils.isEmpty(chatroomId)) {
            return;
        }
        KLog.e("HeartIM", "退出房间" + chatroomId);
        EMClient.getInstance().chatroomManager().leaveChatRoom(chatroomId);
        // Cleared after leaving so room-scoped sends fail the empty-address check in
        // sendCustomMessage instead of reaching the old room.
        chatroomId = "";
    }


    /**
     * 获取当前房间id
     *
     * @return
     */
    public String getCurrentRoomId() {
        // Null before any init and an empty string after leaveRoom.
        return chatroomId;
    }

    /**
     * 消息管理，添加监听
     *
     * @param imAppMsgReceiveListener
     */
    public void setAppMsgReceiveListener(IMAppMsgReceiveListener imAppMsgReceiveListener) {
        // Only delegates; EMClientListener holds the listener, so this helper keeps no receive
        // state.
        EMClientListener.getInstance().setAppMsgReceiveListener(imAppMsgReceiveListener);
    }

    /**
     * 音频接收消息
     */
    public void setRoomMsgReceiveListener(IMRoomMsgReceiveListener imRoomMsgReceiveListener) {
        EMClientListener.getInstance().setRoomMsgReceiveListener(imRoomMsgReceiveListener);
    }

    /**
     * 接受问题回答
     *
     * @param imAnswerMsgReceiveListener
     */
    public void setAnswerMsgReceiveListener(IMAnswerMsgReceiveListener imAnswerMsgReceiveListener) {
        EMClientListener.getInstance().setAnswerMsgReceiveListener(imAnswerMsgReceiveListener);
    }

    /***
     * 语音
     * @param time
     * @param bean
     * @param onMsgCallBack
     */
    public void sendVolumeMessage(Uri fileUri, int time, ImVolumeBean bean, OnMsgCallBack onMsgCallBack) {
        // The recipient comes from the bean, and the key volume tags the JSON attribute on the
        // voice message.
        sendVoiceMessage(fileUri, time, bean.getToUserId(), "volume", bean, onMsgCallBack);
    }

    /**
     * 向他人传递打招呼,只能是语音
     *
     * @param bean
     * @param onMsgCallBack
     */
    public void sendGreetMessage(Uri fileUri, int time, ImVolumeBean bean, OnMsgCallBack onMsgCallBack) {
        // Key onebyone is what SpeakDialogManager reads from the message extension to build the
        // greeting dialog.
        sendVoiceMessage(fileUri, time, bean.getToUserId(), "onebyone", bean, onMsgCallBack);
    }


    /***
     * 音频
     * @param bean
     * @param onMsgCallBack
     */
    public void sendVolume(ImMessageBean bean, OnMsgCallBack onMsgCallBack) {
        // Room-scoped, so it is dropped without a callback before init or after leaveRoom.
        sendCustomMessage(chatroomId, "sound", bean, EMMessage.ChatType.ChatRoom, onMsgCallBack);
    }

    /***
     * 好友邀请
     * @param bean
     * @param onMsgCallBack
     */
    public void sendFriendInvite(ImInviteBean bean, OnMsgCallBack onMsgCallBack) {
        // Direct Chat message to the bean's toUserId; the follow, online, onebyone_enter and
        // bluetooth sends follow the same pattern.
        sendCustomMessage(bean.getToUserId(), "invite", bean, EMMessage.ChatType.Chat, onMsgCallBack);
    }

    /***
     * 发送匹配消息
     * @param bean
     * @param onMsgCallBack
     */
    public void sendMatchMessage(MatchUserBean bean, OnMsgCallBack onMsgCallBack) {
        // Unlike the other direct sends, the recipient is the bean's sendUser id rather than a
        // toUserId field.
        sendCustomMessage(bean.getSendUser().getUserId(), "match", bean, EMMessage.ChatType.Chat, onMsgCallBack);
    }

    /***
     * 发送在线关系
     * @param bean
     * @param onMsgCallBack
     */
    public void sendOnlineMessage(ImOnlineBean bean, OnMsgCallBack onMsgCallBack) {
        sendCustomMessage(bean.getToUserId(), "online", bean, EMMessage.ChatType.Chat, onMsgCallBack);
    }

    /***
     * 发送麦克风变化
     * @param bean
     * @param onMsgCallBack
     */
    public void sendAgoraMicroStatus(ImMicroBean bean, OnMsgCallBack onMsgCallBack) {
        // Addressed to the room rather than to a user, like the text and box events below.
        sendCustomMessage(chatroomId, "micro", bean, EMMessage.ChatType.ChatRoom, onMsgCallBack);

    }

    /**
     * 关注
     *
     * @param bean
     * @param onMsgCallBack
     */
    public void sendFollowMessage(ImFollowBean bean, OnMsgCallBack onMsgCallBack) {
        sendCustomMessage(bean.getToUserId(), "follow", bean, EMMessage.ChatType.Chat, onMsgCallBack);
    }

    /***
     * 进入单独语音房
     * @param bean
     * @param onMsgCallBack
     */
    public void sendOneByOneEnter(ImSingleChatBean bean, OnMsgCallBack onMsgCallBack) {
        sendCustomMessage(bean.getToUserId(), "onebyone_enter", bean, EMMessage.ChatType.Chat, onMsgCallBack);

    }

    /***
     * 发送蓝牙状态
     * @param bean
     * @param onMsgCallBack
     */
    public void sendBlueToothStatus(BlueToothStatusBean bean, OnMsgCallBack onMsgCallBack) {
        sendCustomMessage(bean.getToUserId(), "bluetooth", bean, EMMessage.ChatType.Chat, onMsgCallBack);
    }

    /***
     * 发送音频房文字
     * @param bean
     * @param onMsgCallBack
     */
    public void sendRoomTextMessage(ChatTextBean bean, OnMsgCallBack onMsgCallBack) {
        sendCustomMessage(chatroomId, "room_text", bean, EMMessage.ChatType.ChatRoom, onMsgCallBack);
    }

    /***
     * 发送开宝箱
     * @param bean
     * @param onMsgCallBack
     */
    public void sendRoomOpenBox(IMBoxBean bean, OnMsgCallBack onMsgCallBack) {
        // The numeric strings here and in the following box and question methods are the attribute
        // keys receivers match on; among them only sendQuestionTimeOut goes to a single user.
        sendCustomMessage(chatroomId, "400100", bean, EMMessage.ChatType.ChatRoom, onMsgCallBack);

    }

    /***
     * 发送关宝箱
     * @param bean
     * @param onMsgCallBack
     */
    public void sendRoomCloseBox(IMBoxBean bean, OnMsgCallBack onMsgCallBack) {
        sendCustomMessage(chatroomId, "400101", bean, EMMessage.ChatType.ChatRoom, onMsgCallBack);

    }

    /**
     * 音频房分享问题
     *
     * @param bean
     * @param onMsgCallBack
     */
    public void sendRoomAnswerBox(IMBoxBean bean, OnMsgCallBack onMsgCallBack) {
        sendCustomMessage(chatroomId, "400103", bean, EMMessage.ChatType.ChatRoom, onMsgCallBack);
    }

    /***
     * 问题被拒绝
     * @param bean
     * @param onMsgCallBack
     */
    public void sendQuestionDeny(IMBoxBean bean, OnMsgCallBack onMsgCallBack) {
        sendCustomMessage(chatroomId, "400104", bean, EMMessage.ChatType.ChatRoom, onMsgCallBack);
    }

    /***
     * 问题回答超时
     * @param bean
     * @param onMsgCallBack
     */
    public void sendQuestionTimeOut(IMBoxBean bean, OnMsgCallBack onMsgCallBack) {
        // Sent as a one-to-one Chat to the bean's web user id instead of to the room.
        sendCustomMessage(bean.getWebUserId(), "400105", bean, EMMessage.ChatType.Chat, onMsgCallBack);

    }

    /***
     * 问题回答结束
     * @param bean
     * @param onMsgCallBack
     */
    public void sendQuestionAnswerOver(IMBoxBean bean, OnMsgCallBack onMsgCallBack) {
        sendCustomMessage(chatroomId, "400106", bean, EMMessage.ChatType.ChatRoom, onMsgCallBack);

    }


    /***
     * 发送音频
     * @param time
     * @param toUserId
     * @param key
     * @param bean
     * @param callBack
     */

    public void sendVoiceMessage(Uri uri, int time, String toUserId, String key, Object bean, OnMsgCallBack callBack) {
        // No empty-recipient or null-bean check is made here, unlike sendCustomMessage.
        final EMMessage sendMessage = EMMessage.createVoiceSendMessage(uri, time, toUserId);
        // The bean travels as a JSON string attribute under key, alongside the audio body.
        sendMessage.setAttribute(key, GsonUtil.GsonString(bean));
        EMClient.getInstance().chatManager().sendMessage(sendMessage);
        sendMessage.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                if (callBack != null) {
                    callBack.onSuccess();
                    // Each outcome is reported twice, once through the plain overload and once
                    // with the message or its id, so a callback may implement either form.
                    callBack.onSuccess(sendMessage);
                }
            }

            @Override
            public void onError(int i, String s) {
                if (callBack != null) {
                    callBack.onError(i, s);
                    callBack.onError(sendMessage.getMsgId(), i, s);
                }
            }

            @Override
            public void onProgress(int i, String s) {
                if (callBack != null) {
                    callBack.onProgress(i, s);
                }
            }
        });
    }

    /**
     * 发送自定义消息
     */
    public void sendCustomMessage(String toAddress, String key, Object bean, EMMessage.ChatType chatType, OnMsgCallBack callBack) {

        // A null bean or empty address returns without sending and without invoking callBack, so
        // callers get no error for this case.
        if (bean == null || TextUtils.isEmpty(toAddress)) {
            return;
        }
        final EMMessage sendMessage = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
        // chatType must match toAddress: ChatRoom for the room id, Chat for a user id.
        sendMessage.setChatType(chatType);
        sendMessage.setAttribute(key, GsonUtil.GsonString(bean));
        // The custom body is empty; the whole payload rides in the attribute set above.
        EMCustomMessageBody customerBody = new EMCustomMessageBody("");
        sendMessage.addBody(customerBody);
        sendMessage.setTo(toAddress);
        EMClient.getInstance().chatManager().sendMessage(sendMessage);
        // Status results fan out to both callback overloads, as in sendVoiceMessage.
        sendMessage.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                if (callBack != null) {
                    callBack.onSuccess();
                    callBack.onSuccess(sendMessage);
                }
            }

            @Override
            public void onError(int i, String s) {
                if (callBack != null) {
                    callBack.onError(i, s);
                    callBack.onError(sendMessage.getMsgId(), i, s);
                }
            }

            @Override
            public void onProgress(int i, String s) {
                if (callBack != null) {
                    callBack.onProgress(i, s);
                }
            }
        });
    }
}
