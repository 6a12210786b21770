/*
 * Checks the header paging rules without a server: GridViewPager splitting an adapter into pages
 * of two, and RecommendHeaderView looping its teacher pages and moving its dot indicator.
 * recommend builds a HomeRecommend with an empty promotion and the requested number of named
 * teachers. Each bindingData call replaces the header's data, so the order of binds within a test
 * matters. Private indicator state is read by reflection.
 */
package com.nornerel.music.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ArrayAdapter;

import com.nornerel.music.R;
import com.nornerel.music.data.entity.common.HomeRecommend;
import com.nornerel.music.fragment.Screens;
import com.nornerel.music.view.DotSquareIndicatorView;
import com.nornerel.music.widget.GridViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The paging rules of the home header: two cells a page, looped with copies at both ends. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

  private static HomeRecommend recommend(int teachers) {
    HomeRecommend recommend = new HomeRecommend();
    recommend.setPromotion(new HomeRecommend.Promotion());
    List<HomeRecommend.RecommendTeacher> list = new ArrayList<>();
    for (int i = 0; i < teachers; i++) {
      // Every teacher gets BaseInfo and TeacherInfo objects, so binding has both to read, and a
      // name set from its index.
      HomeRecommend.RecommendTeacher teacher = new HomeRecommend.RecommendTeacher();
      teacher.setBaseInfo(new HomeRecommend.BaseInfo());
      teacher.getBaseInfo().setName("老师" + i);
      teacher.setTeacherInfo(new HomeRecommend.TeacherInfo());
      list.add(teacher);
    }
    recommend.setRecommendTeacherList(list);
    return recommend;
  }

  private static int selected(DotSquareIndicatorView indicator) {
    return ReflectionHelpers.getField(indicator, "selectIndex");
  }

  @Test
  public void gridPagerPutsTwoItemsOnAPage() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    GridViewPager pager = new GridViewPager(activity, null);
    pager.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c", "d", "e")));
    assertEquals(2, pager.getColumnNumber());
    // Five items in pages of two give three pages: [a,b], [c,d] and [e].
    assertEquals(3, pager.getAdapter().getCount());
    activity.setContentView(pager);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, pager.getChildCount());  // pages 0 and 1 are made around the current one
  }

  @Test
  public void teacherPagerLoopsAndMovesItsIndicator() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    RecommendHeaderView header = new RecommendHeaderView();
    header.instantiateActivity(activity);
    ViewPager pager = header.getContentView().findViewById(R.id.head_teacher);
    DotSquareIndicatorView indicator = header.getContentView().findViewById(R.id.head_teacher_indicator);

    // 6 teachers after a bind of 3: [4,5] [0,1] [2,3] [4,5] [0,1], starting on the first real page
    header.bindingData(recommend(3));
    // The bind of 3 comes first so that its looping is shown to stop acting once the bind of 6
    // replaces it.
    header.bindingData(recommend(6));
    assertEquals(5, pager.getAdapter().getCount());
    assertEquals(1, pager.getCurrentItem());
    // Three real pages give three dots; the copies at each end add none.
    assertEquals(3, ReflectionHelpers.<Integer>getField(indicator, "dotCount").intValue());
    pager.setCurrentItem(0, false);
    // Leading copy 0 shows the last real page, so dot 2 is selected; trailing copy 4 shows the
    // first, dot 0.
    assertEquals(2, selected(indicator));
    pager.setCurrentItem(4, false);
    assertEquals(0, selected(indicator));
    // a swipe that settles on real page 3 stays there: the bind of 3 (2 pages) no longer acts
    pager.setCurrentItem(3, false);
    Screens.settle(pager);
    assertEquals(3, pager.getCurrentItem());

    // two teachers make one page with no indicator; none hide the section
    header.bindingData(recommend(2));
    // Two teachers fit on one page, so no copies are added and the count is 1.
    assertEquals(1, pager.getAdapter().getCount());
    assertEquals(View.GONE, indicator.getVisibility());
    header.bindingData(recommend(4));
    assertEquals(View.VISIBLE, indicator.getVisibility());
    header.bindingData(recommend(0));
    assertEquals(View.GONE, header.getContentView().findViewById(R.id.yi_teacher_container).getVisibility());
  }
}
