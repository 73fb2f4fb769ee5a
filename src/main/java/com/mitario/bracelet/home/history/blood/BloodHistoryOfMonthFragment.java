/*
 * Shows blood-pressure history with one month per page. loadData asks BloodServiceImpl for the
 * user's monthly totals and builds a tab title and a page fragment for each month. init then hands
 * these to a ViewPager and its sliding tab strip. Selecting a page pushes that month's totals and
 * a per-day chart into its fragment. Titles, pages and totals are filled by loadData before the
 * adapter is created, a delayed post then opens the last month, and with no data a single blank
 * page is shown with nothing loaded into it.
 */
package com.mitario.bracelet.home.history.blood;

import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.ys.module.log.LogUtils;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.fragment.BaseFragment;
import com.mitario.bracelet.baseimpl.OnPageChangeListenerImpl;
import com.mitario.bracelet.databaseMoudle.blood.BloodServiceImpl;
import com.mitario.bracelet.databaseMoudle.blood.DbCountBloodBean;
import com.mitario.bracelet.databaseMoudle.util.DateTimeUtils;
import com.mitario.bracelet.utils.UserUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BloodHistoryOfMonthFragment extends BaseFragment {

    @BindView(R.id.stb_title)
    SlidingTabLayout stb_title;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private MyPagerAdapter mAdapter;
    private String[] mTitles;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /*选择的月*/
    private int selectIndex;

    @Override
    protected void init() {
        // Cleared so that a second call to init does not append another full set of pages to the
        // list kept from the previous call.
        mFragments.clear();
        loadData();
        // Created only after loadData, because getCount and getPageTitle read mFragments and
        // mTitles, and mTitles is still null before loadData runs.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        stb_title.setViewPager(viewPager, mTitles);

        // Each page change, by swipe or by tab tap, fills the newly shown page with its month's
        // data.
        viewPager.addOnPageChangeListener(new OnPageChangeListenerImpl() {
            @Override
            public void onPageSelected(int position) {
                onPageSelect(position);
            }
        });

        // Runs 200 ms later, after init has returned. With one page, page 0 is already current, so
        // selecting it fires no page change and onPageSelect is called directly. With several
        // pages selectIndex is above 0, so switching the tab changes the page and the listener
        // does the loading.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTitles.length == 1) {
                    onPageSelect(selectIndex);
                } else {
                    stb_title.setCurrentTab(selectIndex);
                }
            }
        }, 200);
    }

    /**
     * Serves pages straight from mFragments and mTitles, so both must have the same length
     * whenever the pager asks.
     */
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

    /**
     * 加载所有的月集合数据
     * 1、不记录年份，初始化默认的.
     */
    private void loadData() {
        dbCountBloodBeanList.clear();
        // Each bean holds one month's totals, and its year and month index drive both the tab
        // title and the later daily chart.
        List<DbCountBloodBean> monthCountData = BloodServiceImpl.getInstance().getMonthCountData(UserUtils.getUserId());
        // mTitles, mFragments and dbCountBloodBeanList must stay aligned by index, because
        // onPageSelect uses one position for all three.
        if (monthCountData != null && monthCountData.size() > 0) {
            List<String> titleList = new ArrayList<>();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
            for (DbCountBloodBean dbCountBloodBean : monthCountData) {
                String dateString = DateTimeUtils.getFirstDayOfMonth(dbCountBloodBean.getYear(), dbCountBloodBean.getMonthIndex());// 获取本年本月的第一天
                Date firstDay = DateTimeUtils.parserFromStr("yyyy-MM-dd", dateString); //第一天
                // Titles take the yyyy-MM form of the month's first day.
                titleList.add(dateFormat.format(firstDay));
                // mFragments.size() equals the loop position here, because init cleared the list,
                // so each page is registered under its own index.
                mFragments.add(pagerPage(viewPager, mFragments.size(), BloodDataShowFragment.newInstance(2)));
            }
            mTitles = titleList.toArray(new String[titleList.size()]);
            // The last month in the service's list is opened first; with three months selectIndex
            // is 2.
            selectIndex = titleList.size() - 1;
            dbCountBloodBeanList.addAll(monthCountData);
        } else {
            // No data gives one blank-titled placeholder page and an empty dbCountBloodBeanList, so
            // onPageSelect stops at its guard.
            mTitles = new String[]{""};
            mFragments.add(pagerPage(viewPager, mFragments.size(), BloodDataShowFragment.newInstance(2)));
        }
    }

    private void onPageSelect(int position) {
        if (dbCountBloodBeanList == null || dbCountBloodBeanList.size() < 1) {
            LogUtils.e("没有血压数据");
            return;
        }
        // The cast needs the page stored at this index by pagerPage to be a BloodDataShowFragment.
        BloodDataShowFragment fragment = (BloodDataShowFragment) mFragments.get(position);
        DbCountBloodBean dbCountBloodBean = dbCountBloodBeanList.get(position);
        fragment.updateShowAvgMaxMin(dbCountBloodBean);
        loadChartViewData(fragment, position);
    }

    private void loadChartViewData(BloodDataShowFragment fragment, int position) {
        DbCountBloodBean monthCountBean = dbCountBloodBeanList.get(position);
        if (monthCountBean == null) {
            return;
        }
        String strDate = DateTimeUtils.getFirstDayOfMonth(monthCountBean.getYear(), monthCountBean.getMonthIndex());// 获取本年本月的第一天
        Date dateFisrtDay = DateTimeUtils.parserFromStr("yyyy-MM-dd", strDate); //第一天
        // dayCount gives both the number of points and the axis length passed on; a 30-day month
        // yields x values 0 to 29.
        int dayCount = DateTimeUtils.getYearMonthAndDayCount(monthCountBean.getYear(), monthCountBean.getMonthIndex());//根据这一天计算所有天数
        List<Entry> low = new ArrayList<>();
        List<Entry> high = new ArrayList<>();
        LogUtils.e("天数:" + dayCount);
        // One database lookup per day. A day with no record is plotted as 0 on both lines, so each
        // line keeps exactly one point per day.
        for (int i = 1; i <= dayCount; i++) {
            Date date = DateTimeUtils.getTheDayAfterDate(dateFisrtDay, i - 1);
            String nowDate = DateTimeUtils.formatDate("yyyy-MM-dd", date);
            DbCountBloodBean dbCountBloodBean = BloodServiceImpl.getInstance().getDayCountData(UserUtils.getUserId(), nowDate);
            if (dbCountBloodBean == null) {
                low.add(new Entry(i - 1, 0));
                high.add(new Entry(i - 1, 0));
            } else {
                low.add(new Entry(i - 1, dbCountBloodBean.getAvgL()));
                high.add(new Entry(i - 1, dbCountBloodBean.getAvgH()));
            }
        }
        // The high line is passed before the low one, and the maximum comes from the month bean
        // rather than from the daily points.
        fragment.setChartViewData(new LineDataSet(high, ""), new LineDataSet(low, ""), monthCountBean.getMaxH(), dayCount);
    }

    /**
     * Built on the thread that creates the fragment, so the delayed selection in init runs on that
     * same thread.
     */
    private Handler handler = new Handler();

    /**
     * Filled only by loadData, in the same order as the pages.
     */
    private List<DbCountBloodBean> dbCountBloodBeanList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_blood_day_history;
    }
}
