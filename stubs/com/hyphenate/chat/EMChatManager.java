package com.hyphenate.chat;

import android.net.Uri;
import android.text.TextUtils;

import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for com.hyphenate.chat.EMChatManager of the Hyphenate IM SDK 3.9.2, with the server's
 * delivery in this process. A message reaches the message listeners here when it is meant for the
 * logged-in user: a single chat addressed to them, or a chat room they have joined sent by someone
 * else (the server does not echo a message to its sender). A single chat for a user who is not
 * logged in here, or not connected, is kept and delivered when that user logs in or reconnects.
 * <p>
 * Beyond the SDK: deliverFromServer(message) hands in a message from another user as the IM server
 * would deliver it.
 */
public class EMChatManager {

    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, List<EMMessage>> kept = new HashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Sends from the logged-in user; the result reaches the message's status callback on the SDK's
     * thread. A voice file must exist, and a chat room must have been joined.
     */
    public void sendMessage(EMMessage message) {
        message.inProgress();
        client.post(() -> {
            String user = client.currentUser();
            if (user == null) {
                message.finish(EMError.USER_NOT_LOGIN, "User is not logged in");
                return;
            }
            if (!client.connected()) {
                message.finish(EMError.SERVER_NOT_REACHABLE, "Server is not reachable");
                return;
            }
            if (TextUtils.isEmpty(message.getTo()) || message.getBody() == null) {
                message.finish(EMError.MESSAGE_INVALID, "Message has no receiver or body");
                return;
            }
            if (message.getChatType() == EMMessage.ChatType.ChatRoom
                    && !client.chatroomManager().isJoined(message.getTo())) {
                message.finish(EMError.GROUP_NOT_JOINED, "Not in the chat room " + message.getTo());
                return;
            }
            if (message.getBody() instanceof EMFileMessageBody && !upload((EMFileMessageBody) message.getBody())) {
                message.finish(EMError.FILE_NOT_FOUND, "File not found: " + ((EMFileMessageBody) message.getBody()).getLocalUri());
                return;
            }
            message.setFrom(user);
            message.finish(0, null);
            arrive(message.receivedCopy());
        });
    }

    /**
     * Stand-in hook: the IM server delivers a message from another user (its from, to, chat type,
     * body and attributes set by the caller, e.g. built with EMMessage.createReceiveMessage). A file
     * body arrives with the remote url of its uploaded file, as a sent one does.
     */
    public void deliverFromServer(EMMessage message) {
        client.post(() -> {
            if (message.getBody() instanceof EMFileMessageBody) {
                upload((EMFileMessageBody) message.getBody());
            }
            arrive(message);
        });
    }

    /** The server takes the body's local file and gives it a remote url; false if there is no file. */
    private boolean upload(EMFileMessageBody file) {
        String path = localPath(file.getLocalUri());
        if (path == null || !new File(path).isFile()) {
            return false;
        }
        // The remote url here is the local file's own file uri, not a download address on a server
        // as the SDK gives.
        file.setRemoteUrl(Uri.fromFile(new File(path)).toString());
        return true;
    }

    private void arrive(EMMessage message) {
        String user = client.currentUser();
        boolean online = user != null && client.connected();
        if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
            if (online && !TextUtils.equals(user, message.getFrom())
                    && client.chatroomManager().isJoined(message.getTo())) {
                notifyListeners(Collections.singletonList(message));
            }
            return;
        }
        if (online && TextUtils.equals(user, message.getTo())) {
            notifyListeners(Collections.singletonList(message));
            return;
        }
        synchronized (kept) {
            List<EMMessage> inbox = kept.get(message.getTo());
            if (inbox == null) {
                inbox = new ArrayList<>();
                kept.put(message.getTo(), inbox);
            }
            inbox.add(message);
        }
    }

    /**
     * Called on the SDK's thread once the user is logged in and connected.
     */
    void deliverKept(String user) {
        List<EMMessage> inbox;
        synchronized (kept) {
            inbox = kept.remove(user);
        }
        if (inbox != null && !inbox.isEmpty()) {
            notifyListeners(inbox);
        }
    }

    private void notifyListeners(List<EMMessage> messages) {
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(new ArrayList<>(messages));
        }
    }

    private static String localPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }
}
