/*
 * Sets up a swipeable pager of 200 HrMeasureFragment pages under a sliding tab strip, each tab
 * titled with its zero-padded index. init fills the page list and the title array in step. It then
 * gives the pager an adapter backed by the child fragment manager and links the tab strip to the
 * pager.
 */
package com.mitario.bracelet.home.history.sleep;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.fragment.BaseFragment;
import com.mitario.bracelet.home.fragment.measure.HrMeasureFragment;

import java.util.ArrayList;

public class SleepDayHistoryFragment extends BaseFragment {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.stb_title)
    SlidingTabLayout stb_title;
    private String[] mTitles;
    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private int position;
    @Override
    protected void init() {
        // Clearing first keeps the page count at 200 if init runs again on the same instance.
        mFragments.clear();
        mTitles = new String[200];
        for (int i = 0; i < 200; i++) {
            mFragments.add(new HrMeasureFragment());
            //用来显示在tab上的标题
            mTitles[i] = String.format("%03d",i);

        }
        // The child fragment manager scopes the pages to this fragment rather than to its
        // activity.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        stb_title.setViewPager(viewPager);
    }
    private void onPageSelect(int position) {
    }
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_sleep_day_history;
    }
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
