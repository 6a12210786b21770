/*
 * Keeps the signed-in user's profile as a JSON string under "base" in the "user" preferences file.
 * LoginCache writes it when a session is stored and clears it on sign-out.
 */
package com.nornerel.music.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.nornerel.music.helper.dao.UserBase;

/**
 * The signed-in user's profile, kept in SharedPreferences.
 */
public class UserInfoCache {
    static UserInfoCache instance;
    private final SharedPreferences sp = Cache.context.getSharedPreferences("user", Context.MODE_PRIVATE);

    public static synchronized UserInfoCache getInstance() {
        if (instance == null) instance = new UserInfoCache();
        return instance;
    }

    public UserBase getUserBase() {
        String json = sp.getString("base", null);
        // Returns null when nothing is stored, such as after a sign-out.
        return json == null ? null : JSON.parseObject(json, UserBase.class);
    }

    public void saveUserInfo(UserBase userBase) {
        // With a null argument, putString(null) removes the key, so getUserBase then returns null.
        sp.edit().putString("base", userBase == null ? null : JSON.toJSONString(userBase)).commit();
    }
}
