/*
 * Connects ChooseSongFragment's three view fields to the inflated layout and sends taps on the
 * submit button and on the selected-count area to its onClick. unbind clears the fields and
 * removes both listeners.
 */
package com.nornerel.music.fragment.club.audition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornerel.music.R;
import com.nornerel.music.view.StateImageView;
import com.nornerel.music.widget.StateLinearLayout;

public class ChooseSongFragment_ViewBinding implements Unbinder {
    private ChooseSongFragment target;

    /**
     * Views kept only so unbind can detach their listeners.
     */
    private View view7f090427;
    private View view7f090088;

    @UiThread
    public ChooseSongFragment_ViewBinding(final ChooseSongFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception when the id is absent or the view has the
        // wrong type.
        target.stateView =
                Utils.findRequiredViewAsType(source, R.id.yi_club_choose_state, "field 'stateView'", StateImageView.class);
        target.countView =
                Utils.findRequiredViewAsType(source, R.id.yi_club_choose_count, "field 'countView'", TextView.class);
        // Found once and used twice, cast into the submitButton field and given a click listener.
        view = Utils.findRequiredView(source, R.id.yi_club_submit, "field 'submitButton' " +
                "and method 'onClick'");
        target.submitButton =
                Utils.castView(view, R.id.yi_club_submit, "field 'submitButton'", StateLinearLayout.class);
        view7f090427 = view;
        // DebouncingOnClickListener drops clicks that come in rapid succession, so a double tap
        // calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yi_selected, "method 'onClick'");
        view7f090088 = view;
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
        ChooseSongFragment target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stateView = null;
        target.countView = null;
        target.submitButton = null;

        // Clearing the listeners stops the views from keeping a reference to the fragment.
        view7f090427.setOnClickListener(null);
        view7f090427 = null;
        view7f090088.setOnClickListener(null);
        view7f090088 = null;
    }
}
