package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for com.hyphenate.chat.EMClient of the Hyphenate IM SDK 3.9.2 (native, needs the Easemob
 * server): the client and, in this process, the IM server's side of it. Accounts are created with
 * createAccount and checked at login; one user is logged in at a time, and results and listener
 * calls come on the SDK's own thread.
 * <p>
 * Beyond the SDK: dropConnection(errorCode) and restoreConnection() are what the server or the
 * network would do to the connection (a kick code such as EMError.USER_LOGIN_ANOTHER_DEVICE also
 * ends the login); EMChatManager.deliverFromServer hands in a message from another user.
 */
public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final ExecutorService sdkThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "EMClient");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, String> accounts = new HashMap<>();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMChatRoomManager chatRoomManager = new EMChatRoomManager(this);

    private boolean sdkInited;
    private String currentUser;
    private boolean connected;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Only marks the SDK as initialized and ignores context and options, whereas the SDK reads its
     * app key and settings from them.
     */
    public synchronized void init(Context context, EMOptions options) {
        sdkInited = true;
    }

    public synchronized boolean isSdkInited() {
        return sdkInited;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatRoomManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    /**
     * Accounts live only in this in-memory map and are gone when the process ends, whereas the SDK
     * registers them on the IM server, which keeps them.
     */
    public synchronized void createAccount(String username, String pwd) throws HyphenateException {
        if (!sdkInited) {
            throw new HyphenateException(EMError.GENERAL_ERROR, "sdk not initialized");
        }
        if (TextUtils.isEmpty(username)) {
            throw new HyphenateException(EMError.INVALID_USER_NAME, "Invalid user name");
        }
        if (TextUtils.isEmpty(pwd)) {
            throw new HyphenateException(EMError.INVALID_PASSWORD, "Invalid password");
        }
        if (accounts.containsKey(username)) {
            throw new HyphenateException(EMError.USER_ALREADY_EXIST, "User already exist");
        }
        accounts.put(username, pwd);
    }

    public void login(String username, String pwd, EMCallBack callback) {
        post(() -> {
            int code;
            String error;
            synchronized (this) {
                if (!sdkInited) {
                    code = EMError.GENERAL_ERROR;
                    error = "sdk not initialized";
                } else if (currentUser != null) {
                    code = EMError.USER_ALREADY_LOGIN;
                    error = "The user is already logged in";
                } else if (TextUtils.isEmpty(username)) {
                    code = EMError.INVALID_USER_NAME;
                    error = "Invalid user name";
                } else if (TextUtils.isEmpty(pwd)) {
                    code = EMError.INVALID_PASSWORD;
                    error = "Invalid password";
                } else if (!accounts.containsKey(username)) {
                    code = EMError.USER_NOT_FOUND;
                    error = "User dosn't exist";
                } else if (!accounts.get(username).equals(pwd)) {
                    code = EMError.USER_AUTHENTICATION_FAILED;
                    error = "Username or password is wrong";
                } else {
                    code = 0;
                    error = null;
                    currentUser = username;
                    connected = true;
                }
            }
            if (code != 0) {
                if (callback != null) {
                    callback.onError(code, error);
                }
                return;
            }
            if (callback != null) {
                callback.onSuccess();
            }
            for (EMConnectionListener listener : connectionListeners) {
                listener.onConnected();
            }
            chatManager.deliverKept(username);
        });
    }

    /**
     * Leaves the joined chat rooms and ends the login; logging out with no user logged in also
     * succeeds.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        // unbindToken is ignored here; in the SDK it decides whether the device's push token is
        // unbound on logout.
        post(() -> {
            synchronized (this) {
                currentUser = null;
                connected = false;
            }
            chatRoomManager.leaveAll();
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    /**
     * Stand-in hook: the server or the network drops this client's connection with an EMError code.
     * The account codes (removed, logged in elsewhere, kicked, password changed, restricted) also end
     * the login; any other code keeps it, waiting for restoreConnection.
     */
    public void dropConnection(int errorCode) {
        String user;
        synchronized (this) {
            if (currentUser == null || !connected) {
                return;
            }
            connected = false;
            user = currentUser;
            if (endsLogin(errorCode)) {
                currentUser = null;
            }
        }
        if (endsLogin(errorCode)) {
            chatRoomManager.removeAllOffline(user);
        }
        post(() -> {
            for (EMConnectionListener listener : connectionListeners) {
                listener.onDisconnected(errorCode);
            }
        });
    }

    /**
     * Stand-in hook: the connection of a still logged-in user comes back; messages kept for the user
     * meanwhile are delivered.
     */
    public void restoreConnection() {
        String user;
        synchronized (this) {
            if (currentUser == null || connected) {
                return;
            }
            connected = true;
            user = currentUser;
        }
        post(() -> {
            for (EMConnectionListener listener : connectionListeners) {
                listener.onConnected();
            }
            chatManager.deliverKept(user);
        });
    }

    private static boolean endsLogin(int errorCode) {
        return errorCode == EMError.USER_REMOVED
                || errorCode == EMError.USER_LOGIN_ANOTHER_DEVICE
                || errorCode == EMError.USER_KICKED_BY_CHANGE_PASSWORD
                || errorCode == EMError.USER_KICKED_BY_OTHER_DEVICE
                || errorCode == EMError.SERVER_SERVICE_RESTRICTED;
    }

    synchronized String currentUser() {
        return currentUser;
    }

    synchronized boolean connected() {
        return connected;
    }

    void post(Runnable runnable) {
        sdkThread.execute(runnable);
    }
}
