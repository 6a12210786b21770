/*
 * Connects a MineFragment to the views of its inflated layout. The constructor looks up each
 * required id under the source view and stores typed references in the fragment's fields. It also
 * attaches debounced click listeners that all forward to the single target.onClick, which must
 * tell the views apart by id. Views that only receive clicks are kept only in this object's
 * private View fields, because unbind needs them to detach their listeners. Construction runs on
 * the UI thread once the layout exists, and unbind works only once, clearing the fragment's fields
 * and the listeners.
 */
package com.nornerel.music.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.R;
import com.nornerel.music.view.badge.BadgeTextView;
import com.nornerel.music.widget.switchbutton.SwitchButton;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here is how unbind detects a repeated call.
   */
  private MineFragment target;

  /**
   * Every id looked up here must exist in source, or the lookup fails at once with the quoted
   * description naming the field or method; a missing view therefore shows up at bind time rather
   * than as a later null.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // One local is reused for every lookup, so each value is copied into a private field before it
    // is overwritten, which lets unbind reach the view again.
    View view;
    view = Utils.findRequiredView(source, R.id.yi_mine_avatar, "field 'myAvatar' and method 'onClick'");
    // castView checks the found view against SimpleDraweeView, so a layout that puts another
    // widget type under this id fails here.
    target.myAvatar = Utils.castView(view, R.id.yi_mine_avatar, "field 'myAvatar'", SimpleDraweeView.class);
    avatarView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before doClick runs. The listener
    // closes over the constructor parameter, not the field, so it keeps calling the fragment until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_mine_name, "field 'myName' and method 'onClick'");
    target.myName = Utils.castView(view, R.id.yi_mine_name, "field 'myName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and cast in one call and get no listener, so they need no
    // private View field.
    target.teacherFlag = Utils.findRequiredViewAsType(source, R.id.yi_teacher_flag, "field 'teacherFlag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yi_user_info, "field 'myInfo' and method 'onClick'");
    target.myInfo = Utils.castView(view, R.id.yi_user_info, "field 'myInfo'", TextView.class);
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // dynamicView is stored as a plain View, so no type check is made for it.
    target.dynamicView = Utils.findRequiredView(source, R.id.yi_dynamic, "field 'dynamicView'");
    target.myPostCount = Utils.findRequiredViewAsType(source, R.id.yi_my_post_count, "field 'myPostCount'", TextView.class);
    target.myCmtCount = Utils.findRequiredViewAsType(source, R.id.yi_my_cmt_count, "field 'myCmtCount'", TextView.class);
    target.myClubCount = Utils.findRequiredViewAsType(source, R.id.yi_my_club_count, "field 'myClubCount'", TextView.class);
    target.myAskCount = Utils.findRequiredViewAsType(source, R.id.yi_my_ask_count, "field 'myAskCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yi_my_ask, "field 'myAsk' and method 'onClick'");
    target.myAsk = Utils.castView(view, R.id.yi_my_ask, "field 'myAsk'", RelativeLayout.class);
    askView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pushBtn = Utils.findRequiredViewAsType(source, R.id.yi_push_enabled, "field 'pushBtn'", SwitchButton.class);
    target.focusCount = Utils.findRequiredViewAsType(source, R.id.yi_focus_count, "field 'focusCount'", TextView.class);
    target.fansCount = Utils.findRequiredViewAsType(source, R.id.yi_fans_count, "field 'fansCount'", TextView.class);
    target.versionBagde = Utils.findRequiredViewAsType(source, R.id.yi_version_badge, "field 'versionBagde'", BadgeTextView.class);
    target.askBadge = Utils.findRequiredViewAsType(source, R.id.yi_ask_badge, "field 'askBadge'", BadgeTextView.class);
    // From here on the views have a click handler but no fragment field; the private field is
    // their only reference.
    view = Utils.findRequiredView(source, R.id.yi_focus, "method 'onClick'");
    focusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_fans, "method 'onClick'");
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_my_post, "method 'onClick'");
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_my_cmt, "method 'onClick'");
    cmtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_my_club, "method 'onClick'");
    clubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_find, "method 'onClick'");
    findView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_about_us, "method 'onClick'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_feedback, "method 'onClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls this.target before anything else, so a second call reaches the exception instead of
   * clearing twice; it releases fifteen fragment fields and thirteen listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myAvatar = null;
    target.myName = null;
    target.teacherFlag = null;
    target.myInfo = null;
    target.dynamicView = null;
    target.myPostCount = null;
    target.myCmtCount = null;
    target.myClubCount = null;
    target.myAskCount = null;
    target.myAsk = null;
    target.pushBtn = null;
    target.focusCount = null;
    target.fansCount = null;
    target.versionBagde = null;
    target.askBadge = null;

    // Removing each listener drops the anonymous object that holds the fragment, so a view that
    // outlives this binding no longer calls into it; the view field is then nulled too.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    askView.setOnClickListener(null);
    askView = null;
    focusView.setOnClickListener(null);
    focusView = null;
    fansView.setOnClickListener(null);
    fansView = null;
    postView.setOnClickListener(null);
    postView = null;
    cmtView.setOnClickListener(null);
    cmtView = null;
    clubView.setOnClickListener(null);
    clubView = null;
    findView.setOnClickListener(null);
    findView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }

  /**
   * Views kept only for unbind; the constructor assigns them, and unbind sets them back to null.
   */
  private View avatarView;

  private View nameView;

  private View infoView;

  private View askView;

  private View focusView;

  private View fansView;

  private View postView;

  private View cmtView;

  private View clubView;

  private View findView;

  private View aboutUsView;

  private View feedbackView;

  private View shareView;
}
