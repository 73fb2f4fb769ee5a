/*
 * Shows one pager page per weekly step summary from getWeekCountData, each titled with its start
 * and end dates in MM-dd form. Pages, titles and dbCountStepBeanArrayList share indexes, so
 * selecting a page shows that summary's totals and a seven-bar chart built from per-day records of
 * the same week. The week's first day is found from the summary's year and weekIndex + 1 in both
 * the title and the chart. A delayed task selects the last week after setup.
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
import com.mitario.bracelet.databaseMoudle.step.DayStepEntity;
import com.mitario.bracelet.databaseMoudle.step.DbCountStepBean;
import com.mitario.bracelet.databaseMoudle.step.StepServiceImpl;
import com.mitario.bracelet.databaseMoudle.util.DateTimeUtils;
import com.mitario.bracelet.utils.UserUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按周查看步数
 *
 */
public class StepHistoryOfWeekFragment extends BaseFragment {
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Week titles as start/end, read by the tab layout through getPageTitle; a single empty title
     * with no data.
     */
    private String[] mTitles;
    private MyPagerAdapter mAdapter;

    /**
     * Index of the last week page, set in loadData.
     */
    private int selectIndex = 0;

    private Handler handler = new Handler();
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.stb_title)
    SlidingTabLayout stb_title;
    /**
     * Week summaries in page order; empty means onPageSelect does nothing.
     */
    private List<DbCountStepBean> dbCountStepBeanArrayList = new ArrayList<>();

    @Override
    protected void init() {
        mFragments.clear();
        // Runs before the adapter is created, because the adapter reads mFragments and mTitles.
        loadData();
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        // Titles come from the adapter's getPageTitle.
        stb_title.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new OnPageChangeListenerImpl() {
            @Override
            public void onPageSelected(int position) {
                onPageSelect(position);
            }
        });
        // After 300 ms, selects the last week so onPageSelected loads it; a lone page is already
        // current and raises no selection event, so its data is loaded by calling onPageSelect
        // directly.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTitles.length == 1) {
                    onPageSelect(0);
                } else {
                    stb_title.setCurrentTab(selectIndex);
                }
            }
        }, 300);
    }

    private void loadData() {
        //更新数据
        dbCountStepBeanArrayList.clear();
        List<DbCountStepBean> dbCountStepBeans = StepServiceImpl.getInstance().getWeekCountData(UserUtils.getUserId());
        LogUtils.e("周步数数据====>" + new Gson().toJson(dbCountStepBeans));
        if (dbCountStepBeans != null && dbCountStepBeans.size() > 0) {
            List<String> list = new ArrayList<>();
            for (DbCountStepBean item : dbCountStepBeans) {
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");

                //日历周从0开始
                Date startDate = DateTimeUtils.getWeekFirstDay(item.getYear(), item.getWeekIndex() + 1);
                // End is six days after the start, so each title spans seven days inclusive, in
                // the form MM-dd/MM-dd.
                Date endDate = DateTimeUtils.getTheDayAfterDate(startDate, 6);
                list.add(sdf.format(startDate) + "/" + sdf.format(endDate));
                // newInstance(1) is used for every week page; one page per summary keeps positions
                // aligned with the summary list.
                mFragments.add(pagerPage(viewPager, mFragments.size(), StepDataShowFragment.newInstance(1)));
            }
            mTitles = list.toArray(new String[list.size()]);
            selectIndex = list.size() - 1;
            dbCountStepBeanArrayList.addAll(dbCountStepBeans);
        } else {
            mTitles = new String[]{""};
            // Blank single page; with the summary list empty, selections do nothing.
            mFragments.add(pagerPage(viewPager, mFragments.size(), StepDataShowFragment.newInstance(1)));
        }
    }

    private void onPageSelect(int position) {
        if (dbCountStepBeanArrayList == null || dbCountStepBeanArrayList.size() < 1) {
            return;
        }
        StepDataShowFragment stepDataShowFragment = (StepDataShowFragment) mFragments.get(position);
        DbCountStepBean dbCountStepBean = dbCountStepBeanArrayList.get(position);

        // Totals stay zero if the summary at this position is null.
        int step = 0;
        int distance = 0;
        int calorie = 0;
        if (dbCountStepBean != null) {
            step = dbCountStepBean.getStep();
            distance = dbCountStepBean.getDistance();
            calorie = dbCountStepBean.getCalorie();
        }
        //数据解析并更新页面数据显示
        stepDataShowFragment.updateData(step, distance, calorie);

        loadChartViewData(stepDataShowFragment, position);
    }

    private void loadChartViewData(StepDataShowFragment stepDataShowFragment, int position) {
        ArrayList<BarEntry> values = new ArrayList<BarEntry>();
        // Its length, 7, bounds the bar loop.
        String[] labels = new String[]{getString(R.string.sun_txt), getString(R.string.mon_txt), getString(R.string.tue_txt), getString(R.string.wed_txt), getString(R.string.thu_txt), getString(R.string.fri_txt), getString(R.string.sat_txt)};

        DbCountStepBean dbCountStepBean = dbCountStepBeanArrayList.get(position);

        // Same weekIndex + 1 conversion as in loadData, so the chart covers the days named in the
        // page title.
        Date startDate = DateTimeUtils.getWeekFirstDay(dbCountStepBean.getYear(), dbCountStepBean.getWeekIndex() + 1);

        Map<String,Integer> mapDay = new HashMap<>();
        // Day offsets 0 to 6 from the week's first day: 0 is the start date in the title, 6 its
        // end date.
        for (int i = 0; i < 7; i++){

            Date currentDate = DateTimeUtils.getTheDayAfterDate(startDate, i);
            String date = DateTimeUtils.formatDate("yyyy-MM-dd", currentDate);
            // One database lookup per day; a missing record becomes a zero bar.
            DayStepEntity dayStepEntity = StepServiceImpl.getInstance().getDayDate(UserUtils.getUserId(), date);
            if (dayStepEntity != null){
                mapDay.put(i + "",Integer.valueOf(dayStepEntity.getSteps()));
            }else {
                mapDay.put(i + "",0);
            }
        }

        for (int i = 0; i < labels.length; i++) {
            // x is the day offset 0 to 6, y its steps; every key was filled above, so the lookup
            // never returns null.
            values.add(new BarEntry(i, mapDay.get(i + "")));//7天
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
     * Serves pages and titles by position; both are built to the same length in loadData.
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
