/*
 * Routes every message from the IM SDK to one of three app listeners and turns connection changes
 * into bus events. getInstance() hands out one shared object, and register() must be called before
 * any message or connection event arrives. The listener setters may be called before or after
 * register(), because each dispatch reads whichever listener is current at that moment. A message
 * whose target listener is null is dropped without notice.
 */
package io.heart.heart_im.presenter;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.socks.library.KLog;

import io.heart.heart_im.custom.EmCustomMsgType;
import io.heart.heart_im.custom.IMAnswerMsgReceiveListener;
import io.heart.heart_im.custom.IMAppMsgReceiveListener;
import io.heart.heart_im.custom.IMRoomMsgReceiveListener;
import io.heart.heart_im.custom.MsgConstant;
import io.heart.kit.base.livedatas.BusEvent;
import io.heart.kit.base.livedatas.LiveDataBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registers on the IM SDK and hands each incoming message to one app listener, chosen by the
 * message's ext keys; connection changes go to LiveDataBus "account_change". Listeners are called
 * on the SDK's thread.
 */
public class EMClientListener implements EMMessageListener, EMConnectionListener {

    /**
     * Bus channel on which postAccountChange publishes a BusEvent carrying one of the account
     * event names used below.
     */
    public static final String BUS_ACCOUNT_CHANGE = "account_change";

    /**
     * Server notices carry their code under KEY_TYPE and their JSON under KEY_DATA: 2001xx are room
     * events, 3001xx match events.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_DATA = "data";

    /**
     * Question-box ext keys. They are checked first, so a message that also carries a notice type
     * or a room key still goes to the answer listener.
     */
    private static final String[] BOX_KEYS = {MsgConstant.CUSTOM_BOX_OPEN, MsgConstant.CUSTOM_BOX_CLOSE,
            MsgConstant.CUSTOM_BOX_QUESTION, MsgConstant.CUSTOM_BOX_ANSWER, MsgConstant.CUSTOM_BOX_DENY,
            MsgConstant.CUSTOM_BOX_TIMEOUT, MsgConstant.CUSTOM_BOX_ANSWEROVER};
    /**
     * Checked after the notice type, so a message carrying both a "type" and a sound key is
     * handled as a notice.
     */
    private static final String[] ROOM_KEYS = {MsgConstant.CUSTOM_MSG_SOUND, MsgConstant.CUSTOM_MSG_ROOMTEXT};
    /**
     * Checked last, after the room keys and the volume and onebyone keys, so a message with a room
     * key and an app key goes to the room listener.
     */
    private static final String[] APP_KEYS = {MsgConstant.CUSTOM_MSG_INVITE, MsgConstant.CUSTOM_MSG_ONLINE,
            MsgConstant.CUSTOM_MSG_MICRO, MsgConstant.CUSTOM_MSG_ONEBYONE_ENTER, MsgConstant.CUSTOM_MSG_FOLLOW,
            MsgConstant.CUSTOM_MSG_BLUETOOTH, MsgConstant.CUSTOM_MSG_MATCH};

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile EMClientListener instance;

    /**
     * Volatile because the setters run on app threads while dispatch runs on the SDK's thread.
     * Each dispatch copies the field into a local first, so a setter that clears it between the
     * null check and the call can't cause a NullPointerException.
     */
    private volatile IMAppMsgReceiveListener appMsgReceiveListener;
    private volatile IMRoomMsgReceiveListener roomMsgReceiveListener;
    private volatile IMAnswerMsgReceiveListener answerMsgReceiveListener;

    public static EMClientListener getInstance() {
        if (instance == null) {
            synchronized (EMClientListener.class) {
                if (instance == null) {
                    instance = new EMClientListener();
                }
            }
        }
        return instance;
    }

    /**
     * Adds this object to both the chat and connection listener lists of the SDK.
     */
    public void register() {
        EMClient.getInstance().chatManager().addMessageListener(this);
        EMClient.getInstance().addConnectionListener(this);
    }

    /**
     * Each setter replaces the previous listener of its kind.
     */
    public void setAppMsgReceiveListener(IMAppMsgReceiveListener listener) {
        appMsgReceiveListener = listener;
    }

    public void setRoomMsgReceiveListener(IMRoomMsgReceiveListener listener) {
        roomMsgReceiveListener = listener;
    }

    public void setAnswerMsgReceiveListener(IMAnswerMsgReceiveListener listener) {
        answerMsgReceiveListener = listener;
    }

