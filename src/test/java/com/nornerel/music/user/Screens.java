/*
 * Static helpers the sign-in and profile tests share. signIn logs a phone in through the HTTP API
 * against the stub server. open, click and editDialog each end by running the main looper, so work
 * they posted has run before the test asserts.
 */
package com.nornerel.music.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.nornerel.music.R;
import com.nornerel.music.cache.LoginCache;
import com.nornerel.music.network.ResponseEntity_New;
import com.nornerel.music.network.ShowHttpApi;
import com.nornerel.music.stub.server.StubServer;

import org.robolectric.Robolectric;

import java.io.IOException;

/** Small steps the sign-in and profile tests share. */
final class Screens {
    private Screens() {
    }

    /** Signs phone in on the server stand-in, as the login page does. */
    static void signIn(StubServer server, String phone) throws IOException {
        // Asking for a code first makes the server record one in server.codes, which the login
        // request then sends back.
        ShowHttpApi.post("getVerifyCode", ShowHttpApi.params("phone", phone));
        String answer = ShowHttpApi.post("login", ShowHttpApi.params("phone", phone, "code", server.codes.get(phone)));
        // The login answer's data is stored in LoginCache, after which the cached user is the
        // signed-in one.
        LoginCache.getInstance().doLogin(LoginCache.loginInfoWrap(
                JSON.parseObject(answer).getObject("data", ResponseEntity_New.LoginResponse.class)));
    }

    /** Creates and shows the activity of intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The intent must name its component explicitly; the activity class is loaded from that
        // name.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types text into the EditInfoDialog shown under tag and submits it. */
    static void editDialog(FragmentManager manager, String tag, String text) {
        // The dialog must already be shown under tag, since a missing fragment gives null here.
        View dialog = manager.findFragmentByTag(tag).getView();
        ((EditText) dialog.findViewById(R.id.yi_dialog_input)).setText(text);
        click(dialog.findViewById(R.id.yi_dialog_submit));
    }
}
