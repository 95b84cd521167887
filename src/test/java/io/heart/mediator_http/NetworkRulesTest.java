/*
 * Robolectric tests of the HTTP layer. HttpDataSourceImpl requests are sent to a local
 * MockWebServer, and the speak.api.host system property redirects every base URL to that server.
 * The shared handler records either the parsed response or the error message in results, and
 * awaitResult polls for it while idling the main looper. The tests cover base-URL resolution, the
 * device query parameter and header, handling of a 401 through the token listeners, and how HTTP
 * errors and timeouts become messages.
 */
package io.heart.mediator_http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.heart.config.http.TokenAuthenticator;
import io.heart.config.http.constants.ApiConstant;
import io.heart.config.http.exception.HttpExceptionHandler;
import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.http.BaseResponse;
import io.heart.http.HttpConfiguration;
import io.heart.mediator_http.net.HttpDataSourceImpl;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {

    private final MockWebServer server = new MockWebServer();
    private final List<Object> results = new ArrayList<>();

    /**
     * Success adds the response object and failure adds the message string, so the type of the
     * recorded result shows which path ran.
     */
    private final RequestHandler<HeartBaseResponse<UserInfoBean>> handler = new RequestHandler<HeartBaseResponse<UserInfoBean>>() {
        @Override
        public void onSucceed(HeartBaseResponse<UserInfoBean> result) {
            results.add(result);
        }

        @Override
        public void onError(String errorMsg) {
            results.add(errorMsg);
        }
    };

    @Before
    public void setUp() throws Exception {
        // The server must be started before the property is set, because its port is known only
        // once it is running.
        server.start();
        System.setProperty("speak.api.host", server.getHostName() + ":" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the property after each test sends later URL lookups back to the default host.
        System.clearProperty("speak.api.host");
        server.shutdown();
    }

    /**
     * Polls about 4 seconds (200 × 20 ms), idling the main looper so handler callbacks posted
     * there run. It then requires exactly one result, so a request that reports twice, or not at
     * all, fails.
     */
    private Object awaitResult() throws InterruptedException {
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void theSettingPointsEveryBaseUrlAtThisMachine() {
        String local = "http://" + server.getHostName() + ":" + server.getPort() + "/";
        // Index 0 and the configured host's URL for index 2 both resolve under "api/", while index
        // 3 resolves to the bare server root.
        assertEquals(local + "api/", ApiConstant.getHostUrl(0));
        assertEquals(local, ApiConstant.getHostUrl(3));
        assertEquals(local + "api/", HttpConfiguration.getBuilder().getHost().getBaseServerUrl(2));
        // Without the property the lookup falls back to the built-in default host.
        System.clearProperty("speak.api.host");
        assertTrue(ApiConstant.getHostUrl(0).startsWith("http://203.0.113.10"));
    }

    @Test
    public void aRequestReachesTheServerWithTheDeviceHeadersAndItsAnswerTheHandler() throws Exception {
        // resultCode is sent as the string "0" and must still parse to the int 0.
        server.enqueue(new MockResponse().setBody("{\"resultCode\":\"0\",\"msg\":\"ok\",\"data\":{\"userName\":\"小明\"}}"));
        HttpDataSourceImpl.getInstance().requestUserInfo("42", handler);
        @SuppressWarnings("unchecked")
        HeartBaseResponse<UserInfoBean> response = (HeartBaseResponse<UserInfoBean>) awaitResult();
        assertEquals(0, response.getResultCode());
        assertEquals("小明", response.getData().getUserName());
        RecordedRequest request = server.takeRequest();
        // User id "42" must become the path /api/user/info/42. The platform must be sent both as
        // the __plat query parameter and as the device_platform header.
        assertEquals("/api/user/info/42", request.getRequestUrl().encodedPath());
        assertEquals("android", request.getRequestUrl().queryParameter("__plat"));
        assertEquals("android", request.getHeader("device_platform"));
    }

    @Test
    public void anExpiredTokenReachesTheTokenListenersAndTheHandlerGetsTheServerMessage() throws Exception {
        List<BaseResponse> refreshed = new ArrayList<>();
        // Collects every response passed to the token listeners while this request runs.
        TokenAuthenticator.addTokenListener(refreshed::add);
        // A 401 whose body carries resultCode 5000 must be parsed and sent once to the token
        // listeners, while the handler receives the body's msg as its error.
        server.enqueue(new MockResponse().setResponseCode(401).setBody("{\"resultCode\":5000,\"msg\":\"登录已过期\"}"));
        HttpDataSourceImpl.getInstance().requestUserInfo("42", handler);
        assertEquals("登录已过期", awaitResult());
        assertEquals(1, refreshed.size());
        assertEquals(5000, refreshed.get(0).getResultCode());
    }

    @Test
    public void serverErrorsMapToTheirMessages() throws Exception {
        // A 422 with an error_code body must give the handler that body's error_message.
        server.enqueue(new MockResponse().setResponseCode(422).setBody("{\"error_code\":20001,\"error_message\":\"请先绑定手机\"}"));
        HttpDataSourceImpl.getInstance().requestUserInfo("42", handler);
        assertEquals("请先绑定手机", awaitResult());

        // Cleared so awaitResult's exactly-one check applies to the second request alone.
        results.clear();
        // A 500 with a body that is not JSON must map to the fixed generic server message.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("boom"));
        HttpDataSourceImpl.getInstance().requestUserInfo("42", handler);
        assertEquals("服务器出了点小差", awaitResult());

        // A socket timeout is mapped without any request, straight through HttpExceptionHandler,
        // and must give code 1006 with its timeout message.
        io.heart.http.HttpException timeout = new HttpExceptionHandler().handleException(new SocketTimeoutException());
        assertEquals(1006, timeout.getCode());
        assertEquals("请求超时，请检查网络设置", timeout.getMessage());
    }
}
