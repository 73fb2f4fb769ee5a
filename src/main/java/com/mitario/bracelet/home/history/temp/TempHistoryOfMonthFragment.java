/*
 * Shows body-temperature history month by month, as one swipeable page per month that the
 * temperature service reports for the current user. init calls loadData first, which fills the
 * page fragments, tab titles and month records in the same order, then connects the adapter and
 * tab strip to them. Each page selection, whether from a swipe or the delayed first selection,
 * goes through onPageSelect. It sends that month's max, average and min to the page's
 * TempDataShowFragment and then builds a day-by-day line chart. With no month data, one blank page
 * is shown and nothing is sent to it.
 */
package com.mitario.bracelet.home.history.temp;

import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.ys.module.log.LogUtils;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.fragment.BaseFragment;
import com.mitario.bracelet.baseimpl.OnPageChangeListenerImpl;
import com.mitario.bracelet.databaseMoudle.temp.DbCountTempBean;
import com.mitario.bracelet.databaseMoudle.temp.TempServiceImpl;
import com.mitario.bracelet.databaseMoudle.util.DateTimeUtils;
import com.mitario.bracelet.utils.UnitUtils;
import com.mitario.bracelet.utils.UserUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//按月显示体温
public class TempHistoryOfMonthFragment extends BaseFragment {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.stb_title)
    SlidingTabLayout stb_title;
    private MyPagerAdapter mAdapter;
    /**
     * One page per month. Index i here matches mTitles[i] and dbCountTempBeanList[i], and
     * onPageSelect reads all three by the same position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles;
    /**
     * Position selected once the pager is ready: the last month when data exists, otherwise left
     * at 0.
     */
    private int selectIndex;
    /**
     * Used only to post the delayed first selection in init.
     */
    private Handler handler=new Handler();
    /**
     * Month records in the order returned by getMonthCountData, one per page.
     */
    private List<DbCountTempBean> dbCountTempBeanList=new ArrayList<>();
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_temp_day_history;
    }

    @Override
    protected void init() {
        // loadData appends to mFragments, so without this clear a second init would double the
        // pages.
        mFragments.clear();
        // Must run before the adapter and setViewPager, because mTitles stays null until loadData
        // sets it.
        loadData();
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        stb_title.setViewPager(viewPager, mTitles);
        viewPager.addOnPageChangeListener(new OnPageChangeListenerImpl(){
            @Override
            public void onPageSelected(int position) {
                onPageSelect(position);
            }
        });
        // The first selection runs 200 ms after init returns. With a single title the pager is
        // already on index 0, so changing tabs would not fire onPageSelected, and onPageSelect is
        // called directly. With several titles, moving to the last tab fires the listener.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTitles.length==1) {
                    onPageSelect(selectIndex);
                }else {
                    stb_title.setCurrentTab(selectIndex);
                }
            }
        },200);
    }

    private void loadData() {
        dbCountTempBeanList.clear();
        List<DbCountTempBean> countData= TempServiceImpl.getInstance().getMonthCountData(UserUtils.getUserId());
        if (countData!=null&&countData.size()>0) {
            List<String> titleList=new ArrayList<>();
            // Tab titles take the year-month form of each record's month.
            SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM");
            for (DbCountTempBean bean:countData){
                // The first-day string is parsed back into a Date only so it can be formatted with
                // sf.
                Date date=DateTimeUtils.parserFromStr("yyyy-MM-dd",DateTimeUtils.getFirstDayOfMonth(bean.getYear(),bean.getMonthIndex()));
                titleList.add(sf.format(date));
                mFragments.add(pagerPage(viewPager, mFragments.size(), TempDataShowFragment.newInstance(2)));
            }
            mTitles=titleList.toArray(new String[titleList.size()]);
            // Starts on the last record, e.g. three months give titles[0..2] and selectIndex 2.
            selectIndex=titleList.size()-1;
            dbCountTempBeanList.addAll(countData);
        }else{
            // A single empty title and page keep the adapter and tab layout non-empty.
            // dbCountTempBeanList stays empty, so onPageSelect returns early.
            mTitles=new String[]{""};
            mFragments.add(pagerPage(viewPager, mFragments.size(), TempDataShowFragment.newInstance(2)));
        }
    }
    private void onPageSelect(int position) {
        if (dbCountTempBeanList == null||dbCountTempBeanList.size()<1) {
            LogUtils.e("没有体温数据");
            return;
        }
        // The cast holds because loadData only adds TempDataShowFragment.newInstance pages.
        TempDataShowFragment topFragment = (TempDataShowFragment) mFragments.get(position);
        DbCountTempBean dbCountTempBean = dbCountTempBeanList.get(position);
        LogUtils.e("fuck体温数据" + new Gson().toJson(dbCountTempBean));
        // If the record at this position is null, the page shows zeros for all three values.
        float max = 0, average = 0, min = 0;
        if (dbCountTempBean != null) {
            max = dbCountTempBean.getMax();
            average = dbCountTempBean.getAvg();
            min = dbCountTempBean.getMin();
        }
        topFragment.updateShowAvgMaxMin(max, average, min);
        // The chart is built only after the summary values are set, and it reads the same
        // position.
        loadChartViewData(topFragment, position);
    }

    private void loadChartViewData(TempDataShowFragment topFragment, int position) {
        DbCountTempBean dbCountTempBean = dbCountTempBeanList.get(position);
        if (dbCountTempBean == null) {
            return;
        }
        // Day 1 of the record's month, the base for each day offset in the loop.
        Date firstDateOfMonth=DateTimeUtils.parserFromStr("yyyy-MM-dd",DateTimeUtils.getFirstDayOfMonth(dbCountTempBean.getYear(),dbCountTempBean.getMonthIndex()));
        int dayCount=DateTimeUtils.getYearMonthAndDayCount(dbCountTempBean.getYear(),dbCountTempBean.getMonthIndex());
        List<Entry> entryList = new ArrayList<>();
        // i counts calendar days from 1 and is plotted at x = i-1. A 30-day month gives x = 0..29,
        // each dated firstDateOfMonth plus i-1 days.
        for (int i = 1; i <= dayCount ; i++) {
            Date date=DateTimeUtils.getTheDayAfterDate(firstDateOfMonth,i-1);
            String dateStr=DateTimeUtils.formatDate("yyyy-MM-dd",date);
            // One database query per day of the month.
            DbCountTempBean dbCountTempDay=TempServiceImpl.getInstance().getDayCountData(UserUtils.getUserId(),dateStr);
            if (dbCountTempDay!=null) {
                // Days with a record plot their average converted by UnitUtils.transTemp, and days
                // without one plot 0, so every day keeps a point.
                entryList.add(new Entry(i-1,UnitUtils.transTemp(dbCountTempDay.getAvg())));
            }else{
                entryList.add(new Entry(i-1,0f));
            }
        }
        LineDataSet lineDataSet = new LineDataSet(entryList, "");
        // The month's max is passed as stored, without transTemp, together with dayCount.
        topFragment.setChartViewData(lineDataSet, dbCountTempBean.getMax(), dayCount);
    }

    /**
     * Count and titles come from mFragments and mTitles, so the two must stay the same length.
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

}
