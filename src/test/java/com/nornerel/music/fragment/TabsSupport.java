package com.nornerel.music.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nornerel.music.activities.common.ReuseActivity;
import com.nornerel.music.base.ReuseActivityHelper;
import com.nornerel.music.cache.LoginCache;
import com.nornerel.music.network.ResponseEntity_New;
import com.nornerel.music.network.ShowHttpApi;
import com.nornerel.music.stub.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared steps of the tab, discover and me tests: sign in on the server stand-in, follow the
 * pages the app starts, read texts.
 */
final class TabsSupport {
  private TabsSupport() {
  }

  /** Signs in through the stand-in's verify code and login, as LoginFragment does. */
  static void signIn(StubServer server, String phone) throws Exception {
    ShowHttpApi.post("getVerifyCode", ShowHttpApi.params("phone", phone));
    String answer = ShowHttpApi.post("login", ShowHttpApi.params("phone", phone, "code", server.codes.get(phone), "bind", false));
    ResponseEntity_New.LoginResponse login = JSON.parseObject(JSON.parseObject(answer).getString("data"), ResponseEntity_New.LoginResponse.class);
    LoginCache.getInstance().doLogin(LoginCache.loginInfoWrap(login));
  }

  /** The fragment class that the next started generic host would show, or null. */
  static String nextPage(Activity from) {
    Intent intent = shadowOf(from).peekNextStartedActivity();
    return intent == null ? null : intent.getStringExtra(ReuseActivityHelper.EXTRA_FRAGMENT);
  }

  static String nextPage() {
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    return intent == null ? null : intent.getStringExtra(ReuseActivityHelper.EXTRA_FRAGMENT);
  }

  /** Starts the next generic host that from started and returns its fragment. */
  static Fragment openNext(Activity from) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    ReuseActivity host = Robolectric.buildActivity(ReuseActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return host.getSupportFragmentManager().getFragments().get(0);
  }

  /** Opens a fragment in the generic host, as UIHelper.jumpFragment does. */
  static Fragment open(com.nornerel.music.base.FragmentParameter parameter) {
    Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    com.nornerel.music.util.UIHelper.jumpFragment(from, parameter);
    return openNext(from);
  }

  static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /** A click through ButterKnife's debouncing listener, which comes back on the next loop. */
  static void click(View view) throws Exception {
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }
}
