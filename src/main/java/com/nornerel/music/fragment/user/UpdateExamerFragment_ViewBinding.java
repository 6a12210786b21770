/*
 * Connects UpdateExamerFragment to its layout: the constructor fills the fragment's two TextView
 * fields and gives three clickable views listeners that forward to target.onClick. The clickable
 * views are kept in fields so unbind can detach their listeners and drop every reference.
 */
package com.nornerel.music.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornerel.music.R;

public class UpdateExamerFragment_ViewBinding implements Unbinder {
  private UpdateExamerFragment target;

  /**
   * Holds a clickable view only so unbind can remove its listener; the fragment has no field for
   * it.
   */
  private View view2131297086;

  private View view2131297084;

  private View view2131296901;

  @UiThread
  public UpdateExamerFragment_ViewBinding(final UpdateExamerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing from the layout or has
    // another type, rather than leaving a null field.
    target.examYearTextView = Utils.findRequiredViewAsType(source, R.id.yi_exam_year, "field 'examYearTextView'", TextView.class);
    target.examProvinceTextView = Utils.findRequiredViewAsType(source, R.id.yi_exam_province, "field 'examProvinceTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yi_exam_year_container, "method 'onClick'");
    view2131297086 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on a row or the apply
    // button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_exam_province_container, "method 'onClick'");
    view2131297084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_apply_btn, "method 'onClick'");
    view2131296901 = view;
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
    UpdateExamerFragment target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examYearTextView = null;
    target.examProvinceTextView = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the fragment.
    view2131297086.setOnClickListener(null);
    view2131297086 = null;
    view2131297084.setOnClickListener(null);
    view2131297084 = null;
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
  }
}
