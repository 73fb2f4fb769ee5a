/*
 * Shows body-temperature history week by week, as one swipeable page per week that the temperature
 * service reports for the current user. loadData builds the page fragments, start-to-end date
 * titles and week records in the same order. init then connects the adapter and tab strip and
 * schedules the first selection. Each selection goes through onPageSelect. It fills the page's
 * max, average and min and then charts seven daily averages from per-day records. With no week
 * data, one blank page is shown and selection does nothing.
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

//按周显示体温
public class TempHistoryOfWeekFragment extends BaseFragment {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.stb_title)
    SlidingTabLayout stb_title;
    private MyPagerAdapter mAdapter;
    /**
     * One page per week. Index i here matches mTitles[i] and dbCountTempBeanList[i]; onPageSelect
     * relies on this alignment.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles;
    /**
     * Last week's position when data exists, otherwise left at 0.
     */
    private int selectIndex;
    /**
     * Used only to post the delayed first selection.
     */
    private Handler handler=new Handler();
    /**
     * Week records in the order returned by getWeekCountData, one per page.
     */
    private List<DbCountTempBean> dbCountTempBeanList=new ArrayList<>();
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_temp_day_history;
    }

    @Override
    protected void init() {
        // Clearing first keeps a repeated init from appending a second set of pages.
        mFragments.clear();
        // Fills mTitles, which setViewPager below needs to be non-null.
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
        // The delayed first selection runs 200 ms later. With one title the pager already sits on
        // index 0, so a tab change would not fire onPageSelected and onPageSelect is called
        // directly. Otherwise, moving to the last tab fires it.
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
        List<DbCountTempBean> countData= TempServiceImpl.getInstance().getWeekCountData(UserUtils.getUserId());
        if (countData!=null&&countData.size()>0) {
            List<String> titleList=new ArrayList<>();
            SimpleDateFormat sf=new SimpleDateFormat("MM-dd");
            for (DbCountTempBean bean:countData){
                // The week's start is taken from the record's year and weekIndex plus one. The
                // title spans that day to six days later, giving a seven-day range in MM-dd/MM-dd
                // form.
                Date firstDate= DateTimeUtils.getWeekFirstDay(bean.getYear(),bean.getWeekIndex()+1);
                Date lastDate=DateTimeUtils.getTheDayAfterDate(firstDate,6);
                titleList.add(sf.format(firstDate)+"/"+sf.format(lastDate));
                mFragments.add(pagerPage(viewPager, mFragments.size(), TempDataShowFragment.newInstance(1)));
            }
            mTitles=titleList.toArray(new String[titleList.size()]);
            // Selects the newest page, e.g. four weeks give selectIndex 3.
            selectIndex=titleList.size()-1;
            dbCountTempBeanList.addAll(countData);
        }else{
            // A blank placeholder page keeps the pager non-empty. dbCountTempBeanList stays empty,
            // so onPageSelect exits early.
            mTitles=new String[]{""};
            mFragments.add(pagerPage(viewPager, mFragments.size(), TempDataShowFragment.newInstance(1)));
        }
    }
    private void onPageSelect(int position) {
        if (dbCountTempBeanList == null||dbCountTempBeanList.size()<1) {
            LogUtils.e("没有体温数据");
            return;
        }
        // Every page added in loadData is a TempDataShowFragment, so the cast holds.
        TempDataShowFragment topFragment = (TempDataShowFragment) mFragments.get(position);
        DbCountTempBean dbCountTempBean = dbCountTempBeanList.get(position);
        LogUtils.e("fuck体温数据" + new Gson().toJson(dbCountTempBean));
        // Stays zero when the record at this position is null.
        float max = 0, average = 0, min = 0;
        if (dbCountTempBean != null) {
            max = dbCountTempBean.getMax();
            average = dbCountTempBean.getAvg();
            min = dbCountTempBean.getMin();
        }
        topFragment.updateShowAvgMaxMin(max, average, min);
        // The chart reads the same position as the summary values.
        loadChartViewData(topFragment, position);
    }

    private void loadChartViewData(TempDataShowFragment topFragment, int position) {
        DbCountTempBean dbCountTempBean = dbCountTempBeanList.get(position);
        if (dbCountTempBean == null) {
            return;
        }
        List<Entry> entryList = new ArrayList<>();
        // One point per day at x = 0..6, each dated at the week's start plus i days. The start
        // date is recomputed on every pass with the same result.
        for (int i = 0; i < 7; i++) {
            Date firstDate= DateTimeUtils.getWeekFirstDay(dbCountTempBean.getYear(),dbCountTempBean.getWeekIndex()+1);
            Date delayDate=DateTimeUtils.getTheDayAfterDate(firstDate,i);
            SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd");
            String dateStr=sf.format(delayDate);
            // One database query per day, keyed by the yyyy-MM-dd string.
            DbCountTempBean dbCountTempDay=TempServiceImpl.getInstance().getDayCountData(UserUtils.getUserId(),dateStr);
            // Missing days plot 0 and present days plot the converted average, so the set always
            // has seven entries.
            if (dbCountTempDay==null) {
                entryList.add(new Entry(i,0f));
            }else{
                entryList.add(new Entry(i,UnitUtils.transTemp(dbCountTempDay.getAvg())));
            }
        }
        LineDataSet lineDataSet = new LineDataSet(entryList, "");
        // entryList.size() is always 7 here, and the stored max is passed without conversion.
        topFragment.setChartViewData(lineDataSet, dbCountTempBean.getMax(), entryList.size());
    }

    /**
     * Reads mFragments and mTitles by the same index, so both must stay the same length.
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
