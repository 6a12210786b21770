/*
 * Switches among four tab fragments in one container: a button click finds its index and calls
 * selectTab, which hides the other tabs, marks only the chosen button selected, and adds or shows
 * the fragment tagged "tab" plus the index. The shown index is saved under "main.tab" so it can be
 * restored after recreation.
 */
package com.nornerel.music.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.nornerel.music.R;
import com.nornerel.music.activities.common.BaseActivity;
import com.nornerel.music.fragment.FoundFragment;
import com.nornerel.music.fragment.MineFragment;
import com.nornerel.music.fragment.TrainFragment;
import com.nornerel.music.fragment.home.HomeFragment;

/**
 * The launcher: four tabs (home, training, discover, me) under one container. A tab's fragment is
 * added the first time it is chosen and then hidden and shown, so it keeps its state; choosing the
 * current tab again asks it to refresh.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Tab fragments that refresh when their tab is chosen again.
   */
  public interface IMainTabFragment {
    void onRefreshFragment();
  }

  /**
   * The two arrays are parallel: index i pairs a button with its fragment class, and the same
   * index is the tag suffix, so both must keep the same order and length.
   */
  private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_train, R.id.main_tab_found, R.id.main_tab_mine};
  private static final Class<?>[] TAB_FRAGMENTS = {HomeFragment.class, TrainFragment.class, FoundFragment.class, MineFragment.class};

  /**
   * -1 means no tab is shown yet, so the first selectTab never takes the refresh branch.
   */
  private int currentTab = -1;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_main;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutId());
    for (int id : TAB_IDS) {
      findViewById(id).setOnClickListener(this);
    }
    // After recreation the saved index is used, and the fragment manager has already restored the
    // tab fragments, so selectTab finds them by tag and shows them instead of adding new ones.
    selectTab(savedInstanceState == null ? 0 : savedInstanceState.getInt("main.tab"));
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("main.tab", currentTab);
  }

  @Override
  public void onClick(View v) {
    for (int i = 0; i < TAB_IDS.length; i++) {
      if (TAB_IDS[i] == v.getId()) {
        selectTab(i);
      }
    }
  }

  private void selectTab(int index) {
    FragmentManager manager = getSupportFragmentManager();
    Fragment target = manager.findFragmentByTag("tab" + index);
    // Choosing the tab already shown only asks its fragment to refresh, if it implements
    // IMainTabFragment, and runs no transaction.
    if (index == currentTab) {
      if (target instanceof IMainTabFragment) {
        ((IMainTabFragment) target).onRefreshFragment();
      }
      return;
    }
    FragmentTransaction transaction = manager.beginTransaction();
    for (int i = 0; i < TAB_IDS.length; i++) {
      Fragment fragment = manager.findFragmentByTag("tab" + i);
      if (fragment != null && i != index) {
        transaction.hide(fragment);
      }
      findViewById(TAB_IDS[i]).setSelected(i == index);
    }
    if (target == null) {
      transaction.add(R.id.main_tab_container, Fragment.instantiate(this, TAB_FRAGMENTS[index].getName()), "tab" + index);
    } else {
      transaction.show(target);
    }
    transaction.commit();
    currentTab = index;
  }
}
