/*
 * Drives a page through the app's generic host the way the app opens it. open builds a plain
 * activity and asks UIHelper.jumpFragment to start a host for PageFragment with a name and a
 * visible action bar. It then builds ReuseActivity from the intent that was started, and idles the
 * main looper so the fragment's setup runs. The test checks the title bar text, and that both the
 * title bar's back view and the system back finish the host.
 */
package com.nornerel.music.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.nornerel.music.R;
import com.nornerel.music.activities.common.ReuseActivity;
import com.nornerel.music.base.fragment.AbsFragment;
import com.nornerel.music.util.UIHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameTest {

  /**
   * A minimal page: its title comes from the "name" entry of its parameters and it asks the frame
   * for an up arrow, so title and back come from the frame alone.
   */
  public static class PageFragment extends AbsFragment {
    private String name;

    @Override
    protected int getContentView() {
      return 0;
    }

    @Override
    protected void parserParams(Bundle args) {
      name = args.getString("name");
    }

    @Override
    protected void initWidgets() {
      setTitle(name);
      setHomeAsUpEnabled(true);
    }
  }

  private ReuseActivity open() {
    Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    FragmentParameter parameter = new FragmentParameter(PageFragment.class);
    Bundle params = new Bundle();
    params.putString("name", "测试页");
    parameter.setParams(params);
    parameter.setActionBarVisible(true);
    UIHelper.jumpFragment(from, parameter);
    Intent intent = shadowOf(from).getNextStartedActivity();
    ReuseActivity host = Robolectric.buildActivity(ReuseActivity.class, intent).setup().get();
    // Runs what the host queued on the main looper before any view is read.
    shadowOf(Looper.getMainLooper()).idle();
    return host;
  }

  @Test
  public void jumpFragmentShowsThePageWithItsTitleBarAndGoesBack() {
    ReuseActivity host = open();
    assertEquals("测试页", ((TextView) host.findViewById(R.id.frame_title_text)).getText().toString());
    host.findViewById(R.id.frame_title_back).performClick();
    assertTrue(host.isFinishing());

    // A second host is opened because the first is already finishing; this one is closed with the
    // system back instead.
    host = open();
    host.onBackPressed();
    assertTrue(host.isFinishing());
  }
}
