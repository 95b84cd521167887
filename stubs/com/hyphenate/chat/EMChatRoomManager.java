package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for com.hyphenate.chat.EMChatRoomManager of the Hyphenate IM SDK 3.9.2: the chat rooms
 * the logged-in user has joined. A join needs a logged-in, connected user and a room id; the rooms
 * are left on logout.
 */
public class EMChatRoomManager {

    private final EMClient client;
    private final Set<String> joined = new HashSet<>();

    EMChatRoomManager(EMClient client) {
        this.client = client;
    }

    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        client.post(() -> {
            int code = 0;
            String error = null;
            if (client.currentUser() == null) {
                code = EMError.USER_NOT_LOGIN;
                error = "User is not logged in";
            } else if (!client.connected()) {
                code = EMError.SERVER_NOT_REACHABLE;
                error = "Server is not reachable";
            } else if (TextUtils.isEmpty(roomId)) {
                code = EMError.CHATROOM_INVALID_ID;
                error = "Invalid chat room id";
            } else {
                synchronized (joined) {
                    joined.add(roomId);
                }
            }
            if (callback == null) {
                return;
            }
            if (code == 0) {
                callback.onSuccess(new EMChatRoom(roomId));
            } else {
                callback.onError(code, error);
            }
        });
    }

    public void leaveChatRoom(String roomId) {
        client.post(() -> {
            synchronized (joined) {
                joined.remove(roomId);
            }
        });
    }

    boolean isJoined(String roomId) {
        synchronized (joined) {
            return joined.contains(roomId);
        }
    }

    void leaveAll() {
        synchronized (joined) {
            joined.clear();
        }
    }
}
