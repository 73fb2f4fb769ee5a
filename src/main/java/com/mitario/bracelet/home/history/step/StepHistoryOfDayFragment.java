/*
 * Shows one pager page per stored day of step history, with a tab for each date. loadData fills
 * mFragments with one StepDataShowFragment per day and keeps dateList and mTitles index-aligned
 * with it, so a page position picks its date directly. Selecting a page reads that day's totals by
 * date and sums its quarter-hour records into a 24-bar hourly chart on that page. A delayed task
 * then selects the last day in the list.
 */
package com.mitario.bracelet.home.history.step;

import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.ys.module.log.LogUtils;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.fragment.BaseFragment;
import com.mitario.bracelet.baseimpl.OnPageChangeListenerImpl;
import com.mitario.bracelet.databaseMoudle.step.DayMinuteStepEntity;
import com.mitario.bracelet.databaseMoudle.step.DayStepEntity;
import com.mitario.bracelet.databaseMoudle.step.StepServiceImpl;
import com.mitario.bracelet.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按天查看步数
 *
 */
public class StepHistoryOfDayFragment extends BaseFragment {
    /**
     * Page fragments, filled by loadData; the adapter serves them by position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles, one per page; a single empty title when there is no step data.
     */
    private String[] mTitles;
    private MyPagerAdapter mAdapter;
    /**
     * Full date strings in page order, used as query keys in onPageSelect; stays empty when there
     * is no data.
     */
    private List<String> dateList = new ArrayList<>();
    private int selectIndex = 0;
    private Handler handler = new Handler();
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.stb_title)
    SlidingTabLayout stb_title;

    @Override
    protected void init() {
        // Cleared first so a repeated init does not append a second set of pages.
        mFragments.clear();
        // Must run before the adapter is set, since getCount and getPageTitle read mFragments and
        // mTitles.
        loadData();
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        stb_title.setViewPager(viewPager, mTitles);
        viewPager.addOnPageChangeListener(new OnPageChangeListenerImpl() {
            @Override
            public void onPageSelected(int position) {
                onPageSelect(position);
            }
        });
        // After 300 ms, moves to the last page so its data loads through onPageSelected; a single
        // page is already current and raises no selection event, so it is loaded by calling
        // onPageSelect directly, which returns at once when there is no data.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTitles.length == 1) {
                    onPageSelect(0);
                }else {
                    stb_title.setCurrentTab(selectIndex);
                }
            }
        },300);
    }

    private void loadData() {
        List<DayStepEntity> dayStepEntityList = StepServiceImpl.getInstance().listUserAllDayDataByAscWithOutToday(UserUtils.getUserId());
        LogUtils.e("填数据:" + new Gson().toJson(dayStepEntityList));
        if (dayStepEntityList != null && dayStepEntityList.size() > 0) {
            List<String> list = new ArrayList<>();
            for (DayStepEntity dayStepEntity : dayStepEntityList) {
                dateList.add(dayStepEntity.getDateStr());
                // substring(5) drops the first five characters, the year and its dash in a
                // yyyy-MM-dd string, leaving MM-dd for the tab.
                list.add(dayStepEntity.getDateStr().substring(5));

                // newInstance(0) is used for every day page; one page per entry keeps pages
                // aligned with dateList.
                mFragments.add(pagerPage(viewPager, mFragments.size(), StepDataShowFragment.newInstance(0)));
            }
            mTitles = list.toArray(new String[list.size()]);

            // Index of the last page, used by the delayed selection in init.
            selectIndex = list.size() - 1;
        }else {
            // One blank page keeps the pager non-empty; dateList stays empty, so onPageSelect
            // ignores it.
            mTitles = new String[]{""};
            mFragments.add(pagerPage(viewPager, mFragments.size(), StepDataShowFragment.newInstance(0)));
        }
    }

    private void onPageSelect(int position) {
        if (dateList == null || dateList.size() < 1) {
            return;
        }
        StepDataShowFragment stepDataShowFragment = (StepDataShowFragment) mFragments.get(position);
        String dateStr = dateList.get(position);

        //从数据库中获取数据
        DayStepEntity dayStepEntity = StepServiceImpl.getInstance().getDayDate(UserUtils.getUserId(), dateStr);
        // Totals stay zero when no record exists for the date.
        int steps = 0;
        int distance = 0;
        int calories = 0;
        if (dayStepEntity != null) {
            LogUtils.e("dayStepEntity" + dayStepEntity.toString());
            steps = Integer.valueOf(dayStepEntity.getSteps());
            distance = Integer.valueOf(dayStepEntity.getDistance());
            calories = Integer.valueOf(dayStepEntity.getCalorie());
        }
        stepDataShowFragment.updateData(steps, distance, calories);
        loadChartViewData(stepDataShowFragment, dateStr);
    }

    private void loadChartViewData(StepDataShowFragment stepDataShowFragment, String dateStr) {
        ArrayList<BarEntry> values = new ArrayList<BarEntry>();

        List<DayMinuteStepEntity> dayMinuteDataList =
                StepServiceImpl.getInstance().queryDayMinuteDataListAsc(UserUtils.getUserId(), dateStr);
        Map<String,Integer> mapDay = new HashMap<>();
        // Every hour key 0 to 23 starts at 0, so hours with no records still get a bar and the
        // lookup in the chart loop never returns null.
        for (int i = 0; i <= 23; i++){
            mapDay.put(i + "",0);
        }

        if (dayMinuteDataList != null && dayMinuteDataList.size()>0){
            for (DayMinuteStepEntity dayMinuteStepEntity : dayMinuteDataList){
                // each offset is a 15-minute slot; sum the steps per hour
                String hour = (dayMinuteStepEntity.getTimeOffset() * 15/60) + "";
                int steps = dayMinuteStepEntity.getSteps();
                mapDay.put(hour, (mapDay.containsKey(hour) ? mapDay.get(hour) : 0 )+ steps);
            }
        }

        for (int i = 0; i <= 23; i++){
            // One bar per hour: x is the hour, y the summed steps.
            values.add(new BarEntry(i, mapDay.get(i + "")));
        }
        BarDataSet set = new BarDataSet(values, "");
        set.setColors(new int[]{this.isAdded() ? getResources().getColor(R.color.theme_color) : R.color.theme_color});
        set.setDrawValues(false);
        set.setFormLineWidth(1f);
        set.setFormSize(15.f);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        BarData data = new BarData(dataSets);

        stepDataShowFragment.setBarData(data);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_step_day_week_month_history;
    }

    /**
     * Serves pages and titles by position from the shared lists; mFragments and mTitles are built
     * to the same length.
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
