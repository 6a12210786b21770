/*
 * Stores the signed-in session as JSON in the "login" preferences file; having a stored entry is
 * what counts as signed in. doLogin writes the session and passes any embedded profile to
 * UserInfoCache. doLogout clears both and then broadcasts a LogoutEvent on the default EventBus.
 */
package com.nornerel.music.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.nornerel.music.event.LogoutEvent;
import com.nornerel.music.helper.dao.UserBase;
import com.nornerel.music.network.ResponseEntity_New;

import org.greenrobot.eventbus.EventBus;

/**
 * The signed-in user's id and token, kept in SharedPreferences.
 */
public class LoginCache {
    static LoginCache instance;
    private final SharedPreferences sp = Cache.context.getSharedPreferences("login", Context.MODE_PRIVATE);

    public static synchronized LoginCache getInstance() {
        if (instance == null) instance = new LoginCache();
        return instance;
    }

    /**
     * Copies the login response's id, token and profile into a LoginInfo ready for doLogin.
     */
    public static LoginInfo loginInfoWrap(ResponseEntity_New.LoginResponse response) {
        LoginInfo info = new LoginInfo();
        info.setUserId(response.userId);
        info.setToken(response.token);
        info.user = response.user;
        return info;
    }

    /**
     * Parses the stored JSON on each call, so it reflects the latest doLogin or doLogout.
     */
    public boolean isLogin() {
        return getLoginInfo() != null;
    }

    public LoginInfo getLoginInfo() {
        String json = sp.getString("info", null);
        return json == null ? null : JSON.parseObject(json, LoginInfo.class);
    }

    /**
     * When info.user is null, the profile already in UserInfoCache stays as it was.
     */
    public void doLogin(LoginInfo info) {
        sp.edit().putString("info", JSON.toJSONString(info)).commit();
        if (info.user != null) UserInfoCache.getInstance().saveUserInfo(info.user);
    }

    /** Signs out and posts LogoutEvent. */
    public void doLogout() {
        // Storage is cleared before the event is posted, so a subscriber that calls isLogin sees
        // false.
        sp.edit().clear().commit();
        UserInfoCache.getInstance().saveUserInfo(null);
        EventBus.getDefault().post(new LogoutEvent());
    }

    public static class LoginInfo {
        private long userId;
        private String token;
        /**
         * Package-private with no accessor. doLogin reads it to hand the profile to UserInfoCache.
         */
        UserBase user;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
