/*
 * Connects a TrainFragment to its inflated layout. The constructor, run by ButterKnife.bind, finds
 * fourteen required views and stores them, typed, in the fragment's fields. It then attaches a
 * debounced click listener to each of the five row containers, forwarding to target.onClick. Those
 * containers have no field in the fragment, so this class keeps them in private View fields for
 * unbind, which works once and clears the fourteen fields and the five listeners.
 */
package com.nornerel.music.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornerel.music.R;

public class TrainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null to refuse a second call.
   */
  private TrainFragment target;

  /**
   * Each lookup fails at once if its id is missing from source or, for typed lookups, if the view
   * is not of the requested class, and the quoted description appears in the error.
   */
  @UiThread
  public TrainFragment_ViewBinding(TrainFragment target, View source) {
    this.target = target;

    View view;
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    target.iv_title_return = Utils.findRequiredViewAsType(source, R.id.iv_title_return, "field 'iv_title_return'", ImageView.class);
    target.iv_settings = Utils.findRequiredViewAsType(source, R.id.iv_settings, "field 'iv_settings'", ImageView.class);
    target.tv_settings = Utils.findRequiredViewAsType(source, R.id.tv_settings, "field 'tv_settings'", TextView.class);
    target.lv_solfege = Utils.findRequiredViewAsType(source, R.id.lv_solfege, "field 'lv_solfege'", LinearLayout.class);
    target.lv_accompany = Utils.findRequiredViewAsType(source, R.id.lv_accompany, "field 'lv_accompany'", LinearLayout.class);
    target.lv_listening = Utils.findRequiredViewAsType(source, R.id.lv_listening, "field 'lv_listening'", LinearLayout.class);
    target.lv_theory = Utils.findRequiredViewAsType(source, R.id.lv_theory, "field 'lv_theory'", LinearLayout.class);
    target.lv_knowledge = Utils.findRequiredViewAsType(source, R.id.lv_knowledge, "field 'lv_knowledge'", LinearLayout.class);
    target.tv_solfege_time = Utils.findRequiredViewAsType(source, R.id.tv_solfege_time, "field 'tv_solfege_time'", TextView.class);
    target.tv_accompany_time = Utils.findRequiredViewAsType(source, R.id.tv_accompany_time, "field 'tv_accompany_time'", TextView.class);
    target.tv_listening_time = Utils.findRequiredViewAsType(source, R.id.tv_listening_time, "field 'tv_listening_time'", TextView.class);
    target.tv_theory_time = Utils.findRequiredViewAsType(source, R.id.tv_theory_time, "field 'tv_theory_time'", TextView.class);
    target.tv_knowledge_time = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_time, "field 'tv_knowledge_time'", TextView.class);
    // The rl_ ids are clickable containers separate from the lv_ rows bound above; their clicks
    // reach TrainFragment.onClick, which picks the training type from the id.
    view = Utils.findRequiredView(source, R.id.rl_solfege, "method 'onClick'");
    solfegeView = view;
    // The listener captures the constructor's target parameter, so it keeps forwarding until
    // unbind detaches it; DebouncingOnClickListener suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_accompany, "method 'onClick'");
    accompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_listening, "method 'onClick'");
    listeningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_theory, "method 'onClick'");
    theoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_knowledge, "method 'onClick'");
    knowledgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears this.target first, so a second call throws; afterwards any fragment code that reads one
   * of these fields sees null.
   */
  @Override
  @CallSuper
  public void unbind() {
    TrainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_name = null;
    target.iv_title_return = null;
    target.iv_settings = null;
    target.tv_settings = null;
    target.lv_solfege = null;
    target.lv_accompany = null;
    target.lv_listening = null;
    target.lv_theory = null;
    target.lv_knowledge = null;
    target.tv_solfege_time = null;
    target.tv_accompany_time = null;
    target.tv_listening_time = null;
    target.tv_theory_time = null;
    target.tv_knowledge_time = null;

    // Removing the listeners cuts the link from each view back to the fragment through the
    // anonymous objects, and nulling the fields releases the views themselves.
    solfegeView.setOnClickListener(null);
    solfegeView = null;
    accompanyView.setOnClickListener(null);
    accompanyView = null;
    listeningView.setOnClickListener(null);
    listeningView = null;
    theoryView.setOnClickListener(null);
    theoryView = null;
    knowledgeView.setOnClickListener(null);
    knowledgeView = null;
  }

  /**
   * Set in the constructor and read only by unbind; they are the only references this class keeps
   * to the clickable containers.
   */
  private View solfegeView;

  private View accompanyView;

  private View listeningView;

  private View theoryView;

  private View knowledgeView;
}