    /**
     * Per message the first match wins: a question-box key goes to the answer listener, a server
     * notice to the room or app listener by its code, a sound / room text / known custom event to
     * the room listener, a voice greeting ("onebyone") and the other app keys to the app listener.
     * Voice replies ("volume") of one batch are passed on together.
     */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // Volume messages are collected across the whole batch and delivered after the loop in one
        // call, in arrival order.
        ArrayList<EMMessage> volumeMessages = new ArrayList<>();
        for (EMMessage message : messages) {
            Map<String, Object> ext = message.ext();
            KLog.e("HeartIM", "收到消息：" + message);
            if (containsAny(ext, BOX_KEYS)) {
                IMAnswerMsgReceiveListener answer = answerMsgReceiveListener;
                if (answer != null) {
                    answer.onReceiveQuestionMsg(message);
                }
            } else if (ext.containsKey(KEY_TYPE)) {
                dispatchNotice(message, ext);
            } else if (containsAny(ext, ROOM_KEYS) || isRoomCustomEvent(message)) {
                IMRoomMsgReceiveListener room = roomMsgReceiveListener;
                if (room != null) {
                    room.onReceiveRoomCustomMsg(ext);
                }
            } else if (ext.containsKey(MsgConstant.CUSTOM_MSG_VOLUME)) {
                // Held back instead of delivered here, so the app listener gets one list per
                // batch.
                volumeMessages.add(message);
            } else if (ext.containsKey(MsgConstant.CUSTOM_MSG_ONEBYONE)) {
                IMAppMsgReceiveListener app = appMsgReceiveListener;
                if (app != null) {
                    app.onReceiveAppVolumeMsg(message);
                }
            } else if (containsAny(ext, APP_KEYS)) {
                IMAppMsgReceiveListener app = appMsgReceiveListener;
                if (app != null) {
                    app.onReceiveAppCustomMsg(message);
                }
            } else {
                KLog.e("HeartIM", "未处理的消息：" + message.getMsgId());
            }
        }
        // Read once after the loop. If no app listener is set by then, the collected voice replies
        // are dropped.
        IMAppMsgReceiveListener app = appMsgReceiveListener;
        if (!volumeMessages.isEmpty() && app != null) {
            app.onReceiveChatVolumeMsg(volumeMessages);
        }
    }

    private void dispatchNotice(EMMessage message, Map<String, Object> ext) {
        int code;
        try {
            // Parsing as a double accepts both "200101" and "200101.0", and the cast then
            // truncates to 200101. A missing or non-numeric value, including the string "null"
            // that a null value becomes, throws and the notice is logged and dropped.
            code = (int) Double.parseDouble(String.valueOf(ext.get(KEY_TYPE)));
        } catch (NumberFormatException e) {
            KLog.e("HeartIM", "消息类型错误：" + ext.get(KEY_TYPE));
            return;
        }
        Object data = ext.get(KEY_DATA);
        // Integer division drops the last two digits: 200105 / 100 = 2001 goes to the room
        // listener, and 300102 / 100 = 3001 goes to the app listener. Every other code is only
        // logged.
        if (code / 100 == 2001) {
            IMRoomMsgReceiveListener room = roomMsgReceiveListener;
            if (room != null) {
                // A missing data value is passed on as "" so the room listener never receives
                // null.
                room.onReceiveRoomMsg(code, data == null ? "" : data.toString());
            }
        } else if (code / 100 == 3001) {
            IMAppMsgReceiveListener app = appMsgReceiveListener;
            if (app != null) {
                // The match listener gets the whole message instead of the data string, so it
                // reads the payload itself.
                app.onReceiveMatchMsg(code, message);
            }
        } else {
            KLog.e("HeartIM", "未处理的通知：" + code);
        }
    }

    private static boolean isRoomCustomEvent(EMMessage message) {
        // True only for a custom-body message whose event name EmCustomMsgType.fromName
        // recognises, meaning fromName returns non-null; any other body type is never a room
        // event.
        return message.getBody() instanceof EMCustomMessageBody
                && EmCustomMsgType.fromName(((EMCustomMessageBody) message.getBody()).event()) != null;
    }

    /**
     * Linear scan, true on the first key present; an empty key array gives false.
     */
    private static boolean containsAny(Map<String, Object> ext, String[] keys) {
        for (String key : keys) {
            if (ext.containsKey(key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onConnected() {
        // Every successful (re)connection posts "account_connection" on the same channel as the
        // disconnect events.
        postAccountChange("account_connection");
    }

    /**
     * The account codes end the session (MainActivity logs out); any other code is a lost
     * connection that is logged in again.
     */
    @Override
    public void onDisconnected(int errorCode) {
        KLog.e("HeartIM", "IM断开连接：" + errorCode);
        switch (errorCode) {
            case EMError.USER_REMOVED:
                postAccountChange("account_removed");
                break;
            case EMError.USER_LOGIN_ANOTHER_DEVICE:
                postAccountChange("conflict");
                break;
            case EMError.SERVER_SERVICE_RESTRICTED:
                postAccountChange("user_forbidden");
                break;
            case EMError.USER_KICKED_BY_CHANGE_PASSWORD:
                postAccountChange("kicked_by_change_password");
                break;
            case EMError.USER_KICKED_BY_OTHER_DEVICE:
                postAccountChange("kicked_by_another_device");
                break;
            default:
                postAccountChange("account_disconnect");
                break;
        }
    }

    private static void postAccountChange(String event) {
        // Each call posts a new BusEvent carrying the event name; observers tell the cases apart
        // by that name alone.
        LiveDataBus.get().with(BUS_ACCOUNT_CHANGE, BusEvent.class).postValue(new BusEvent(event, true));
    }
}
