/*
 * Attaches ModifySelfIntroduceActivity's six annotated fields to its layout and sends taps on the
 * back arrow and the confirm text to the activity's onClick. unbind undoes this once: it nulls
 * each field, removes both listeners, and throws if called again.
 */
package com.nornerel.music.activities.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornerel.music.R;

public class ModifySelfIntroduceActivity_ViewBinding implements Unbinder {
  private ModifySelfIntroduceActivity target;

  /**
   * Only the two views that carry listeners are held, so that unbind can detach them.
   */
  private View titleReturnClick;
  private View tvSettingsClick;

  @UiThread
  public ModifySelfIntroduceActivity_ViewBinding(ModifySelfIntroduceActivity target) {
    // Searches the window decor view, which needs the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifySelfIntroduceActivity_ViewBinding(final ModifySelfIntroduceActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_return, "field 'iv_title_return' and method 'onClick'");
    target.iv_title_return = Utils.castView(view, R.id.iv_title_return, "field 'iv_title_return'", ImageView.class);
    titleReturnClick = view;
    // Each listener passes on the clicked view itself, so the activity's switch on getId tells the
    // back arrow from the confirm text.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_settings = Utils.findRequiredViewAsType(source, R.id.iv_settings, "field 'iv_settings'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_settings, "field 'tv_settings' and method 'onClick'");
    target.tv_settings = Utils.castView(view, R.id.tv_settings, "field 'tv_settings'", TextView.class);
    tvSettingsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    // The counter field is filled from the yi_text_count_tips id, whose name differs from the
    // field's name. A missing id or a view that is not a TextView fails here, with the field named
    // in the message.
    target.txtCountTips = Utils.findRequiredViewAsType(source, R.id.yi_text_count_tips, "field 'txtCountTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifySelfIntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind hits the check above and throws.
    this.target = null;

    target.tv_title_name = null;
    target.iv_title_return = null;
    target.iv_settings = null;
    target.tv_settings = null;
    target.et_input = null;
    target.txtCountTips = null;

    titleReturnClick.setOnClickListener(null);
    titleReturnClick = null;
    tvSettingsClick.setOnClickListener(null);
    tvSettingsClick = null;
  }
}
