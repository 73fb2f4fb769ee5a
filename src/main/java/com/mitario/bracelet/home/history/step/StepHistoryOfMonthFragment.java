/*
 * Shows one pager page per monthly step summary from the step service, each titled with its month
 * in yyyy-MM form. dbCountStepBeanArrayList, mFragments and mTitles share indexes, so onPageSelect
 * takes the selected month's totals from its summary and loadChartViewData builds one bar per
 * calendar day from per-day records looked up by date. After setup a delayed task selects the last
 * month; onDestroyView drops that task if it has not run yet.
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
import com.mitario.bracelet.MyApp;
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
 * 按月查看步数
 *
 */
public class StepHistoryOfMonthFragment extends BaseFragment {
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Month titles, read by the tab layout through getPageTitle; a single empty title when there
     * are no summaries.
     */
    private String[] mTitles;
    private MyPagerAdapter mAdapter;
    /**
     * Index of the last month page, set in loadData.
     */
    private int selectIndex = 0;
    private Handler handler = new Handler();
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.stb_title)
    SlidingTabLayout stb_title;
    /**
     * Month summaries in page order; empty when there is no data, which makes onPageSelect return
     * at once.
     */
    private List<DbCountStepBean> dbCountStepBeanArrayList = new ArrayList<>();

    @Override
    protected void init() {
        mFragments.clear();
        // Runs after the clear so pages are not appended twice, and before the adapter because the
        // adapter reads mFragments and mTitles.
        loadData();
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        // Without a titles array, the tab layout takes each title from the adapter's getPageTitle.
        stb_title.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new OnPageChangeListenerImpl() {
            @Override
            public void onPageSelected(int position) {
                onPageSelect(position);
            }
        });
        // After 300 ms, selects the last month so onPageSelected loads it; with one page nothing
        // changes, so onPageSelect is called directly, and selectIndex is 0 in that case.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mTitles.length == 1) {
                    onPageSelect(selectIndex);
                }else {
                    stb_title.setCurrentTab(selectIndex);
                }
            }
        },300);
    }

    private void onPageSelect(int position) {
        if (dbCountStepBeanArrayList == null || dbCountStepBeanArrayList.size() < 1) {
            return;
        }
        StepDataShowFragment stepDataShowFragment = (StepDataShowFragment) mFragments.get(position);
        DbCountStepBean dbCountStepBean = dbCountStepBeanArrayList.get(position);
        LogUtils.e("月统计平均数据===>" + new Gson().toJson(dbCountStepBean));
        // Totals come straight from the summary bean; if it is null they stay zero.
        int step = 0;
        int distance = 0;
        int calorie= 0;
        if (dbCountStepBean != null) {
            step = dbCountStepBean.getStep();
            distance = dbCountStepBean.getDistance();
            calorie = dbCountStepBean.getCalorie();
        }
        //数据解析并更新页面数据显示
        stepDataShowFragment.updateData(step, distance, calorie);

        loadChartViewData(stepDataShowFragment, position);
    }

    private void loadData() {
        //更新数据
        dbCountStepBeanArrayList.clear();
        List<DbCountStepBean> dbCountStepBeans = StepServiceImpl.getInstance().getMonthCountData(UserUtils.getUserId());
        if (dbCountStepBeans != null && dbCountStepBeans.size() > 0) {
            List<String> list = new ArrayList<>();
            for (DbCountStepBean item : dbCountStepBeans) {
                // The title goes through a round trip: first day of the month as a yyyy-MM-dd
                // string, parsed to a Date, then formatted as yyyy-MM.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                String date = DateTimeUtils.getFirstDayOfMonth(item.getYear(), item.getMonthIndex());
                Date firstDay = DateTimeUtils.parserFromStr("yyyy-MM-dd", date);
                list.add(sdf.format(firstDay));
                // newInstance(2) is used for every month page; each loop pass adds one page, so
                // pages match summaries one to one.
                mFragments.add(pagerPage(viewPager, mFragments.size(), StepDataShowFragment.newInstance(2)));
            }
            mTitles = list.toArray(new String[list.size()]);
            selectIndex = list.size() - 1;
            // Summaries are stored in the same order as the pages built above, which keeps
            // positions aligned.
            dbCountStepBeanArrayList.addAll(dbCountStepBeans);
        }else {
            mTitles = new String[]{""};
            // Blank single page; the summary list stays empty so selections do nothing.
            mFragments.add(pagerPage(viewPager, mFragments.size(), StepDataShowFragment.newInstance(2)));
        }
    }

    private void loadChartViewData(StepDataShowFragment stepDataShowFragment, int position) {
        ArrayList<BarEntry> values = new ArrayList<BarEntry>();
        // Only reached after the empty check in onPageSelect, so position is within the summary
        // list.
        DbCountStepBean dbCountStepBean = dbCountStepBeanArrayList.get(position);

        String date = DateTimeUtils.getFirstDayOfMonth(dbCountStepBean.getYear(), dbCountStepBean.getMonthIndex());
        Date firstDay = DateTimeUtils.parserFromStr("yyyy-MM-dd", date);

        // Number of days in the month, which sets how many bars the chart has.
        int count = DateTimeUtils.getYearMonthAndDayCount(dbCountStepBean.getYear(), dbCountStepBean.getMonthIndex());

        Map<String,Integer> mapDay = new HashMap<>();
        for (int i = 1; i <= count; i++){
            // Day i is i - 1 days after the first day: i = 1 is the first day itself, i = 31 is
            // thirty days later.
            Date currentDate = DateTimeUtils.getTheDayAfterDate(firstDay, i - 1);
            String dateStr = DateTimeUtils.formatDate("yyyy-MM-dd", currentDate);
            // One database lookup per day of the month; days with no record get a zero bar.
            DayStepEntity dayStepEntity = StepServiceImpl.getInstance().getDayDate(UserUtils.getUserId(), dateStr);
            if (dayStepEntity != null){
                mapDay.put(i + "",Integer.valueOf(dayStepEntity.getSteps()));
            }else {
                mapDay.put(i  + "",0);
            }
        }

        for (int i = 1; i <= count; i++){
            // x is the day of the month from 1 to count, y that day's steps.
            values.add(new BarEntry(i , mapDay.get(i + "")));
        }

        BarDataSet set = new BarDataSet(values, "");
        // The theme color is resolved through the application, so it holds when the fragment is
        // not attached as well.
        set.setColors(new int[]{R.color.theme_color}, MyApp.getApplication());
        set.setDrawValues(false);
        set.setFormLineWidth(1f);
        set.setFormSize(15.f);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        BarData data = new BarData(dataSets);

        // count - 1 is passed along with the data, for example 30 in a 31-day month.
        stepDataShowFragment.setBarData(data, count - 1);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_step_day_week_month_history;
    }

    @Override
    public void onDestroyView() {
        // The delayed first selection must not run against the unbound views.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Serves pages and titles by position; both lists are built to the same length in loadData.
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
