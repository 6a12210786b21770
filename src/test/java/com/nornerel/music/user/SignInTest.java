/*
 * Tests for the login page. Before each test a stub server starts, and the page is opened from a
 * plain activity through LoginFragment.launch. login() fills the phone and code, taps the login
 * button, and waits until the given condition reports that the page has answered. The test object
 * itself subscribes to LoginSuccessEvent on EventBus, but only loginAnswers registers it, so
 * events fill only there.
 */
package com.nornerel.music.user;

import static com.nornerel.music.user.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nornerel.music.R;
import com.nornerel.music.TestServer;
import com.nornerel.music.activities.common.ReuseActivity;
import com.nornerel.music.activities.student.PersonalInfoCompleteActivity;
import com.nornerel.music.cache.LoginCache;
import com.nornerel.music.event.LoginSuccessEvent;
import com.nornerel.music.fragment.user.LoginFragment;
import com.nornerel.music.stub.server.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The login page, opened by LoginFragment.launch. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private StubServer server;
    private Activity from;
    private ReuseActivity page;
    /**
     * Collected by onEvent while the test is registered on EventBus.
     */
    private final List<LoginSuccessEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        events.add(event);
    }

    @Before
    public void openLogin() throws Exception {
        server = TestServer.start();
        from = Robolectric.buildActivity(Activity.class).setup().get();
        LoginFragment.launch(from);
        page = Screens.open(shadowOf(from).getNextStartedActivity());
    }

    @After
    public void stop() {
        server.stop();
    }

    private TextView view(int id) {
        return page.findViewById(id);
    }

    private void login(String phone, String code, BooleanSupplier answered) throws InterruptedException {
        ((EditText) view(R.id.yi_login_tel)).setText(phone);
        ((EditText) view(R.id.yi_login_code)).setText(code);
        click(view(R.id.yi_login_btn));
        // The answer arrives after the click returns, so the caller's condition decides when the
        // page has answered.
        TestServer.await(answered);
    }

    @Test
    public void newUserGetsCodeSignsInAndCompletesProfile() throws Exception {
        ((EditText) view(R.id.yi_login_tel)).setText("13712345678");
        click(view(R.id.yi_verify_btn));
        TestServer.await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("验证码已成功发送到您的手机，请查收", ShadowToast.getTextOfLatestToast());
        // Once a code has been sent, the button shows a countdown such as "(59秒)" and stays
        // disabled.
        assertTrue(view(R.id.yi_verify_btn).getText().toString().matches("\\(5\\d秒\\)"));
        assertFalse(view(R.id.yi_verify_btn).isEnabled());

        // server.codes holds the code just sent. A new user is taken to
        // PersonalInfoCompleteActivity and gets a default name from the phone's last four digits,
        // so 13712345678 becomes 用户5678.
        login("13712345678", server.codes.get("13712345678"), () -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(PersonalInfoCompleteActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals("用户5678", com.nornerel.music.cache.UserInfoCache.getInstance().getUserBase().getName());
    }

    /** The phone must be 11 digits not starting with 0 before a code is asked for. */
    @Test
    public void phoneIsCheckedBeforeAskingForACode() {
        // An empty phone gets its own tip. Ten digits, a leading 0, and a leading space that makes
        // 12 characters each get the "correct number" tip, since the input is not trimmed.
        String[][] cases = {{"", "请输入手机号码"}, {"1380000000", "请输入正确的手机号码"},
                {"03800000000", "请输入正确的手机号码"}, {" 13800000001", "请输入正确的手机号码"}};
        for (String[] c : cases) {
            ((EditText) view(R.id.yi_login_tel)).setText(c[0]);
            click(view(R.id.yi_verify_btn));
            assertEquals(c[1], view(R.id.yi_login_tips).getText().toString());
            assertEquals(View.VISIBLE, view(R.id.yi_login_tips).getVisibility());
        }
        // None of the rejected numbers reached the server.
        assertTrue(server.codes.isEmpty());
    }

    /** A known user posts LoginSuccessEvent; -20 shows the tip for 5 s; other errors toast. */
    @Test
    public void loginAnswers() throws Exception {
        EventBus.getDefault().register(this);
        // Putting the code straight into server.codes skips the code request.
        server.codes.put("13800000002", "123456");
        login("13800000002", "123456", () -> !events.isEmpty());
        EventBus.getDefault().unregister(this);
        assertEquals(2, events.get(0).getUserId());
        assertTrue(LoginCache.getInstance().isLogin());

        server.codes.put("13800000003", "123456");
        // Phone 13800000003 gets the failing answer. idleFor moves the main looper's clock 5
        // seconds ahead, so the delayed hide runs without real waiting.
        login("13800000003", "123456", () -> view(R.id.yi_login_tips).getVisibility() == View.VISIBLE);
        assertEquals("登录失败，请稍后重新登录!", view(R.id.yi_login_tips).getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals(View.INVISIBLE, view(R.id.yi_login_tips).getVisibility());

        // A code that does not match the one stored for 13800000001 ends in a toast instead of the
        // tip.
        login("13800000001", "000000", () -> ShadowToast.shownToastCount() > 0);
        assertEquals("验证码错误，请重新获取", ShadowToast.getTextOfLatestToast());
    }
}
