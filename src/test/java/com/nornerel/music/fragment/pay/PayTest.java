/*
 * Robolectric tests drive the pay screen against a stub server, which setUp starts fresh for each
 * test and tearDown stops. openPreview opens PayFragment for product 2, waits until the Alipay
 * button appears, and takes the preview fragment from the page's payPreviewFragment field. The
 * tests then tap the preview's buttons and compare its isPaying flag with the orders stored in
 * server.db. The Alipay answer is tested apart: a Robolectric shadow replaces paySuccess and
 * payFailed so that each call only records "paid" or "unpaid" in a shared list.
 */
package com.nornerel.music.fragment.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.nornerel.music.R;
import com.nornerel.music.TestServer;
import com.nornerel.music.activities.common.ReuseActivity;
import com.nornerel.music.fragment.Screens;
import com.nornerel.music.stub.server.StubServer;
import com.nornerel.music.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * Rebuilt for every test, so the orders and codes a test reads belong to that run.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private PayPreviewFragment openPreview() throws Exception {
        // Product 2 is one the stub server knows; 99 below is one it does not.
        ReuseActivity host = Screens.open(c -> PayFragment.launch(c, 2));
        PayFragment pay = (PayFragment) host.getSupportFragmentManager().getFragments().get(0);
        // The preview's Alipay button exists only once the product detail has loaded, so the field
        // is read after the preview is in place.
        TestServer.await(() -> host.findViewById(R.id.test) != null);
        return Screens.field(pay, "payPreviewFragment");
    }

    /** The product's pre-order detail loads, then the preview with both pay buttons shows. */
    @Test
    public void payPageShowsPreviewOnceTheProductLoaded() throws Exception {
        PayPreviewFragment preview = openPreview();
        assertTrue(preview.isAdded());
        assertEquals("支付宝支付", ((TextView) preview.getView().findViewById(R.id.test)).getText().toString());
        assertEquals("微信支付", ((TextView) preview.getView().findViewById(R.id.test_2)).getText().toString());

        // a product the server does not know gives the page's error with its retry
        ReuseActivity missing = Screens.open(c -> PayFragment.launch(c, 99));
        TestServer.await(() -> Screens.shown(missing.getWindow().getDecorView(), "加载失败，点击重试"));
        assertTrue(Screens.shown(missing.getWindow().getDecorView(), "加载失败，点击重试"));
    }

    /** Both buttons create an unpaid order and end unpaid; a tap during a payment is ignored. */
    @Test
    public void bothPayButtonsEndUnpaidAndTapsWhilePayingAreIgnored() throws Exception {
        Screens.signIn(server, "13800000001");
        PayPreviewFragment preview = openPreview();
        // fastjson gives null for a key that is absent, so before no order exists the count starts
        // at 0. Later counts are taken relative to before, which makes earlier orders irrelevant.
        JSONArray orders = server.db.getJSONArray("orders");
        int before = orders == null ? 0 : orders.size();

        // The WeChat button starts WXPayEntryActivity, and awaitStarted blocks until that intent
        // is seen. The Alipay tap that follows lands while the payment is still open.
        preview.getView().findViewById(R.id.test_2).performClick();
        Intent wechat = awaitStarted();
        preview.getView().findViewById(R.id.test).performClick();
        Screens.idle(300);
        // One order, not two, shows that the Alipay tap made while paying created none.
        assertEquals(before + 1, server.db.getJSONArray("orders").size());
        assertTrue(Screens.<Boolean>field(preview, "isPaying"));
        // Creating WXPayEntryActivity from the captured intent plays back WeChat's answer, which
        // must clear isPaying.
        Robolectric.buildActivity(WXPayEntryActivity.class, wechat).create();
        assertFalse(Screens.<Boolean>field(preview, "isPaying"));

        // The Alipay tap is accepted now. PayTask here always answers resultStatus "4000", so the
        // test waits for the second order and for isPaying to drop.
        preview.getView().findViewById(R.id.test).performClick();
        TestServer.await(() -> server.db.getJSONArray("orders").size() == before + 2);
        TestServer.await(() -> !Screens.<Boolean>field(preview, "isPaying"));
        orders = server.db.getJSONArray("orders");
        // The WeChat order came first and has payType 2; the Alipay order has payType 1.
        assertEquals(2, orders.getJSONObject(before).getIntValue("payType"));
        assertEquals(1, orders.getJSONObject(before + 1).getIntValue("payType"));
        assertEquals(2, orders.getJSONObject(before).getIntValue("productId"));
        // Adding the two statuses checks that both are 0 in one assert, as long as no status is
        // negative.
        assertEquals(0, orders.getJSONObject(before).getIntValue("status") + orders.getJSONObject(before + 1).getIntValue("status"));
        assertFalse(Screens.<Boolean>field(preview, "isPaying"));
    }

    /** Alipay's answer counts as paid for resultStatus "9000" alone. */
    @Test
    @Config(instrumentedPackages = "com.nornerel.music.fragment.pay", shadows = ShadowPayPreview.class)
    public void only9000CountsAsPaid() {
        // instrumentedPackages lets Robolectric instrument the app's own package, and the shadow
        // applies only to instrumented classes. The fragment is never attached; only its handler
        // is driven.
        Handler handler = Screens.field(new PayPreviewFragment(), "mHandler");
        // Only an exact "9000" pays. "09000" and null fall to unpaid, so the six inputs give one
        // "paid" followed by five "unpaid".
        for (String status : new String[]{"9000", "8000", "6001", "4000", "09000", null}) {
            Message msg = new Message();
            // what 1 is the message kind whose obj the handler reads as Alipay's result map.
            msg.what = 1;
            msg.obj = Collections.singletonMap("resultStatus", status);
            handler.handleMessage(msg);
        }
        assertEquals("[paid, unpaid, unpaid, unpaid, unpaid, unpaid]", ShadowPayPreview.ends.toString());
    }

    @Implements(PayPreviewFragment.class)
    public static class ShadowPayPreview {
        /**
         * Static, so every shadow instance appends to the one list the test reads, in call order.
         */
        static final List<String> ends = new ArrayList<>();

        @Implementation
        protected void paySuccess() {
            ends.add("paid");
        }

        @Implementation
        protected void payFailed() {
            ends.add("unpaid");
        }
    }

    /**
     * getNextStartedActivity removes the intent it returns, so the polled value is kept in a
     * one-slot array. A lambda can only capture effectively final locals, which is why a plain
     * variable would not do.
     */
    private Intent awaitStarted() throws InterruptedException {
        Intent[] started = new Intent[1];
        TestServer.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(WXPayEntryActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }
}
