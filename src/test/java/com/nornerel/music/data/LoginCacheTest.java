/*
 * Checks that a sign-in is stored where Cache.init reads it back. A login response is stored
 * through LoginCache and Cache.init is called again as at app start; the new LoginCache instance
 * and the user info cache must then report the same user. Signing out must post exactly one
 * LogoutEvent, and a further Cache.init must come up signed out.
 */
package com.nornerel.music.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.nornerel.music.cache.Cache;
import com.nornerel.music.cache.LoginCache;
import com.nornerel.music.cache.UserInfoCache;
import com.nornerel.music.event.LogoutEvent;
import com.nornerel.music.helper.dao.UserBase;
import com.nornerel.music.network.ResponseEntity_New;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A sign-in is kept across an app restart; signing out posts LogoutEvent. */
@RunWith(RobolectricTestRunner.class)
public class LoginCacheTest {
    /**
     * Collects each LogoutEvent delivered to onEvent while this instance is registered with the
     * default EventBus.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(LogoutEvent event) {
        events.add(event);
    }

    @Test
    public void signInSurvivesRestart() {
        Application app = RuntimeEnvironment.getApplication();
        ResponseEntity_New.LoginResponse response = new ResponseEntity_New.LoginResponse();
        response.userId = 7;
        response.token = "t-7";
        response.user = new UserBase();
        response.user.setName("张小明");
        LoginCache before = LoginCache.getInstance();
        before.doLogin(LoginCache.loginInfoWrap(response));

        Cache.init(app); // what the next start of the app does
        // A fresh instance proves the later checks read stored state, not the object still in
        // memory.
        assertNotSame(before, LoginCache.getInstance());
        assertTrue(LoginCache.getInstance().isLogin());
        assertEquals(7, LoginCache.getInstance().getLoginInfo().getUserId());
        assertEquals("张小明", UserInfoCache.getInstance().getUserBase().getName());

        EventBus.getDefault().register(this);
        LoginCache.getInstance().doLogout();
        // Registration spans only the logout call, so events holds just what doLogout posted.
        EventBus.getDefault().unregister(this);
        assertEquals(1, events.size());
        Cache.init(app);
        assertFalse(LoginCache.getInstance().isLogin());
    }
}
