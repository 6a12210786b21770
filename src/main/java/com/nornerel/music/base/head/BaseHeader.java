/*
 * Builds a header view from a layout resource chosen by the subclass and attaches it to a list or
 * container. Each instantiate method, and onCreateView through onCreate, stores the context and
 * inflater, inflates the layout without attaching it, binds views with ButterKnife, then runs
 * onPrepare and setListener. The attachToParent overloads add that view to a ListView, a ViewGroup
 * or a BaseQuickAdapter, and share the isAttached flag to avoid adding it twice. onDestroy drops
 * the view and context and clears the flag.
 */
package com.nornerel.music.base.head;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nornerel.music.base.fragment.AbsFragment;

public abstract class BaseHeader {

    /**
     * Null until inflation runs and again after onDestroy; the setText, findViewById,
     * setVisibility and setEnabled helpers all read it directly.
     */
    protected View mContentView;

    protected LayoutInflater mLayoutInflater;

    protected Context mContext;

    private AbsFragment mFragment;

    /**
     * One flag serves all three attachToParent overloads, so after attaching to a ListView, a
     * later ViewGroup call is skipped.
     */
    private boolean isAttached = false;

    private View attachedView;

    public void instantiateActivity(@NonNull Context mContext) {
        // Unlike the other entry points, this one leaves attachedView unset.
        onCreate(mContext, null);
    }

    public void instantiateView(@NonNull View attachedView) {
        this.attachedView = attachedView;
        onCreate(attachedView.getContext(), null);
    }

    public void instantiateView(@NonNull RecyclerView attachedView) {
        this.attachedView = attachedView;
        // The RecyclerView goes in as the inflation parent so its layout params apply, while
        // attachToRoot stays false and the view is not added yet.
        onCreate(attachedView.getContext(), attachedView);
    }

    public void instantiate(@NonNull AbsFragment mFragment) {
        this.mFragment = mFragment;
        // The fragment's activity becomes the context, so the fragment must already have one.
        onCreate(this.mFragment.getActivity(), null);
    }

    public void bindFragment(AbsFragment mFragment) {
        this.mFragment = mFragment;
    }

    public void onCreate(Context mContext, ViewGroup parent) {
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(this.mContext);
        onCreateView(mLayoutInflater, parent);
    }

    public void onCreate(Context mContext) {
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(this.mContext);
        onCreateView(mLayoutInflater, null);
    }

    /**
     * Always inflates with attachToRoot false, so the returned root is the layout itself and is
     * free to be added later by attachToParent.
     */
    protected final View onCreateView(final LayoutInflater inflater, ViewGroup parent) {
        mContentView = onCreateView(inflater, parent, false);
        // Binding follows the assignment to mContentView and precedes onViewCreated, so onPrepare
        // and setListener can use bound fields.
        ButterKnife.bind(this, mContentView);
        onViewCreated(mContentView);
        return mContentView;
    }

    /**
     * Subclasses may override this to inflate differently; by default it uses the id from
     * inflateViewId.
     */
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        int inflateViewId = inflateViewId();
        return inflater.inflate(inflateViewId, container, attachToRoot);
    }

    /**
     * onPrepare runs before setListener, so listeners see prepared views.
     */
    protected void onViewCreated(View rootView) {
        onPrepare();
        setListener();
    }

    public void onPrepare() {
    }

    public void onLoadData() {

    }

    public abstract int inflateViewId();

    protected void setListener() {

    }

    public void attachToParent(ListView parent) {

        if (parent == null) {
            return;
        }
        if (getContentView() != null && !isAttached) {
            // Passing false for isSelectable makes the header row not selectable in the list.
            parent.addHeaderView(getContentView(), null, false);
            isAttached = true;
        }
    }

    public void attachToParent(ViewGroup parent) {

        if (parent == null) {
            return;
        }
        if (getContentView() != null && !isAttached) {
            parent.addView(getContentView());
            isAttached = true;
        }
    }

    public void attachToParent(BaseQuickAdapter adapter) {

        if (adapter == null) {
            return;
        }
        // re-add when the adapter has lost its headers, even if attached before
        if (getContentView() != null && (!isAttached || adapter.getHeaderLayoutCount() == 0)) {
            // a header still held by an earlier adapter's header layout leaves it first
            if (getContentView().getParent() != null) ((ViewGroup) getContentView().getParent()).removeView(getContentView());
            adapter.addHeaderView(getContentView());
            isAttached = true;
        }
    }

    public final Context getContext() {
        return mContext;
    }

    public final AbsFragment getFragment() {
        return mFragment;
    }

    public final View getAttachedView() {
        return attachedView;
    }

    public View getContentView() {
        return mContentView;
    }

    /**
     * Returns null when the stored context is not an Activity, such as an application context.
     */
    protected Activity getActivity() {
        if (mContext instanceof Activity) {
            return (Activity) mContext;
        }
        return null;
    }

    public void setText(@IdRes int resId, CharSequence s) {
        AbsFragment.setText(mContentView, resId, s);
    }

    protected <T extends View> T findViewById(@IdRes int resId) {
        // A wrong T fails with ClassCastException where the result is used.
        return mContentView.findViewById(resId);
    }

    public void setText(@IdRes int resId, @StringRes int strResId) {
        AbsFragment.setText(mContentView, resId, strResId);
    }

    public void setVisibility(@IdRes int resId, int visibility) {
        // A missing id is ignored and nothing changes.
        View view = mContentView.findViewById(resId);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setEnabled(@IdRes int resId, boolean enable) {
        View view = mContentView.findViewById(resId);
        if (view != null) {
            view.setEnabled(enable);
        }
    }

    public boolean isAttached() {
        return isAttached;
    }

    /**
     * Resetting isAttached lets a re-created view be attached again. mFragment and attachedView are
     * kept, and the view helpers must not be called after this.
     */
    public void onDestroy() {
        // Clearing the flag together with the view means isAttached() reports false until a new
        // view is attached.
        mContentView = null;
        mLayoutInflater = null;
        mContext = null;
        isAttached = false;
    }
}
