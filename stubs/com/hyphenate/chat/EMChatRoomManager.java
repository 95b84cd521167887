package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for com.hyphenate.chat.EMChatRoomManager of the Hyphenate IM SDK 3.9.2: the chat rooms
 * the logged-in user has joined. A join needs a logged-in, connected user and a room id; the rooms
 * are left on logout, and the listeners hear of a removal when a dropped connection ends the login.
 */
public class EMChatRoomManager {

    private final EMClient client;
    private final Set<String> joined = new HashSet<>();
    private final List<EMChatRoomChangeListener> listeners = new CopyOnWriteArrayList<>();

    EMChatRoomManager(EMClient client) {
        this.client = client;
    }

    /**
     * Any non-empty id joins here without the room having to exist; the SDK's server rejects the
     * id of a room that does not exist.
     */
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

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        listeners.add(listener);
    }

    public void removeChatRoomListener(EMChatRoomChangeListener listener) {
        listeners.remove(listener);
    }

    /** The server removes the user, gone offline, from each joined room (reason 2). */
    void removeAllOffline(String user) {
        List<String> rooms;
        synchronized (joined) {
            rooms = new ArrayList<>(joined);
            joined.clear();
        }
        client.post(() -> {
            for (String roomId : rooms) {
                for (EMChatRoomChangeListener listener : listeners) {
                    // The room id is also passed as the room name, since rooms here have no names;
                    // the SDK passes the room's own name.
                    listener.onRemovedFromChatRoom(2, roomId, roomId, user);
                }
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
