package com.nornerel.music.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.nornerel.music.TestServer;
import com.nornerel.music.base.BaseResponse;
import com.nornerel.music.base.RequestHandler;
import com.nornerel.music.data.base.RequestSubscriber;
import com.nornerel.music.data.entity.pay.Product;
import com.nornerel.music.data.exception.ApiException;
import com.nornerel.music.domain.Live;
import com.nornerel.music.domain.Pay;
import com.nornerel.music.network.Request_ykb;
import com.nornerel.music.network.ResponseEntity_New;
import com.nornerel.music.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Both request styles reach the server stand-in and answer on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class RequestStylesTest {
    private StubServer server;
    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RequestHandler handler() {
        return new RequestHandler() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The main flag compares the calling thread's looper with the main looper; the
                // data follows after a space so a test can cut the prefix and parse the rest.
                calls.add("success main=" + (Looper.myLooper() == Looper.getMainLooper()) + " " + response.getData());
            }

            @Override
            public void onFailure(int statusCode, int error_no, String msg) {
                calls.add("failure main=" + (Looper.myLooper() == Looper.getMainLooper()) + " " + statusCode + " " + error_no + " " + msg);
            }
        };
    }

    private <T> RequestSubscriber<T> subscriber() {
        return new RequestSubscriber<T>() {
            @Override
            public void onBefore() {
                calls.add("before");
            }

            @Override
            public void onComplete(T t) {
                calls.add("complete main=" + (Looper.myLooper() == Looper.getMainLooper()) + " " + JSON.toJSONString(t));
            }

            @Override
            public void onError(ApiException e) {
                calls.add("error main=" + (Looper.myLooper() == Looper.getMainLooper()) + " " + e.getCode() + " " + e.getMessage());
            }

            @Override
            public void onAfter() {
                calls.add("after");
            }
        };
    }

    @Test
    public void textStyle_verifyCodeThenFirstSignIn() throws Exception {
        Request_ykb.getVerifyCode("13811112222", handler());
        TestServer.await(() -> calls.size() == 1);
        assertTrue(calls.get(0), calls.get(0).startsWith("success main=true"));

        Request_ykb.login("13811112222", server.codes.get("13811112222"), false, handler());
        TestServer.await(() -> calls.size() == 2);
        assertTrue(calls.get(1), calls.get(1).startsWith("success main=true"));
        // Cutting the length of "success main=true " removes the prefix exactly, leaving the
        // response's data to parse as LoginResponse.
        ResponseEntity_New.LoginResponse login = JSON.parseObject(calls.get(1).substring("success main=true ".length()), ResponseEntity_New.LoginResponse.class);
        assertEquals(0, login.status);
        assertTrue(login.userId > 0);
        assertNotNull(login.token);
    }

    @Test
    public void textStyle_errorReachesOnFailure() throws Exception {
        Request_ykb.login("13811112222", "000000", false, handler());
        TestServer.await(() -> calls.size() == 1);
        // A wrong code still arrives with HTTP status 200; error number 2 and its message come
        // from the body and reach onFailure.
        assertEquals("failure main=true 200 2 验证码错误，请重新获取", calls.get(0));
    }

    @Test
    public void rxStyle_answerOnMainThread() throws Exception {
        Pay.getProductPreOrderDetail(1, this.<RequestResult<Product>>subscriber());
        // Waiting on "after" instead of a count covers success and error alike, since onAfter is
        // recorded last.
        TestServer.await(() -> calls.contains("after"));
        assertEquals("before", calls.get(0));
        assertTrue(calls.get(1), calls.get(1).startsWith("complete main=true {\"code\":0,\"data\":{"));
        assertEquals("after", calls.get(2));
    }

    @Test
    public void rxStyle_errorReachesOnError() throws Exception {
        Live.getLiveEventDetail(999, this.<RequestResult<com.nornerel.music.data.entity.live.LiveDetailInfo>>subscriber());
        TestServer.await(() -> calls.contains("after"));
        // Comparing the whole list checks that onComplete never ran and that onError came between
        // onBefore and onAfter on the main thread.
        assertEquals("[before, error main=true 5 直播不存在, after]", calls.toString());
    }
}
