package com.hyphenate.chat;

import android.net.Uri;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for com.hyphenate.chat.EMMessage of the Hyphenate IM SDK 3.9.2: a message with its
 * addresses, body and string attributes (ext). A sent message gets its sender and result from
 * EMChatManager.sendMessage; the result reaches the status callback on the SDK's thread, also when
 * the callback is set after the send has finished.
 */
public class EMMessage {

    /**
     * Only the two types used here; the SDK also has text, image, video, location, file and
     * command messages.
     */
    public enum Type {
        VOICE, CUSTOM
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    enum Status {
        CREATE, INPROGRESS, SUCCESS, FAIL
    }

    private static final AtomicLong SEQUENCE = new AtomicLong(System.currentTimeMillis() * 1000);

    private final String msgId;
    private final long msgTime;
    private final Type type;
    private ChatType chatType = ChatType.Chat;
    private String from;
    private String to;
    private EMMessageBody body;
    private final Map<String, Object> attributes = new HashMap<>();

    private Status status = Status.CREATE;
    private int errorCode;
    private String errorMessage;
    private EMCallBack statusCallback;

    private EMMessage(String msgId, long msgTime, Type type) {
        this.msgId = msgId;
        this.msgTime = msgTime;
        this.type = type;
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(String.valueOf(SEQUENCE.incrementAndGet()), System.currentTimeMillis(), type);
    }

    /**
     * Built exactly as a sent message here, since no direction is recorded; the SDK marks such a
     * message as received.
     */
    public static EMMessage createReceiveMessage(Type type) {
        return new EMMessage(String.valueOf(SEQUENCE.incrementAndGet()), System.currentTimeMillis(), type);
    }

    public static EMMessage createVoiceSendMessage(Uri filePath, int timeLength, String username) {
        EMMessage message = createSendMessage(Type.VOICE);
        message.addBody(new EMVoiceMessageBody(filePath, timeLength));
        message.setTo(username);
        return message;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    /**
     * Package-private here, like getFrom and getTo, so app code cannot read them, unlike the SDK,
     * where these getters are public.
     */
    ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public void setAttribute(String attribute, String value) {
        synchronized (attributes) {
            attributes.put(attribute, value);
        }
    }

    /**
     * A copy of the attributes, as the SDK builds one on each call.
     */
    public Map<String, Object> ext() {
        synchronized (attributes) {
            return new HashMap<>(attributes);
        }
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        boolean finished;
        synchronized (this) {
            statusCallback = callback;
            finished = status == Status.SUCCESS || status == Status.FAIL;
        }
        if (finished && callback != null) {
            EMClient.getInstance().post(() -> report(callback));
        }
    }

    /**
     * The copy the receiving side gets: same id, time, addresses, body and attributes.
     */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(msgId, msgTime, type);
        copy.chatType = chatType;
        copy.from = from;
        copy.to = to;
        copy.body = body;
        copy.attributes.putAll(ext());
        copy.status = Status.SUCCESS;
        return copy;
    }

    void inProgress() {
        synchronized (this) {
            status = Status.INPROGRESS;
        }
    }

    /**
     * Called on the SDK's thread when the send is over; a code of 0 is success.
     */
    void finish(int code, String error) {
        EMCallBack callback;
        synchronized (this) {
            status = code == 0 ? Status.SUCCESS : Status.FAIL;
            errorCode = code;
            errorMessage = error;
            callback = statusCallback;
        }
        if (callback != null) {
            report(callback);
        }
    }

    private void report(EMCallBack callback) {
        Status result;
        int code;
        String error;
        synchronized (this) {
            result = status;
            code = errorCode;
            error = errorMessage;
        }
        if (result == Status.SUCCESS) {
            callback.onSuccess();
        } else {
            callback.onError(code, error);
        }
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", type:" + type + ", chatType:" + chatType
                + ", body:" + body + ", ext:" + ext() + "}";
    }
}
