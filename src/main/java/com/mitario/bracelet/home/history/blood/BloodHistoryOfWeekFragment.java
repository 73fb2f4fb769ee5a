/*
 * Shows blood-pressure history with one week per page. loadData fetches the user's weekly totals
 * from BloodServiceImpl and adds a start/end title and a page fragment for each week. init gives
 * these to a ViewPager with a sliding tab strip, and each page selection loads that week's totals
 * and a seven-point daily chart into the page. Titles, pages and totals are filled in one pass
 * before the adapter exists, a delayed post then opens the last week, and with no weekly data a
 * single untitled page is shown and left empty.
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

public class BloodHistoryOfWeekFragment extends BaseFragment {

    @BindView(R.id.stb_title)
    SlidingTabLayout stb_title;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private MyPagerAdapter mAdapter;
    private String[] mTitles;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /*选择的周*/
    private int selectIndex;

    @Override
    protected void init() {
        // Prevents a repeated init from doubling the pages, since the list field outlives each
        // call.
        mFragments.clear();
        loadData();
        // Must follow loadData, since the adapter and the tab strip read mTitles and mFragments,
        // which loadData fills.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        stb_title.setViewPager(viewPager, mTitles);

        // Every page change, whether by swipe or by tab tap, loads the data for the chosen week.
        viewPager.addOnPageChangeListener(new OnPageChangeListenerImpl() {
            @Override
            public void onPageSelected(int position) {
                onPageSelect(position);
            }
        });

        // Posted 200 ms ahead, after init returns. A single page is already current and would
        // trigger no page-change event, so onPageSelect is called directly. Otherwise selectIndex
        // is above 0, and switching the tab fires the listener.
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
     * Page count comes from mFragments and titles from mTitles, so the two must match in length.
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
     * 加载所有的周集合数据
     * 1、不记录周，初始化默认的.
     */
    private void loadData() {
        dbCountBloodBeanList.clear();
        // Each bean carries a year and a week index, which both the title and the daily chart turn
        // into dates.
        List<DbCountBloodBean> weekCountDatas = BloodServiceImpl.getInstance().getWeekCountData(UserUtils.getUserId());
        if (weekCountDatas != null && weekCountDatas.size() > 0) {
            List<String> titleList = new ArrayList<>();
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
            for (DbCountBloodBean weekCountBean : weekCountDatas) {
                /*获取本年本周的第一天*/
                Date date = DateTimeUtils.getWeekFirstDay(weekCountBean.getYear(), weekCountBean.getWeekIndex() + 1);
                /*根据第一天获取到最后一天*/
                Date dateAfterDate = DateTimeUtils.getTheDayAfterDate(date, 6);
                // Joins the week's first and seventh day, each formatted as MM-dd.
                String dateString = dateFormat.format(date) + "/" + dateFormat.format(dateAfterDate); // 格式为开始日期/结束日期
                titleList.add(dateString);
                // The current list size is the index this page will occupy, matching its title and
                // its totals entry.
                mFragments.add(pagerPage(viewPager, mFragments.size(), BloodDataShowFragment.newInstance(1)));
            }
            // mTitles, mFragments and dbCountBloodBeanList must stay aligned by index, because
            // onPageSelect uses one position for all three.
            mTitles = titleList.toArray(new String[titleList.size()]);
            // The last week in the service's list opens first; with five weeks selectIndex is 4.
            selectIndex = titleList.size() - 1;
            dbCountBloodBeanList.addAll(weekCountDatas);
        } else {
            // No data gives one blank-titled placeholder page and an empty dbCountBloodBeanList, so
            // onPageSelect returns early.
            mTitles = new String[]{""};
            mFragments.add(pagerPage(viewPager, mFragments.size(), BloodDataShowFragment.newInstance(1)));
        }
    }

    private void onPageSelect(int position) {
        if (dbCountBloodBeanList == null || dbCountBloodBeanList.size() < 1) {
            LogUtils.e("没有血压数据");
            return;
        }
        // Works only if pagerPage stored a BloodDataShowFragment at this position.
        BloodDataShowFragment fragment = (BloodDataShowFragment) mFragments.get(position);
        DbCountBloodBean dbCountBloodBean = dbCountBloodBeanList.get(position);
        fragment.updateShowAvgMaxMin(dbCountBloodBean);
        loadChartViewData(fragment, position);
    }


    private void loadChartViewData(BloodDataShowFragment fragment, int position) {
        DbCountBloodBean weekCountBean = dbCountBloodBeanList.get(position);
        if (weekCountBean == null) {
            return;
        }
        List<Entry> low = new ArrayList<>();
        List<Entry> high = new ArrayList<>();
        // Seven fixed days starting from the week's first day, with x running 0 to 6; a day with
        // no record is plotted as 0 on both lines.
        for (int i = 0; i < 7; i++) {
            /*获取本年本周的第一天*/
            Date date = DateTimeUtils.getWeekFirstDay(weekCountBean.getYear(), weekCountBean.getWeekIndex() + 1);
            // The week start and the formatter are rebuilt on every pass, and only the offset i
            // changes, so day i is the first day plus i days.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            date = DateTimeUtils.getTheDayAfterDate(date, i);
            String dayString = format.format(date);

            // One database query per day, which is seven for each selected week.
            DbCountBloodBean dbCountBloodBean = BloodServiceImpl.getInstance().getDayCountData(UserUtils.getUserId(), dayString);
            if (dbCountBloodBean == null) {
                low.add(new Entry(i, 0));
                high.add(new Entry(i, 0));
            } else {
                low.add(new Entry(i, dbCountBloodBean.getAvgL()));
                high.add(new Entry(i, dbCountBloodBean.getAvgH()));
            }
        }
        // low.size() is always 7 here, giving the axis length for one week.
        fragment.setChartViewData(new LineDataSet(high, ""), new LineDataSet(low, ""), weekCountBean.getMaxH(), low.size());
    }

    /**
     * Bound to the thread that creates the fragment, where the delayed first selection then runs.
     */
    private Handler handler = new Handler();
    /**
     * Written only by loadData, in page order.
     */
    private List<DbCountBloodBean> dbCountBloodBeanList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_blood_day_history;
    }

}
