/*
 * Connects HomeFragment to its inflated layout. The constructor fills the avatar, title, menu,
 * loading page, list, refresh view, view switcher and floating button fields from the given root.
 * It gives the avatar, the menu, the floating button and the avatar container a debouncing click
 * listener that calls the fragment's onClick. unbind nulls every one of those fields, detaches all
 * four listeners and throws if it is called again.
 */
package com.nornerel.music.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.R;
import com.nornerel.music.view.LoadingPage;
import com.nornerel.music.widget.refreshview.XRefreshView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each View field here keeps a view that received a listener, so that unbind can detach it.
   */
  private View view2131296931;

  private View view2131297257;

  private View view2131297105;

  private View view2131296932;

  /**
   * Has to run on the UI thread, and it throws IllegalStateException naming the field when an id
   * is missing or has the wrong type.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The avatar is looked up as a plain View so that the same instance both gets the listener and
    // fills the typed field.
    view = Utils.findRequiredView(source, R.id.yi_avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.id.yi_avatar, "field 'avatar'", SimpleDraweeView.class);
    view2131296931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title, loading page, list, refresh view and view switcher are bound as fields only,
    // without click handling.
    target.title = Utils.findRequiredViewAsType(source, R.id.yi_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yi_menu, "field 'menu' and method 'onClick'");
    target.menu = Utils.castView(view, R.id.yi_menu, "field 'menu'", ImageView.class);
    view2131297257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loadingPage = Utils.findRequiredViewAsType(source, R.id.yi_loading_page, "field 'loadingPage'", LoadingPage.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.yi_list, "field 'listView'", ListView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.yi_refresh_view, "field 'refreshView'", XRefreshView.class);
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.yi_reuse_switcher, "field 'viewSwitcher'", ViewSwitcher.class);
    view = Utils.findRequiredView(source, R.id.yi_float_btn, "field 'floatBtn' and method 'onClick'");
    target.floatBtn = Utils.castView(view, R.id.yi_float_btn, "field 'floatBtn'", ImageView.class);
    view2131297105 = view;
    // The debounce ignores a second tap that arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The avatar container only gets a listener and has no field, so onClick can see a tap from
    // either the avatar or its container.
    view = Utils.findRequiredView(source, R.id.yi_avatar_container, "method 'onClick'");
    view2131296932 = view;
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
    HomeFragment target = this.target;
    // After a first unbind, target is null and any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the fragment cannot reach these views after unbinding.
    target.avatar = null;
    target.title = null;
    target.menu = null;
    target.loadingPage = null;
    target.listView = null;
    target.refreshView = null;
    target.viewSwitcher = null;
    target.floatBtn = null;

    // Removing the listeners drops each one's captured reference to the fragment.
    view2131296931.setOnClickListener(null);
    view2131296931 = null;
    view2131297257.setOnClickListener(null);
    view2131297257 = null;
    view2131297105.setOnClickListener(null);
    view2131297105 = null;
    view2131296932.setOnClickListener(null);
    view2131296932 = null;
  }
}
