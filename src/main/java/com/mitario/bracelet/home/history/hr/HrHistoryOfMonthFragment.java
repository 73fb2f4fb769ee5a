/*
 * Shows the current user's heart-rate history one calendar month per tab. loadData reads the
 * per-month summary rows and, for each, adds an HrDataShowFragment page and a yyyy-MM title built
 * from the month's first day; MyPagerAdapter serves those pages to the ViewPager. Selecting a
 * page, by swipe, by tab or by the delayed call from init, runs onPageSelect. It shows the month's
 * max/avg/min and charts one point per day of that month, each day's average read from the
 * database. mFragments, mTitles and dbCountHrBeanList share one order, so a page position indexes
 * all three.
 */
package com.mitario.bracelet.home.history.hr;

import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import basecamera.module.lib.util.LogUtil;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.ys.module.log.LogUtils;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.fragment.BaseFragment;
import com.mitario.bracelet.baseimpl.OnPageChangeListenerImpl;
import com.mitario.bracelet.databaseMoudle.hr.DbCountHrBean;
import com.mitario.bracelet.databaseMoudle.hr.HrServiceImpl;
import com.mitario.bracelet.databaseMoudle.util.DateTimeUtils;
import com.mitario.bracelet.utils.UserUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 心率 按月查看
 */

public class HrHistoryOfMonthFragment extends BaseFragment {

