/*
 * Hosts the day, week and month temperature history fragments in one container and swaps between
 * them from a radio group. switchFragment hides every visible fragment and adds or shows the
 * chosen one, tagging new ones with their simple class name. getFragmentInstance looks up that tag
 * first, so after recreation loadPages and onRestoreInstanceState reuse the manager's existing
 * fragments instead of making duplicates. onSaveInstanceState records the shown fragment's class
 * and container id, and onRestoreInstanceState shows that fragment again if it comes back hidden.
 */
package com.mitario.bracelet.home.history.temp;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.mitario.bracelet.R;
import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.base.title.TitleBar;

import java.util.List;

/**
 * 更多的历史数据页面：体温历史数据
 */
public class TempHistoryActivity extends BaseActivity {

  @BindView(R.id.more_title_btns)
  RadioGroup radioGroup;
  @BindView(R.id.tb_title)
  TitleBar tb_title;

  /**
   * Last fragment passed to switchFragment; onSaveInstanceState saves its class name.
   */
  private Fragment mLastFragment;
  private TempHistoryOfDayFragment tempHistoryOfDayFragment = null;
  private TempHistoryOfWeekFragment tempHistoryOfWeekFragment = null;
  private TempHistoryOfMonthFragment tempHistoryOfMonthFragment = null;
  /**
   * Container id for the fragments; switchFragment replaces it with its layout argument.
   */
  private int layoutId =R.id.contentlayout;

  @Override
  protected void init() {
    tb_title.setTitle(R.string.more_temp);
    loadPages();
    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than the three buttons change nothing.
        switch (checkedId) {
          case R.id.day_btn:
            switchFragment(tempHistoryOfDayFragment, layoutId);
            break;
          case R.id.week_btn:
            switchFragment(tempHistoryOfWeekFragment, layoutId);
            break;
          case R.id.month_btn:
            switchFragment(tempHistoryOfMonthFragment, layoutId);
            break;
        }
      }
    });

    // The day page is shown first.
    switchFragment(tempHistoryOfDayFragment, layoutId);
  }

  private void loadPages() {
    if(tempHistoryOfDayFragment==null)
      tempHistoryOfDayFragment = (TempHistoryOfDayFragment) getFragmentInstance(TempHistoryOfDayFragment.class);
    if(tempHistoryOfWeekFragment==null)
      tempHistoryOfWeekFragment = (TempHistoryOfWeekFragment) getFragmentInstance(TempHistoryOfWeekFragment.class);
    if(tempHistoryOfMonthFragment == null)
      tempHistoryOfMonthFragment = (TempHistoryOfMonthFragment) getFragmentInstance(TempHistoryOfMonthFragment.class);
  }

  protected void switchFragment(Fragment fragment, @IdRes int layout) {
    FragmentManager fragmentManager = this.getSupportFragmentManager();
    // A layout id of zero or less skips the whole switch and leaves mLastFragment and layoutId
    // unchanged.
    if (fragmentManager != null && layout > 0) {
      mLastFragment = fragment;
      layoutId = layout;
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      // With a null fragment, which getFragmentInstance returns when creation fails, an empty
      // transaction is committed.
      if (fragment != null) {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
          // Hides every visible fragment, the chosen one included; the show below, in the same
          // transaction, leaves the chosen one visible.
          for (Fragment added : fragments) {
            if (!added.isHidden()) {
              fragmentTransaction.hide(added);
            }
          }
        }
        if (!fragment.isAdded()) {
          // The tag is the key getFragmentInstance searches for later.
          fragmentTransaction.add(layout, fragment, fragment.getClass().getSimpleName());
        } else {
          fragmentTransaction.show(fragment);
        }
      }
      fragmentTransaction.commit();
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Nothing is saved until a fragment has been switched in.
    if (mLastFragment!=null) {
      outState.putString("fragment", mLastFragment.getClass().getName());
      outState.putInt("layoutId", layoutId);
    }
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);

    String fragmentName = savedInstanceState.getString("fragment");
    // isEmpty covers both a missing key and an empty name.
    if (!TextUtils.isEmpty(fragmentName)) {
      try {
        mLastFragment = getFragmentInstance(Class.forName(fragmentName));
        // Only a hidden fragment is switched back in; one that is already visible is left as the
        // manager restored it.
        if (mLastFragment.isHidden() )  {
          switchFragment(mLastFragment, savedInstanceState.getInt("layoutId"));
        }
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Returns the fragment tagged with the class's simple name if the manager has one. Otherwise it
   * returns a new instance from the public no-argument constructor, or null if that fails.
   */
  protected Fragment getFragmentInstance(Class clazz) {
    final Fragment tagged = getSupportFragmentManager().findFragmentByTag(clazz.getSimpleName());
    if (tagged != null) {
      return tagged;
    } else {
      Fragment fragment = null;
      try {
        fragment = (Fragment) clazz.newInstance();
      } catch (InstantiationException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
      return fragment;
    }
  }

  @Override
  protected int setLayoutId() {
    return R.layout.activity_more_heart_blood;
  }
}
