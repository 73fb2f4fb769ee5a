/*
 * Shows one pager page per week summary that OxServiceImpl.getWeekCountData returns for the
 * current user, under a sliding tab strip whose titles give each week's first and seventh day.
 * init runs loadData to fill three index-aligned collections, then attaches the adapter and the
 * tab strip and routes every page change to onPageSelect, and a delayed post then moves to the
 * last entry. When a page is selected, it receives the week summary's max, average and min. It
 * also receives a seven-point line chart built from one day-summary query per day.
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
import com.mitario.bracelet.databaseMoudle.ox.DbCountOxBean;
import com.mitario.bracelet.databaseMoudle.ox.OxServiceImpl;
import com.mitario.bracelet.databaseMoudle.util.DateTimeUtils;
import com.mitario.bracelet.utils.UserUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OxHistoryOfWeekFragment extends BaseFragment {

    @BindView(R.id.stb_title)
    SlidingTabLayout stb_title;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private MyPagerAdapter mAdapter;
    /**
     * mFragments, mTitles and dbCountOxBeanList stay index-aligned, so one position names the same
     * week in all three.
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

        // With a single page, selectIndex is 0 and the pager already shows it, so setCurrentTab
        // would raise no page-change event; onPageSelect is therefore called directly. With
        // several pages, moving to the last index fires onPageSelected.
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
        List<DbCountOxBean> oxWeekCountBeanList = OxServiceImpl.getInstance().getWeekCountData(UserUtils.getUserId());

        if (oxWeekCountBeanList != null && oxWeekCountBeanList.size() > 0) {
            List<String> stringList = new ArrayList<>();
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
            for (DbCountOxBean oxWeekCountBean : oxWeekCountBeanList) {
                // The stored week index is passed to getWeekFirstDay plus one; loadChartViewData
                // applies the same offset, so titles and charts refer to the same week.
                Date startDate = DateTimeUtils.getWeekFirstDay(oxWeekCountBean.getYear(), oxWeekCountBean.getWeekIndex() + 1);
                Date endDate = DateTimeUtils.getTheDayAfterDate(startDate, 6);
                // A title has the form MM-dd/MM-dd, joining the start date and the date six days
                // later.
                String weekStr = dateFormat.format(startDate) + "/" + dateFormat.format(endDate);
                stringList.add(weekStr);
                mFragments.add(pagerPage(viewPager, mFragments.size(), OxDataShowFragment.newInstance(1)));
            }
            mTitles = stringList.toArray(new String[stringList.size()]);
            // The last summary, in the order the query returned, is the page shown first.
            selectIndex = stringList.size() - 1;
            dbCountOxBeanList.addAll(oxWeekCountBeanList);
        } else {
            mTitles = new String[]{""};
            mFragments.add(pagerPage(viewPager, mFragments.size(), OxDataShowFragment.newInstance(1)));
        }
    }

    /**
     * Week summaries in the order getWeekCountData returned them; loadData clears and refills this
     * list.
     */
    private List<DbCountOxBean> dbCountOxBeanList = new ArrayList<>();

    /**
     * index must be valid in both mFragments and dbCountOxBeanList. Only summary values and the
     * chart are filled here.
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

        loadChartViewData(dataShowFragment, index);
    }

    private void loadChartViewData(OxDataShowFragment dataShowFragment, int index) {
        DbCountOxBean oxCountBean = dbCountOxBeanList.get(index);
        if (oxCountBean == null) return;
        List<Entry> values = new ArrayList<>();
        // one point per day of the week, using that day's average
        for (int i = 0; i < 7; i++) {
            // Recomputed on each pass from the same summary, so all seven passes use the same
            // start date.
            final Date startDate = DateTimeUtils.getWeekFirstDay(oxCountBean.getYear(), oxCountBean.getWeekIndex() + 1);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Offsets 0 to 6 from the start date cover the seven days, and each day is formatted
            // as yyyy-MM-dd to serve as the query key.
            String theDay = dateFormat.format(DateTimeUtils.getTheDayAfterDate(startDate, i));
            DbCountOxBean bean = OxServiceImpl.getInstance().getDayCountData(UserUtils.getUserId(), theDay);
            if (bean == null) {
                // A day with no summary is plotted at 0, so each day keeps its x position.
                values.add(new Entry(i, 0));
            } else {
                values.add(new Entry(i, bean.getAvg()));
            }
        }
        // values.size() is 7 here, and the max comes from the week summary rather than from the
        // plotted averages.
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
