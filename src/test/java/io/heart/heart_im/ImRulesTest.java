/*
 * Robolectric tests that drive the IM layer through a local SDK client: each test creates or
 * reuses a uniquely named account, makes the client deliver messages or drop the connection, and
 * checks where the result lands. The @Before method routes every EMClientListener callback into
 * one blocking queue, which room-message tests read with a timed poll. Bus events and repository
 * LiveData values arrive through the main looper, so the await helper idles that looper between
 * checks. The @After logout and its looper idle keep one test's session and pending posts from
 * reaching the next.
 */
package io.heart.heart_im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;

import io.heart.heart_im.custom.IMAppMsgReceiveListener;
import io.heart.heart_im.custom.IMRoomMsgReceiveListener;
import io.heart.heart_im.enums.Status;
import io.heart.heart_im.presenter.EMClientListener;
import io.heart.heart_im.repositories.EmClientRepository;
import io.heart.heart_im.repositories.Resource;
import io.heart.kit.base.livedatas.BusEvent;
import io.heart.kit.base.livedatas.LiveDataBus;
import io.heart.kit.utils.GsonUtil;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImRulesTest {

    /**
     * The nanoTime suffix gives every test instance an account name not used earlier in the run,
     * so createAccount in logIn does not collide with an account left by an earlier test.
     */
    private final String me = "me" + System.nanoTime();
    /**
     * A blocking queue because the listeners add to it from whatever thread the SDK calls them on,
     * while the test thread waits on it with poll and a timeout.
     */
    private final BlockingQueue<Object> received = new LinkedBlockingQueue<>();

    @Before
    public void listen() {
        // the app's IMApplicationDelegate initialised the SDK and registered the dispatcher at start
        EMClientListener.getInstance().setRoomMsgReceiveListener(new IMRoomMsgReceiveListener() {
            @Override
            public void onReceiveRoomCustomMsg(Map<String, Object> data) {
                received.add(data);
            }

            @Override
            public void onReceiveRoomMsg(int type, String content) {
                received.add(type);
            }
        });
        EMClientListener.getInstance().setAppMsgReceiveListener(new IMAppMsgReceiveListener() {
            @Override
            public void onReceiveAppCustomMsg(EMMessage message) {
                received.add("app:" + message.getMsgId());
            }

            @Override
            public void onReceiveMatchMsg(int num, EMMessage message) {
                received.add("match:" + message.getMsgId());
            }

            @Override
            public void onReceiveAppVolumeMsg(EMMessage message) {
                received.add("greeting:" + message.getMsgId());
            }

            @Override
            public void onReceiveChatVolumeMsg(ArrayList<EMMessage> messages) {
                received.add("replies:" + messages.size());
            }
        });
        // Answer messages are recorded with their own "answer:" prefix, so they can be told apart
        // from the app listener's entries.
        EMClientListener.getInstance().setAnswerMsgReceiveListener(message -> received.add("answer:" + message.getMsgId()));
    }

    /**
     * The account is created with the same password that login uses. The latch is released only by
     * the callback's onSuccess, so a failed login makes the 5-second await return false and the
     * assertion fail.
     */
    private void logIn() throws Exception {
        EMClient.getInstance().createAccount(me, "pw");
        CountDownLatch loggedIn = new CountDownLatch(1);
        EMClient.getInstance().login(me, "pw", callback(loggedIn));
        assertTrue(loggedIn.await(5, TimeUnit.SECONDS));
    }

    /**
     * Runs after every test, including those that logged in through EmClientRepository rather than
     * logIn.
     */
    @After
    public void logOut() throws Exception {
        CountDownLatch loggedOut = new CountDownLatch(1);
        EMClient.getInstance().logout(true, callback(loggedOut));
        assertTrue(loggedOut.await(5, TimeUnit.SECONDS));
        // runs what the SDK thread posted, so no LiveData post is left pending for the next test
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRoomSoundReachesTheRoomListener() throws Exception {
        // Joining the room before delivery is needed so the chat-room message belongs to a room
        // this client is in. The join callback's onError does nothing, so a failed join shows up
        // only as the latch timing out.
        logIn();
        CountDownLatch joined = new CountDownLatch(1);
        EMClient.getInstance().chatroomManager().joinChatRoom("room1", new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom value) {
                joined.countDown();
            }

            @Override
            public void onError(int error, String errorMsg) {
            }
        });
        assertTrue(joined.await(5, TimeUnit.SECONDS));

        EMMessage message = incoming("friend", "room1", EMMessage.ChatType.ChatRoom);
        // The test expects the dispatcher to pass the "sound" attribute through as the same raw
        // JSON string, under the key "sound" in the map it gives onReceiveRoomCustomMsg.
        message.setAttribute("sound", "{\"soundType\":1,\"sourceType\":1,\"userId\":\"friend\"}");
        // Hands the message to the client as if the server had sent it, which starts the same
        // receive path as a real incoming message.
        EMClient.getInstance().chatManager().deliverFromServer(message);

        // Waits up to 5 seconds for the room listener's map. The cast assumes the first queued
        // item is that map and not an entry from another listener.
        Map<?, ?> data = (Map<?, ?>) received.poll(5, TimeUnit.SECONDS);
        assertEquals("{\"soundType\":1,\"sourceType\":1,\"userId\":\"friend\"}", data.get("sound"));
    }

    @Test
    public void beingLoggedInElsewhereIsPostedAsConflict() throws Exception {
        logIn();
        List<BusEvent> events = new ArrayList<>();
        Observer<BusEvent> observer = events::add;
        // observeForever needs no lifecycle owner, so the observer stays active for the whole test
        // and must be removed in the finally block, or it would keep collecting events after the
        // test ends.
        LiveDataBus.get().with("account_change", BusEvent.class).observeForever(observer);
        try {
            EMClient.getInstance().dropConnection(EMError.USER_LOGIN_ANOTHER_DEVICE);
            // Bus values are posted to the main looper, so await idles it and looks for the first
            // event named "conflict". Any other events on the same key are ignored.
            BusEvent event = await(() -> events.stream().filter(e -> "conflict".equals(e.event)).findFirst().orElse(null));
            assertTrue(event.isAccountChange());
            assertFalse(EMClient.getInstance().isConnected());
        } finally {
            LiveDataBus.get().with("account_change", BusEvent.class).removeObserver(observer);
        }
    }

    @Test
    public void registeringThenLoggingInGivesSuccessWithTheUser() {
        // Builds a user that has only a fresh userId. The nanoTime suffix keeps registerIM from
        // meeting an IM account registered in an earlier run or test.
        UserInfoBean user = GsonUtil.GsonToBean("{\"userId\":\"new" + System.nanoTime() + "\"}", UserInfoBean.class);
        EmClientRepository repository = new EmClientRepository();

        assertEquals(Status.SUCCESS, finalResource(repository.registerIM(user)).status);
        Resource<UserInfoBean> login = finalResource(repository.loginIM(user));
        assertEquals(Status.SUCCESS, login.status);
        // assertSame requires the SUCCESS resource to carry the very object passed to loginIM, not
        // an equal copy.
        assertSame(user, login.data);
        assertTrue(EMClient.getInstance().isConnected());
    }

    @Test
    public void loggingInWithoutAnImAccountGivesErrorWithTheCode() {
        UserInfoBean user = GsonUtil.GsonToBean("{\"userId\":\"unknown" + System.nanoTime() + "\"}", UserInfoBean.class);

        // No account was registered for this userId, so the login must end in ERROR, not SUCCESS.
        Resource<UserInfoBean> login = finalResource(new EmClientRepository().loginIM(user));
        assertEquals(Status.ERROR, login.status);
        // 204: no such IM user, which makes the app register first
        assertEquals(EMError.USER_NOT_FOUND, login.errorCode);
    }

    /**
     * Builds a received custom message with an empty custom event. The chat type decides which
     * listener the dispatcher routes it to, and callers add any attributes before delivery.
     */
    private static EMMessage incoming(String from, String to, EMMessage.ChatType chatType) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.CUSTOM);
        message.setFrom(from);
        message.setTo(to);
        message.setChatType(chatType);
        message.addBody(new EMCustomMessageBody(""));
        return message;
    }

    /**
     * Returns the first settled value. Example: if the LiveData emits LOADING and then SUCCESS,
     * values becomes [LOADING, SUCCESS] after an idle and SUCCESS is returned. While the list is
     * empty or its last entry is LOADING, the supplier gives null and await keeps polling.
     */
    private static <T> Resource<T> finalResource(LiveData<Resource<T>> liveData) {
        List<Resource<T>> values = new ArrayList<>();
        Observer<Resource<T>> observer = values::add;
        liveData.observeForever(observer);
        try {
            return await(() -> values.isEmpty() || values.get(values.size() - 1).status == Status.LOADING
                    ? null : values.get(values.size() - 1));
        } finally {
            liveData.removeObserver(observer);
        }
    }

    /**
     * Polls up to 250 times at 20 ms, about 5 seconds in all. Each round first idles the main
     * looper, so values posted from other threads are delivered before the supplier looks. The
     * first non-null result is returned, and running out of time or being interrupted ends the
     * test with an AssertionError.
     */
    private static <T> T await(Supplier<T> value) {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) {
                return result;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /**
     * Only onSuccess counts the latch down. Errors and progress are ignored, so a failing call
     * surfaces as the caller's await timing out.
     */
    private static EMCallBack callback(CountDownLatch done) {
        return new EMCallBack() {
            @Override
            public void onSuccess() {
                done.countDown();
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        };
    }
}
