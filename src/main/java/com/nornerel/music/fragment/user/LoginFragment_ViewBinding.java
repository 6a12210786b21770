/*
 * Binds LoginFragment's phone field, code field, tip text and verify button, and routes clicks
 * through debouncing listeners: the verify button calls getVerifyCodeClick and the login button
 * calls onLoginClick. The verify button is both stored on the fragment and listened to, while the
 * login button is only listened to. unbind clears the four fragment fields and both listeners, and
 * throws if called twice.
 */
package com.nornerel.music.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornerel.music.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View view2131297622;

  private View view2131297239;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.loginTel = Utils.findRequiredViewAsType(source, R.id.yi_login_tel, "field 'loginTel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.yi_verify_btn, "field 'verifyBtn' and method 'getVerifyCodeClick'");
    // One lookup serves both the field and the click handler; castView fails if the view is not a
    // TextView.
    target.verifyBtn = Utils.castView(view, R.id.yi_verify_btn, "field 'verifyBtn'", TextView.class);
    view2131297622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCodeClick();
      }
    });
    target.loginCode = Utils.findRequiredViewAsType(source, R.id.yi_login_code, "field 'loginCode'", EditText.class);
    target.loginTips = Utils.findRequiredViewAsType(source, R.id.yi_login_tips, "field 'loginTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yi_login_btn, "method 'onLoginClick'");
    view2131297239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // Guards against a second unbind, which would otherwise fail on the null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginTel = null;
    target.verifyBtn = null;
    target.loginCode = null;
    target.loginTips = null;

    // Listeners are removed before the references are dropped, so the views stop pointing back at
    // the fragment.
    view2131297622.setOnClickListener(null);
    view2131297622 = null;
    view2131297239.setOnClickListener(null);
    view2131297239 = null;
  }
}
