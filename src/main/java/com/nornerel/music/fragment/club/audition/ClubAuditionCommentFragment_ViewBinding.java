/*
 * Binds ClubAuditionCommentFragment's view fields to the inflated layout and sends taps on five
 * views to its single onClick. Some views are bound only as fields, some only for clicks, and four
 * buttons get both a field and a listener from a single lookup. unbind nulls every field, removes
 * every listener and refuses to run twice.
 */
package com.nornerel.music.fragment.club.audition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornerel.music.R;
import com.nornerel.music.view.BarLoadingView;
import com.nornerel.music.view.MyLyricView;
import com.nornerel.music.view.MyScrollView;
import com.nornerel.music.widget.club.ClubMemberSongTaskScorePanelItemView;

/**
 * Every field assignment reaches into the target directly, so those fields must not be private.
 */
public class ClubAuditionCommentFragment_ViewBinding implements Unbinder {
    private ClubAuditionCommentFragment target;

    /**
     * One retained view per click binding, five in all, kept so unbind can remove each listener.
     */
    private View view7f09032e;
    private View view7f090333;
    private View view7f090332;
    private View view7f090334;
    private View view7f09012e;

    /**
     * Any required id missing from the layout, or bound to a view of the wrong type, makes this
     * constructor throw.
     */
    @UiThread
    public ClubAuditionCommentFragment_ViewBinding(final ClubAuditionCommentFragment target, View source) {
        this.target = target;

        View view;
        target.scrollView =
                Utils.findRequiredViewAsType(source, R.id.yi_scroll, "field 'scrollView'", MyScrollView.class);
        // content uses findRequiredView without a type, so it is bound as a plain View and needs
        // no cast.
        target.content =
                Utils.findRequiredView(source, R.id.yi_content_container, "field 'content'");
        target.songName =
                Utils.findRequiredViewAsType(source, R.id.yi_song_name, "field 'songName'", TextView.class);
        target.lyricView =
                Utils.findRequiredViewAsType(source, R.id.yi_song_lyric, "field 'lyricView'", MyLyricView.class);
        target.lyricLoading =
                Utils.findRequiredViewAsType(source, R.id.yi_lyric_loading, "field 'lyricLoading'", BarLoadingView.class);
        target.songProgressText =
                Utils.findRequiredViewAsType(source, R.id.yi_song_progress_text, "field 'songProgressText'", TextView.class);
        target.songRemarkView =
                Utils.findRequiredViewAsType(source, R.id.yi_song_remark, "field 'songRemarkView'", TextView.class);
        target.durationView =
                Utils.findRequiredViewAsType(source, R.id.yi_song_duration, "field 'durationView'", TextView.class);
        target.songMemberIndicatorText =
                Utils.findRequiredViewAsType(source, R.id.yi_song_member_count, "field 'songMemberIndicatorText'", TextView.class);
        // The view is looked up once, cast to ImageButton for songPreBtn and given the click
        // listener, so the field and the listener always refer to the same view.
        view = Utils.findRequiredView(source, R.id.yi_song_pre_btn, "field 'songPreBtn' " +
                "and method 'onClick'");
        target.songPreBtn =
                Utils.castView(view, R.id.yi_song_pre_btn, "field 'songPreBtn'", ImageButton.class);
        view7f09032e = view;
        // All five listeners call the same onClick, which has to tell the views apart by id.
        // DebouncingOnClickListener drops taps that come in rapid succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The next-song button is wired the same way as the previous-song button above it.
        view = Utils.findRequiredView(source, R.id.yi_song_next_btn, "field 'songNextBtn' " +
                "and method 'onClick'");
        target.songNextBtn =
                Utils.castView(view, R.id.yi_song_next_btn, "field 'songNextBtn'", ImageButton.class);
        view7f090333 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The member previous and next buttons follow the same pattern, each stored in its own
        // retained view for unbind.
        view = Utils.findRequiredView(source, R.id.yi_member_pre_btn, "field 'memberPreBtn' " +
                "and method 'onClick'");
        target.memberPreBtn =
                Utils.castView(view, R.id.yi_member_pre_btn, "field 'memberPreBtn'", ImageButton.class);
        view7f090332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yi_member_next_btn, "field 'memberNextBtn' " +
                "and method 'onClick'");
        target.memberNextBtn =
                Utils.castView(view, R.id.yi_member_next_btn, "field 'memberNextBtn'", ImageButton.class);
        view7f090334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The score panel is found by type only and gets no click handling.
        target.songTaskScorePanelItemView =
                Utils.findRequiredViewAsType(source, R.id.yi_song_evaluate,
                "field 'songTaskScorePanelItemView'", ClubMemberSongTaskScorePanelItemView.class);
        // reScorebtn is bound to the bottom menu bar container as a plain View, while the click
        // listener below sits on a different id, the bottom menu button.
        target.reScorebtn =
                Utils.findRequiredView(source, R.id.yi_club_bottom_menu_bar, "field 'reScorebtn'");
        // Bound only for clicks, with no field on the target; the retained view is its only
        // reference here.
        view = Utils.findRequiredView(source, R.id.yi_club_bottom_menu_btn, "method " +
                "'onClick'");
        view7f09012e = view;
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
        ClubAuditionCommentFragment target = this.target;
        // target is cleared first, so a repeated unbind throws instead of touching fields that
        // were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the fragment's references to its views once the layout is
        // released.
        target.scrollView = null;
        target.content = null;
        target.songName = null;
        target.lyricView = null;
        target.lyricLoading = null;
        target.songProgressText = null;
        target.songRemarkView = null;
        target.durationView = null;
        target.songMemberIndicatorText = null;
        target.songPreBtn = null;
        target.songNextBtn = null;
        target.memberPreBtn = null;
        target.memberNextBtn = null;
        target.songTaskScorePanelItemView = null;
        target.reScorebtn = null;

        // Each listener is removed before its view reference is dropped, so no view keeps calling
        // onClick on the fragment after unbind.
        view7f09032e.setOnClickListener(null);
        view7f09032e = null;
        view7f090333.setOnClickListener(null);
        view7f090333 = null;
        view7f090332.setOnClickListener(null);
        view7f090332 = null;
        view7f090334.setOnClickListener(null);
        view7f090334 = null;
        view7f09012e.setOnClickListener(null);
        view7f09012e = null;
    }
}
