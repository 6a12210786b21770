/*
 * Wires a TrainingFragment to its layout. The constructor looks up the banner and six container
 * views in the given root view and stores the banner on the fragment. It gives each container a
 * debouncing click listener that passes the clicked view to the fragment's single onClick. The
 * containers are kept in fields so unbind can detach their listeners later. unbind must follow the
 * constructor and may run only once, because a second call finds target null and throws.
 */
package com.nornerel.music.fragment.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornerel.music.R;
import com.youth.banner.Banner;

public class TrainingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which also marks the binding as cleared.
   */
  private TrainingFragment target;

  /**
   * Held only so unbind can remove the listener from the solfege container; the five View fields
   * below do the same for the other containers.
   */
  private View view2131297437;

  private View view2131296887;

  private View view2131297190;

  private View view2131297533;

  private View view2131297170;

  private View view2131297067;

  @UiThread
  public TrainingFragment_ViewBinding(final TrainingFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if source lacks the view, so a layout missing any of
    // these ids fails here at bind time.
    target.banner = Utils.findRequiredViewAsType(source, R.id.yi_training_banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.yi_solfege_container, "method 'onClick'");
    view2131297437 = view;
    // The debouncing listener ignores a click that comes too soon after another, so a rapid double
    // tap reaches onClick once; the fragment can tell the six containers apart only by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_accompany_container, "method 'onClick'");
    view2131296887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_listening_container, "method 'onClick'");
    view2131297190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_theory_container, "method 'onClick'");
    view2131297533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_knowledge_container, "method 'onClick'");
    view2131297170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_distinguish_container, "method 'onClick'");
    view2131297067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingFragment target = this.target;
    // A second unbind throws here instead of hitting the already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's banner reference keeps the fragment from holding on to a view it no
    // longer uses.
    target.banner = null;

    // Removing each listener drops the listener's hold on the fragment before the view reference
    // is cleared.
    view2131297437.setOnClickListener(null);
    view2131297437 = null;
    view2131296887.setOnClickListener(null);
    view2131296887 = null;
    view2131297190.setOnClickListener(null);
    view2131297190 = null;
    view2131297533.setOnClickListener(null);
    view2131297533 = null;
    view2131297170.setOnClickListener(null);
    view2131297170 = null;
    view2131297067.setOnClickListener(null);
    view2131297067 = null;
  }
}
