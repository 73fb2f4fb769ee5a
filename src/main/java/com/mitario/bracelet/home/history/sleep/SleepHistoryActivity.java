/*
 * Lists a user's recorded sleep days, not counting today, as pager pages, with one
 * SleepDataShowFragment per day and the day's date as its tab title. init sets up the title bar,
 * builds the parallel date, title and page lists in loadData, attaches the adapter and tab strip,
 * and sends page selections to onPageSelect. onPageSelect loads that day's entity from
 * SleepServiceImpl and hands it to the page's fragment. A deferred first selection opens the last
 * page in the list.
 */
package com.mitario.bracelet.home.history.sleep;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.base.title.TitleBar;
import com.mitario.bracelet.baseimpl.OnPageChangeListenerImpl;
import com.mitario.bracelet.databaseMoudle.sleep.DaySleepEntity;
import com.mitario.bracelet.databaseMoudle.sleep.SleepServiceImpl;
import com.mitario.bracelet.debug.DebugDataDetailListActivity;
import com.mitario.bracelet.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class SleepHistoryActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.stb_title)
    SlidingTabLayout stb_title;
    @BindView(R.id.tb_title)
    TitleBar tb_title;
    private String[] mTitles;
    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Full dates in page order; index i matches mFragments and mTitles at i, while the titles hold
     * the dates without their first five characters.
     */
    private List<String> dateList = new ArrayList<>();
    private int selectIndex = 0;
    private Handler handler = new Handler();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_more_sleep;
    }

    @Override
    protected void init() {
        tb_title.setTitle(R.string.more_sleep);
        tb_title.setTitleBg(R.color.sleep_background);
        tb_title.setRightImage(R.mipmap.right_menus);
        tb_title.setRightCallback(new TitleBar.RightCallback() {
            @Override
            public void rightClick(View v) {
                Intent intent = new Intent(SleepHistoryActivity.this, DebugDataDetailListActivity.class);
                intent.putExtra("dataType", 2);
                startActivity(intent);
            }
        });
        // mFragments must be empty before loadData, because the fragment tags it looks up use the
        // list's current size as the page index.
        mFragments.clear();
        loadData();
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        stb_title.setViewPager(viewPager, mTitles);
        viewPager.addOnPageChangeListener(new OnPageChangeListenerImpl() {
            @Override
            public void onPageSelected(int position) {
                onPageSelect(position);
            }
        });

        //初始化第一个tap下面的fragment的数据
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With a single page the pager is already on index 0 and would not report a
                // selection, so onPageSelect is called directly. Otherwise selectIndex is at least
                // 1, and switching to it fires onPageSelected through the listener above, which
                // loads the data.
                if (mTitles.length == 1)
                    onPageSelect(0);
                else
                    stb_title.setCurrentTab(selectIndex);
            }
        }, 300);
    }

    private void loadData() {
        List<DaySleepEntity> sleepEntityList = SleepServiceImpl.getInstance().listUserAllDayDataWithOutToday(UserUtils.getUserId());
        if (sleepEntityList != null && sleepEntityList.size() > 0) {
            List<String> list = new ArrayList<>();
            for (DaySleepEntity entity : sleepEntityList) {
                dateList.add(entity.getDate());
                // Titles drop the first five characters of the date, so each date must be at least
                // five characters long.
                list.add(entity.getDate().substring(5));
                // The pager shows the page it restored under this tag (recreation), so that one is kept.
                Fragment page = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + mFragments.size());
                mFragments.add(page != null ? page : SleepDataShowFragment.newInstance());
            }
            mTitles = list.toArray(new String[list.size()]);
            // The first tab shown is the last entry of the service's list.
            selectIndex = list.size() - 1;
        } else {
            // With no stored days, one untitled page is still added so the pager is not empty;
            // dateList stays empty, so onPageSelect passes no entity to that page.
            mTitles = new String[]{""};
            Fragment page = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + mFragments.size());
            mFragments.add(page != null ? page : SleepDataShowFragment.newInstance());
        }
    }

    private void onPageSelect(int position) {
        // Covers the no-data case, where the single placeholder page has no date behind it.
        if (dateList == null || dateList.size() < 1)
            return;
        String date = dateList.get(position);
        SleepDataShowFragment sleepDataShowFragment = (SleepDataShowFragment) mFragments.get(position);
        // If the service returns null, updateSleepData shows the empty state.
        DaySleepEntity sleepEntity = SleepServiceImpl.getInstance().getDaySleepData(UserUtils.getUserId(), date);
        sleepDataShowFragment.updateSleepData(sleepEntity);
    }

    @Override
    public int initColor() {
        return R.color.sleep_background;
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