    /**
     * Pages held by the adapter; when history exists, page i shows month summary i.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles ;
    /**
     * Tab opened after start-up: the last month loaded, or 0 when only the placeholder page
     * exists.
     */
    private int selectIndex;
    private MyPagerAdapter mAdapter;
    private Handler handler=new Handler();
    @BindView(R.id.stb_title)
    SlidingTabLayout stb_title;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Monthly summary rows in the order the service returned them; left empty without history,
     * which makes onPageSelect log and return at once.
     */
    private List<DbCountHrBean> dbCountHrBeanList=new ArrayList<>();
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_hr_day_history;
    }

    @Override
    protected void init() {
        // loadData appends to this list, so clearing it first keeps pages from an earlier init
        // from piling up.
        mFragments.clear();
        loadData();
        // The adapter is built only after loadData because getCount and getPageTitle read
        // mFragments and mTitles directly.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);

        //标签栏绑定 ViewPager
        stb_title.setViewPager(viewPager, mTitles);
        //当切换Fragment时，可以立即显示数据，不需要滑动
        viewPager.addOnPageChangeListener(new OnPageChangeListenerImpl(){
            @Override
            public void onPageSelected(int position) {
                onPageSelect(position);
            }
        });

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With a single tab the pager already sits on that page, so selecting it again is
                // no page change and the listener would not run; onPageSelect is called directly
                // instead.
                if(mTitles.length==1){
                    onPageSelect(selectIndex);
                }else{
                    stb_title.setCurrentTab(selectIndex);
                }
            }
        },200);
    }

    private void loadData() {
        dbCountHrBeanList.clear();
        //当前用户历史数据
        List<DbCountHrBean> monthCountList = HrServiceImpl.getInstance().getMonthCountData( UserUtils.getUserId());
        LogUtil.e("心率月数据:"+new Gson().toJson(monthCountList));
        // A null or empty result takes the else branch, which still adds one placeholder page with
        // an empty title so the pager is never empty.
        if(  monthCountList!=null && monthCountList.size()>0 ){
            List<String> titleList=new ArrayList<>();
            // One formatter serves every title; only the year and month of each first day are
            // printed.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            Date dateMonth=null;
            // Each summary's year and month index become the month's first day as a yyyy-MM-dd
            // string, which is parsed back to a Date and then formatted as the tab title.
            for (DbCountHrBean monthCountBean:monthCountList){
                //月 第一天
                dateMonth=DateTimeUtils.parserFromStr("yyyy-MM-dd",DateTimeUtils.getFirstDayOfMonth(monthCountBean.getYear(),monthCountBean.getMonthIndex() ) );
                //format年-月
                String title =sdf.format(dateMonth);
                titleList.add(title);
                //加入 页面标签下
                mFragments.add(pagerPage(viewPager, mFragments.size(), HrDataShowFragment.newInstance(2)));
            }
            //设置 viewPager indicator 标题
            mTitles = titleList.toArray(new String[titleList.size()]);
            //默认跳转到最后一个页面
            selectIndex=mTitles.length-1;
            //加入 当前用户的心率统计数据
            dbCountHrBeanList.addAll(monthCountList);
        }else{
            //设置 viewPager indicator 标题
            mTitles=new String[]{""};
            //加入 页面标签下
            mFragments.add(pagerPage(viewPager, mFragments.size(), HrDataShowFragment.newInstance(2)));
        }
    }

    /**
     * 选中页面后展示对应数据
     * @param position 页面下标
     */
    private void onPageSelect(int position) {
        if(dbCountHrBeanList==null || dbCountHrBeanList.size()<1){
            LogUtils.e("没有心率数据");
            return;
        }
        // The cast holds because every page loadData adds is an HrDataShowFragment.
        HrDataShowFragment fragment=  (HrDataShowFragment) mFragments.get(position);
        int max=0,min=0,avg=0;
        // position indexes the summary list directly; this relies on loadData having added exactly
        // one page per summary row, in the same order.
        DbCountHrBean hrBean =dbCountHrBeanList.get( position);
        LogUtils.e("fuck心率数据"+new Gson().toJson(hrBean));
        // A null row leaves all three figures at 0. For a month only these figures and the chart
        // are filled; no record list is handed to the page.
        if(hrBean!=null){
            max=hrBean.getMax();
            avg=hrBean.getAvg();
            min=hrBean.getMin();
        }
        //展示数据
        fragment.updateShowAvgMaxMin(max,avg,min);
        //图表数据
        loadChartViewData(fragment,position);
    }

    private void loadChartViewData(HrDataShowFragment fragment, int position) {
        // A null row leaves the chart as it was.
        DbCountHrBean countHrBean =dbCountHrBeanList.get( position);
        if(countHrBean==null){
            return;
        }
        //月 第一天
        Date dateMonth=DateTimeUtils.parserFromStr("yyyy-MM-dd",DateTimeUtils.getFirstDayOfMonth(countHrBean.getYear(),countHrBean.getMonthIndex() ) );
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        LogUtils.e("心率，月数据:"+sdf.format(dateMonth));
        // Days in the month, used both as the loop bound and as the point count handed to the
        // page.
        int dayMonthAll=DateTimeUtils.getYearMonthAndDayCount(countHrBean.getYear(),countHrBean.getMonthIndex()  );
        LogUtils.e("心率，月数据:"+dayMonthAll);

        //chart 节点数据
        List<Entry> yValues = new ArrayList<>();
        String theDayString="";
        DbCountHrBean dayCountBean=null;
        // One point and one database lookup per day of the month: for a 30-day month i runs 1..30
        // and the points get x = 0..29.
        for (int i=1;i<=dayMonthAll;i++){
            //某月 第N天
            Date theDay = DateTimeUtils.getTheDayAfterDate(dateMonth,i-1);
            //format年-月-日
            theDayString =DateTimeUtils.formatDate("yyyy-MM-dd",theDay );
            LogUtils.e("心率，月数据 天:"+theDayString);
            //天
            dayCountBean= HrServiceImpl.getInstance().getDayCountData( UserUtils.getUserId(), theDayString);
            LogUtils.e("月 平均数据:"+new Gson().toJson(dayCountBean));
            // The point's value is that day's average heart rate.
            if(dayCountBean!=null){
                yValues.add(new Entry(i-1, dayCountBean.getAvg()));
            }else{
                // A day without a summary still gets a point at 0, so the entry count always
                // equals dayMonthAll.
                yValues.add(new Entry(i-1, 0));
            }
        }
        LineDataSet lineDataSet = new LineDataSet(yValues, "");
        // dayMonthAll matches yValues.size() here; the month's own max is passed alongside it.
        fragment.setChartViewData(lineDataSet,countHrBean.getMax(),dayMonthAll);
    }

    /**
     * getItem hands the pager the entries of mFragments, the same objects onPageSelect casts and
     * updates.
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
            // mTitles has one entry per page, because loadData adds a title and a page together,
            // or one empty title for the placeholder page.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
