package io.heart.mediator_http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.mediator_http.app.BaseDataFactory;
import io.heart.mediator_http.app.Injection;
import io.speak.apiserver.ApiServer;
import io.speak.mediator_bean.requestbean.LoginRequestBean;
import io.speak.mediator_bean.requestbean.PhoneRequestBean;
import io.speak.mediator_bean.responsebean.LoginBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The code-login path of LoginCodeViewModel against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginPathTest {

    private static final String PHONE = "13912345678";

    private ApiServer server;
    private BaseDataFactory factory;
    private final List<Object> results = new ArrayList<>();

    private final RequestHandler<HeartBaseResponse<?>> handler = new RequestHandler<HeartBaseResponse<?>>() {
        @Override
        public void onSucceed(HeartBaseResponse<?> result) {
            results.add(result);
        }

        @Override
        public void onError(String errorMsg) {
            results.add(errorMsg);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        System.setProperty("speak.api.host", server.host());
        factory = Injection.provideBaseDataFactory();
    }

    @After
    public void tearDown() {
        System.clearProperty("speak.api.host");
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private <T> HeartBaseResponse<T> await() throws InterruptedException {
        for (int i = 0; i < 250 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, results.size());
        return (HeartBaseResponse<T>) results.remove(0);
    }

    @Test
    public void theSentCodeLogsInAndTheUsersInfoComesBack() throws Exception {
        factory.requestCode(new PhoneRequestBean(PHONE), handler);
        assertEquals(0, await().getResultCode());

        factory.requestLogin(new LoginRequestBean(PHONE, server.codeSentTo(PHONE), null, 1), handler);
        HeartBaseResponse<LoginBean> login = await();
        assertEquals(0, login.getResultCode());
        factory.updateLoginInfo(login.getData(), true);

        String userId = factory.getUserInfo().getUserId();
        factory.requestUserInfo(userId, handler);
        HeartBaseResponse<UserInfoBean> info = await();
        assertEquals(0, info.getResultCode());
        assertEquals(userId, info.getData().getUserId());
        assertEquals("用户5678", info.getData().getUserName());
    }

    @Test
    public void aWrongCodeGetsTheServersMessage() throws Exception {
        factory.requestCode(new PhoneRequestBean(PHONE), handler);
        await();
        String wrong = String.format("%04d", (Integer.parseInt(server.codeSentTo(PHONE)) + 1) % 10000);

        factory.requestLogin(new LoginRequestBean(PHONE, wrong, null, 1), handler);
        HeartBaseResponse<LoginBean> refused = await();
        assertNotEquals(0, refused.getResultCode());
        assertEquals("验证码错误", refused.getMsg());
    }
}
