/*
 * Runs a phone-number login screen: the user enters a number, asks for a verification code, then
 * submits the number and the code. getVerifyCode checks the number, starts a countdown on the
 * resend button and sends the code request. A background Timer posts a message each second to
 * timeHandler, which decrements the shared count and updates the button on the main thread.
 * onLoginClick sends the login request, and loginHandler stores the result in LoginCache and then
 * either opens the personal-info activity or posts a LoginSuccessEvent. onDestroy removes pending
 * tip callbacks and cancels the timer.
 */
package com.nornerel.music.fragment.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.nornerel.music.R;
import com.nornerel.music.activities.student.PersonalInfoCompleteActivity;
import com.nornerel.music.base.BaseResponse;
import com.nornerel.music.base.FragmentParameter;
import com.nornerel.music.base.RequestHandler;
import com.nornerel.music.base.fragment.AbsFragment;
import com.nornerel.music.cache.LoginCache;
import com.nornerel.music.event.LoginSuccessEvent;
import com.nornerel.music.network.Request_ykb;
import com.nornerel.music.network.ResponseEntity_New;
import com.nornerel.music.util.StringUtil;
import com.nornerel.music.util.UIHelper;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class LoginFragment extends AbsFragment {
    /**
     * Seconds left in the resend countdown. It starts at 60, timeHandler decrements it, and
     * startTimer resets it to 60 only after it has reached 0.
     */
    private int count = 60;

    /**
     * startTimer and lockTask replace these on each countdown start; the task runs on the timer's
     * thread and reaches the UI only through timeHandler.
     */
    private Timer timer;
    private Task task;

    @BindView(R.id.yi_login_tel)
    EditText loginTel;

    @BindView(R.id.yi_verify_btn)
    TextView verifyBtn;

    @BindView(R.id.yi_login_code)
    EditText loginCode;

    @BindView(R.id.yi_login_tips)
    TextView loginTips;

    /**
     * Opens this fragment through UIHelper with the action bar shown.
     */
    public static void launch(Context context) {
        FragmentParameter parameter = new FragmentParameter(LoginFragment.class);
        parameter.setActionBarVisible(true);

        UIHelper.jumpFragment(context, parameter);
    }

    @Override
    protected void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);

        setHomeAsUpEnabled(true);
        setTitleColor(R.color.yc_white);
        setTitle("登录");
        setTitleBarBackground(getColor(R.color.yc_title_bar_bg));
        setHasOptionsMenu(false);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        loginTips.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.yi_login_btn)
    void onLoginClick() {
        showLockLoading("正在登录");
        // The number and code are sent trimmed, while getVerifyCode validates the untrimmed
        // number.
        Request_ykb.login(loginTel.getText().toString().trim(), loginCode.getText().toString().trim(), false, loginHandler);
    }

    /**
     * A null response goes to onFailure with error_no -2, so it ends in a toast; only -20 shows
     * the delayed tip.
     */
    private final RequestHandler loginHandler = new RequestHandler() {
        @Override
        public void onSuccess(BaseResponse response) {
            hideLockLoading();
            if (response == null) {
                onFailure(200, -2, "登录失败，请稍后重新登录!");
                return;
            }
            // If parsing yields null, the only effect is the loading lock hidden above; nothing is
            // cached or posted.
            ResponseEntity_New.LoginResponse entity = JSON.parseObject(response.getData(), ResponseEntity_New.LoginResponse.class);
            if (entity != null) {
                LoginCache.getInstance().doLogin(LoginCache.loginInfoWrap(entity));

                // Login is cached before branching, so both paths leave the user logged in; the
                // event carries userId as a Long.
                if (entity.status == 0) {//需要完善个人信息
                    startActivity(new Intent(getContext(), PersonalInfoCompleteActivity.class));
                } else {
                    EventBus.getDefault().post(new LoginSuccessEvent(Long.valueOf(entity.userId)));
                }
            }
        }

        @Override
        public void onFailure(int statusCode, int error_no, String msg) {
            hideLockLoading();
            // -20 shows the tip for five seconds; every other code, including -2 from a null
            // response, toasts msg.
            if (error_no == -20) {
                showTipsDelayDismiss("登录失败，请稍后重新登录!");
            } else {
                toastMessage(msg);
            }
        }
    };

    @OnClick(R.id.yi_verify_btn)
    void getVerifyCodeClick() {
        getVerifyCode();
    }

    /**
     * An empty field shows one tip. Otherwise the number must be exactly 11 digits with a first
     * digit of 1 to 9: 12345678901 passes, while 0123456789 and 10-digit input fail. The tip is
     * hidden first so an earlier error clears when the number is valid.
     */
    public void getVerifyCode() {
        String tel = loginTel.getText().toString();
        if (StringUtil.isNotEmpty(tel)) {
            Pattern pattern = Pattern.compile("^[1-9][0-9]{10}$");
            Matcher matcher = pattern.matcher(tel);
            loginTips.setVisibility(View.INVISIBLE);
            if (matcher.matches()) {
                startTimer();
                // The countdown starts before the request, so the button stays disabled for the
                // full countdown whether the request succeeds or fails.
                Request_ykb.getVerifyCode(tel, getVerifyCodeHandler);
            } else {
                loginTips.setVisibility(View.VISIBLE);
                loginTips.setText("请输入正确的手机号码");
                return;
            }
        } else {
            loginTips.setVisibility(View.VISIBLE);
            loginTips.setText("请输入手机号码");
            return;
        }
    }

    // 获取验证码请求回调
    private final RequestHandler getVerifyCodeHandler = new RequestHandler() {
        // A null response is turned into a failure with -2, and onFailure then shows both a toast
        // of msg and the delayed tip.
        @Override
        public void onSuccess(BaseResponse response) {
            if (response == null) {
                onFailure(200, -2, "获取验证码失败，请稍后重新获取!");
                return;
            }
            toastMessage("验证码已成功发送到您的手机，请查收");
        }

        @Override
        public void onFailure(int statusCode, int error_no, String msg) {
            toastMessage(msg);

            showTipsDelayDismiss("获取验证码失败，请稍后重新获取!");
        }
    };

    private Handler tipsHandler = new Handler();

    /**
     * Shows tips and clears it 5000 ms later via tipsHandler; onDestroy removes any pending clear
     * before the view goes away.
     */
    private void showTipsDelayDismiss(String tips) {
        loginTips.setVisibility(View.VISIBLE);
        loginTips.setText(tips);
        tipsHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loginTips.setText("");
                loginTips.setVisibility(View.INVISIBLE);
            }
        }, 5000);
    }


    /**
     * Bound to the Looper of the thread that creates the fragment, so messages from the Timer
     * thread are handled there. Each what=1 message decrements count: from 60 the first shows
     * (59秒) and disables the button. When count reaches 0, the timer is cancelled, the button is
     * re-enabled and its text becomes 重新发送.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                count--;
                if (count != 0) {
                    verifyBtn.setText("(" + count + "秒)");
                    verifyBtn.setEnabled(false);
                } else {
                    timer.cancel();
                    verifyBtn.setEnabled(true);
                    verifyBtn.setText("重新发送");
                }
            }
        }
    };

    private void startTimer() {
        // A daemon timer, so its thread does not keep the process alive. An earlier one ends first.
        if (timer != null) timer.cancel();
        timer = new Timer(true);
        // A nonzero count (60 on first use, or the remaining seconds on a restart) continues from
        // its value, and one what=1 message is sent at once besides the task's own first run. A
        // count of 0 is reset to 60 before the task is scheduled.
        if (count != 0) {
            lockTask();
            Message message = new Message();
            message.what = 1;
            timeHandler.sendMessage(message);
        } else {
            count = 60;
            lockTask();
        }
    }

    /**
     * Cancels any previous task and schedules a new one on the current timer at 0 ms delay and a
     * 1000 ms period; it does nothing if no timer exists yet. A TimerTask cannot be scheduled
     * twice, hence the new instance each time.
     */
    public void lockTask() {
        if (timer != null) {
            if (task != null) {
                task.cancel();
            }
            task = new Task();
            timer.schedule(task, 0, 1000);
        }
    }

    /**
     * Runs on the Timer thread and only sends a what=1 message, leaving every UI change to
     * timeHandler.
     */
    class Task extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            timeHandler.sendMessage(message);
        }
    }

    @Override
    public void onDestroy() {
        // Pending tip-clear runnables are removed before tipsHandler is dropped, and the timer is
        // cancelled so no further ticks are posted.
        tipsHandler.removeCallbacksAndMessages(null);
        tipsHandler = null;
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
