/*
 * Shows one pager page per day summary that OxServiceImpl.getDayCountData returns for the current
 * user, under a sliding tab strip whose titles come from each summary's date string. init runs
 * loadData to fill three index-aligned collections, then attaches the adapter and the tab strip
 * and routes every page change to onPageSelect. A delayed post then moves to the last entry.
 * onPageSelect fills that page's OxDataShowFragment with the day's max, average and min, the day's
 * records in descending order, and a line chart of at most 20 records taken in ascending order.
 */
package com.mitario.bracelet.home.history.ox;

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
import com.mitario.bracelet.databaseMoudle.ox.DayOxEntity;
import com.mitario.bracelet.databaseMoudle.ox.DbCountOxBean;
import com.mitario.bracelet.databaseMoudle.ox.OxServiceImpl;
import com.mitario.bracelet.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class OxHistoryOfDayFragment extends BaseFragment {

    @BindView(R.id.stb_title)
    SlidingTabLayout stb_title;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private MyPagerAdapter mAdapter;
    /**
     * mFragments, mTitles and dbCountOxBeanList stay index-aligned, so one position names the same
     * day in all three.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles;
    /**
     * Position of the last loaded entry, set by loadData; stays 0 when nothing was loaded.
     */
    private int selectIndex;

    /**
     * Created together with the fragment, so the delayed selection in init runs on that thread's
     * looper.
     */
    private Handler handler = new Handler();

    @Override
    protected void init() {
        // Cleared before loadData appends, so running init again does not duplicate pages.
        mFragments.clear();
        loadData();

        // The adapter and the tab strip read mFragments and mTitles, so loadData has to run before
        // this point.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        stb_title.setViewPager(viewPager, mTitles);
        viewPager.addOnPageChangeListener(new OnPageChangeListenerImpl() {
            @Override
            public void onPageSelected(int position) {
                onPageSelect(position);
            }
        });

        // With a single page, selectIndex is 0 and the pager already shows that page, so
        // setCurrentTab would raise no page-change event; onPageSelect is therefore called
        // directly. With several pages, moving to the last index fires onPageSelected, which fills
        // that page.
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

    private void loadData() {
        dbCountOxBeanList.clear();
        List<DbCountOxBean> oxDayCountBeanList = OxServiceImpl.getInstance().getDayCountData(UserUtils.getUserId());
        // On null or empty results, one blank-titled page is shown. dbCountOxBeanList stays empty,
        // so onPageSelect returns early.
        if (oxDayCountBeanList != null && oxDayCountBeanList.size() > 0) {
            List<String> stringList = new ArrayList<>();
            for (DbCountOxBean oxDayCountBean : oxDayCountBeanList) {
                // Drops the first five characters of the date string, so a yyyy-MM-dd value keeps
                // only its MM-dd part; a string shorter than five characters throws.
                stringList.add(oxDayCountBean.getDateString().substring(5));
                mFragments.add(pagerPage(viewPager, mFragments.size(), OxDataShowFragment.newInstance(0)));
            }
            mTitles = stringList.toArray(new String[stringList.size()]);
            // The last summary, in the order the query returned, is the page shown first.
            selectIndex = stringList.size() - 1;
            dbCountOxBeanList.addAll(oxDayCountBeanList);
        } else {
            mTitles = new String[]{""};
            mFragments.add(pagerPage(viewPager, mFragments.size(), OxDataShowFragment.newInstance(0)));
        }

    }

    /**
     * Day summaries in the order getDayCountData returned them; loadData clears and refills this
     * list.
     */
    private List<DbCountOxBean> dbCountOxBeanList = new ArrayList<>();

    /**
     * index must be valid in both mFragments and dbCountOxBeanList. Fills the summary values, the
     * descending record list and the chart.
     */
    private void onPageSelect(int index) {
        if (dbCountOxBeanList == null || dbCountOxBeanList.size() < 1) {
            LogUtils.e("没有心率数据");
            return;
        }
        OxDataShowFragment dataShowFragment = (OxDataShowFragment) mFragments.get(index);
        DbCountOxBean oxCountBean = dbCountOxBeanList.get(index);
        LogUtils.e("fuck心率数据" + new Gson().toJson(oxCountBean));
        // All three values stay 0 when the entry at this position is null.
        int avg = 0, max = 0, min = 0;
        if (oxCountBean != null) {
            max = oxCountBean.getMax();
            avg = oxCountBean.getAvg();
            min = oxCountBean.getMin();
        }

        dataShowFragment.updateShowAvgMaxMin(max, avg, min);

        // The record query uses the summary's date string as its key, the same string that
        // supplies the tab title.
        List<DayOxEntity> dayOxEntityList = OxServiceImpl.getInstance().listHrListByDesc(UserUtils.getUserId(), oxCountBean.getDateString());
        dataShowFragment.updateDayOxList(dayOxEntityList);
        loadChartViewData(dataShowFragment, index);
    }

    private void loadChartViewData(OxDataShowFragment dataShowFragment, int index) {
        DbCountOxBean oxCountBean = dbCountOxBeanList.get(index);
        if (oxCountBean == null) return;
        // The records come back in ascending order, so the points taken from the end of the list
        // are the last ones in that order.
        List<DayOxEntity> dayOxEntityList = OxServiceImpl.getInstance().listHrListByAsc(UserUtils.getUserId(), oxCountBean.getDateString());
        List<Entry> values = new ArrayList<>();

        // only the last 20 records are charted
        int minIndex, maxIndex, j = 0;
        if (dayOxEntityList != null && dayOxEntityList.size() > 0) {
            // Example: 35 records give minIndex 15, so records 15 to 34 become points at x 0 to
            // 19; with 12 records, all 12 are used at x 0 to 11.
            maxIndex = dayOxEntityList.size();
            minIndex = 0;
            if (maxIndex > 20) minIndex = maxIndex - 20;
            for (int i = minIndex; i < maxIndex; i++) {
                DayOxEntity oxEntity = dayOxEntityList.get(i);
                values.add(new Entry(j, oxEntity.getCount()));
                j++;
            }
        }
        LogUtils.e("values===>" + values.size());
        // The summary's max and the number of points are passed along with the data set; a day
        // with no records yields an empty data set and a count of 0.
        dataShowFragment.setChartViewData(new LineDataSet(values, ""), oxCountBean.getMax(), values.size());
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_hr_day_history;
    }

    /**
     * getCount and getPageTitle both depend on mFragments and mTitles having the same length,
     * which both branches of loadData keep.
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
