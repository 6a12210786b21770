package com.nornerel.music;

import butterknife.internal.DebouncingOnClickListener;

import com.nornerel.music.network.ShowHttpApi;
import com.nornerel.music.stub.server.StubServer;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Starts the server stand-in on a free port of 127.0.0.1 and points the app at it; waits for
 * answers that arrive on the main looper.
 */
public final class TestServer {
    private TestServer() {
    }

    public static StubServer start() throws Exception {
        // ButterKnife's click guard is static and comes back through a post on the main looper,
        // which a test that ended without idling never ran.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        StubServer server = StubServer.start(0);
        ShowHttpApi.setBaseUrl(server.baseUrl());
        return server;
    }

    /** Runs the main looper until done holds (at most 5 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
