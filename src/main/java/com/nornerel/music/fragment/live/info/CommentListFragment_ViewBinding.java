/*
 * Connects CommentListFragment's view fields to the views found under the given root, and clears
 * them again on unbind.
 */
package com.nornerel.music.fragment.live.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornerel.music.R;
import com.nornerel.music.widget.refreshview.XRefreshView;

/**
 * Binds the refresh view, the comment list and the comment button.
 */
public class CommentListFragment_ViewBinding implements Unbinder {
  private CommentListFragment target;

  @UiThread
  public CommentListFragment_ViewBinding(CommentListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks each id up under source and casts the view, failing when it is
    // missing or of another type; the quoted text names the field in that failure.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.yi_live_detail_cmt_refresh_view, "field 'refreshView'", XRefreshView.class);
    target.commentListView = Utils.findRequiredViewAsType(source, R.id.yi_live_detail_comment_lv, "field 'commentListView'", ListView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.yi_cmt_text_btn, "field 'commentView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListFragment target = this.target;
    // unbind works only once: target is set to null first, so a second call throws. Setting the
    // fields to null drops the fragment's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
    target.commentListView = null;
    target.commentView = null;
  }
}
