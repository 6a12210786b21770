package com.nornerel.music.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornerel.music.TestServer;
import com.nornerel.music.activities.common.ReuseActivity;
import com.nornerel.music.cache.LoginCache;
import com.nornerel.music.network.ShowHttpApi;
import com.nornerel.music.stub.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Field;
import java.util.function.Consumer;

/** Opens a screen as the app does (its launch, then the generic host); signs in on the stand-in. */
public final class Screens {
    private Screens() {
    }

    public static ReuseActivity open(Consumer<Context> launch) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        launch.accept(from);
        ReuseActivity host = Robolectric.buildActivity(ReuseActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    public static void signIn(StubServer server, String phone) throws Exception {
        server.codes.put(phone, "123456");
        JSONObject data = JSON.parseObject(ShowHttpApi.post("login", ShowHttpApi.params("phone", phone, "code", "123456"))).getJSONObject("data");
        LoginCache.LoginInfo info = new LoginCache.LoginInfo();
        info.setUserId(data.getLongValue("userId"));
        info.setToken(data.getString("token"));
        LoginCache.getInstance().doLogin(info);
    }

    /** A private field's value, for state the screens keep to themselves. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what is queued on the main looper (fragment transactions, click debouncing). */
    public static void idleQuick() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for a while, for answers that must not come. */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        TestServer.await(() -> System.currentTimeMillis() > end);
    }

    /** Whether v shows text, itself or in a visible child. */
    public static boolean shown(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shown(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** A swipe ending on the pager's current page: dragging, then idle. */
    public static void settle(ViewPager pager) {
        ReflectionHelpers.callInstanceMethod(pager, "setScrollState", ClassParameter.from(int.class, ViewPager.SCROLL_STATE_DRAGGING));
        ReflectionHelpers.callInstanceMethod(pager, "setScrollState", ClassParameter.from(int.class, ViewPager.SCROLL_STATE_IDLE));
    }
}
