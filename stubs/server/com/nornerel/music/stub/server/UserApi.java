package com.nornerel.music.stub.server;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

/**
 * Server stand-in, user area: verify codes (the "SMS" is printed and kept in StubServer.codes),
 * sign-in (a first sign-in creates the user with status 0) and profile updates.
 */
public class UserApi {
    private static final SecureRandom random = new SecureRandom();

    static void register(StubServer s) {
        s.on("getVerifyCode", req -> {
            String phone = req.str("phone");
            if (phone == null || !phone.matches("[1-9][0-9]{10}")) throw new StubServer.ApiError(1, "请输入正确的手机号码");
            String code = String.format("%06d", random.nextInt(1000000));
            s.codes.put(phone, code);
            System.out.println("[sms] verify code for " + phone + ": " + code);
            return null;
        });
        s.on("login", req -> {
            String phone = req.str("phone");
            String code = req.str("code");
            if (phone == null || code == null || !code.equals(s.codes.get(phone))) {
                throw new StubServer.ApiError(2, "验证码错误，请重新获取");
            }
            s.codes.remove(phone);
            JSONObject user = null;
            for (int i = 0; i < s.list("users").size(); i++) {
                if (phone.equals(s.list("users").getJSONObject(i).getString("phone"))) user = s.list("users").getJSONObject(i);
            }
            if (user == null) {
                user = new JSONObject(true);
                user.put("phone", phone);
                user.put("name", "用户" + phone.substring(7));
                user.put("roleId", 1);
                user.put("status", 0);
                s.add("users", user);
            }
            if (user.getBooleanValue("disabled")) throw new StubServer.ApiError(-20, "账号已停用");
            String token = UUID.randomUUID().toString();
            s.tokens.put(user.getIntValue("id"), token);
            JSONObject data = new JSONObject(true);
            data.put("status", user.getIntValue("status"));
            data.put("userId", user.getIntValue("id"));
            data.put("token", token);
            data.put("user", userBase(user));
            return data;
        });
        // role plus any profile fields; an examer's exam fields go into extInfo
        s.on("update", req -> {
            JSONObject user = req.needUser();
            int role = req.num("role", 0);
            if (role < 1 || role > 3) throw new StubServer.ApiError(1, "角色错误");
            JSONObject ext = new JSONObject(true);
            for (Map.Entry<String, String> e : req.params.entrySet()) {
                if (e.getKey().equals("uid") || e.getKey().equals("token") || e.getKey().equals("role")) continue;
                if (e.getKey().startsWith("exam")) ext.put(e.getKey(), Integer.valueOf(e.getValue()));
                else user.put(e.getKey(), e.getValue());
            }
            if (role == 3) user.put("extInfo", ext.toJSONString());
            user.put("roleId", role);
            user.put("status", 1);
            return user.getIntValue("id");
        });
    }

    /** The user as the app's UserBase reads it. */
    static JSONObject userBase(JSONObject user) {
        JSONObject base = new JSONObject(true);
        for (String key : new String[]{"id", "name", "roleId", "extInfo", "avatar"}) {
            if (user.containsKey(key)) base.put(key, user.get(key));
        }
        return base;
    }
}
