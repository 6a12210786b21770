/*
 * Binds the views of HomeFragment's layout to its fields and sends taps on five views to its
 * single onViewClicked handler. These five are the menu icon, the float button, the two tabs and
 * the avatar container. Each lookup is required, so a layout missing an id or holding a view of
 * another type fails here with the quoted field name in the error. Each view that gets a listener
 * is also stored in a field of this binding. unbind then clears the fragment's fields, detaches
 * those listeners and nulls the stored views. unbind may run once, because the target is nulled
 * first and a second call throws.
 */
package com.nornerel.music.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nornerel.music.widget.refreshview.XRefreshView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.R;
import com.nornerel.music.view.LoadingPage;
import com.nornerel.music.view.TabView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View view2131297257;

  private View view2131297105;

  private View view2131297471;

  private View view2131297472;

  private View view2131296932;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both checks that the id exists and casts to the given class; the
    // quoted text only names the field in the failure message.
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.yi_avatar, "field 'avatarView'", SimpleDraweeView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.yi_title, "field 'titleView'", TextView.class);
    // One lookup serves both the field and the listener: findRequiredView fetches it and castView
    // then checks the type for the field.
    view = Utils.findRequiredView(source, R.id.yi_menu, "field 'pubMenuView' and method 'onViewClicked'");
    target.pubMenuView = Utils.castView(view, R.id.yi_menu, "field 'pubMenuView'", ImageView.class);
    view2131297257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, so the fragment must tell taps apart by the
        // view's id.
        target.onViewClicked(p0);
      }
    });
    target.loadingPage = Utils.findRequiredViewAsType(source, R.id.yi_loading_page, "field 'loadingPage'", LoadingPage.class);
    target.stickTabContainer = Utils.findRequiredViewAsType(source, R.id.yi_tab_container_stick, "field 'stickTabContainer'", LinearLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.yi_refresh_view, "field 'refreshView'", XRefreshView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.yi_list_view, "field 'listView'", RecyclerView.class);
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.yi_reuse_switcher, "field 'viewSwitcher'", ViewSwitcher.class);
    view = Utils.findRequiredView(source, R.id.yi_float_btn, "field 'floatBtn' and method 'onViewClicked'");
    target.floatBtn = Utils.castView(view, R.id.yi_float_btn, "field 'floatBtn'", ImageView.class);
    view2131297105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two tab views here use the _10/_11 ids, so they are separate from any tab views in the
    // header layout.
    view = Utils.findRequiredView(source, R.id.yi_tab_10, "field 'trainingTab' and method 'onViewClicked'");
    target.trainingTab = Utils.castView(view, R.id.yi_tab_10, "field 'trainingTab'", TabView.class);
    view2131297471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_tab_11, "field 'commonTab' and method 'onViewClicked'");
    target.commonTab = Utils.castView(view, R.id.yi_tab_11, "field 'commonTab'", TabView.class);
    view2131297472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar container only gets a click listener; no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.yi_avatar_container, "method 'onViewClicked'");
    view2131296932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target null and throws, so the listeners below are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from keeping the view tree alive after unbinding.
    target.avatarView = null;
    target.titleView = null;
    target.pubMenuView = null;
    target.loadingPage = null;
    target.stickTabContainer = null;
    target.refreshView = null;
    target.listView = null;
    target.viewSwitcher = null;
    target.floatBtn = null;
    target.trainingTab = null;
    target.commonTab = null;

    // Each anonymous listener captures target, so detaching them drops the views' references back
    // to the fragment.
    view2131297257.setOnClickListener(null);
    view2131297257 = null;
    view2131297105.setOnClickListener(null);
    view2131297105 = null;
    view2131297471.setOnClickListener(null);
    view2131297471 = null;
    view2131297472.setOnClickListener(null);
    view2131297472 = null;
    view2131296932.setOnClickListener(null);
    view2131296932 = null;
  }
}
