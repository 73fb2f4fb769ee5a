/*
 * Shows the current user's heart-rate history one week per tab. loadData reads the per-week
 * summary rows and, for each, adds an HrDataShowFragment page and a title running from the week's
 * first day to six days later, both as MM-dd; MyPagerAdapter serves the pages to the ViewPager.
 * Selecting a page, by swipe, by tab or by the delayed call from init, runs onPageSelect. It shows
 * the week's max/avg/min and charts seven points, one per day, from each day's average.
 * mFragments, mTitles and dbCountHrBeanList share one order, so a page position indexes all three.
 */
package com.mitario.bracelet.home.history.hr;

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
import com.mitario.bracelet.databaseMoudle.hr.DbCountHrBean;
import com.mitario.bracelet.databaseMoudle.hr.HrServiceImpl;
import com.mitario.bracelet.databaseMoudle.util.DateTimeUtils;
import com.mitario.bracelet.utils.UserUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 心率按周查看
 */

public class HrHistoryOfWeekFragment extends BaseFragment {

    /**
     * Pages held by the adapter; when history exists, page i shows week summary i.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles ;
    /**
     * Tab opened after start-up: the last week loaded, or 0 when only the placeholder page exists.
     */
    private int selectIndex;
    private MyPagerAdapter mAdapter;
    private Handler handler=new Handler();
    @BindView(R.id.stb_title)
    SlidingTabLayout stb_title;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Weekly summary rows in the order the service returned them; left empty without history,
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
        List<DbCountHrBean> weekCountList = HrServiceImpl.getInstance().getWeekCountData( UserUtils.getUserId());
        // A null or empty result takes the else branch, which still adds one placeholder page with
        // an empty title so the pager is never empty.
        if(  weekCountList!=null && weekCountList.size()>0 ){
            List<String> titleList=new ArrayList<>();
            // Titles show month and day only; the year is left out.
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
            Date weekDay=null,weekAfterDay=null;
            // Each summary's week index is passed to getWeekFirstDay plus one; loadChartViewData
            // applies the same +1, so a title and its chart refer to the same week.
            for (DbCountHrBean weekCountBean:weekCountList){
                //格式化获取每周时间范围
                weekDay=DateTimeUtils.getWeekFirstDay(weekCountBean.getYear(),weekCountBean.getWeekIndex()+1);
                // Six days after the first day closes the seven-day range, giving titles of the
                // form MM-dd/MM-dd.
                weekAfterDay=DateTimeUtils.getTheDayAfterDate(weekDay,6 );
                String title =sdf.format(weekDay)+"/"+sdf.format(weekAfterDay);
                titleList.add(title);
                //加入 页面标签下
                mFragments.add(pagerPage(viewPager, mFragments.size(), HrDataShowFragment.newInstance(1)));
            }
            //设置 viewPager indicator 标题
            mTitles = titleList.toArray(new String[titleList.size()]);
            //默认跳转到最后一个页面
            selectIndex=mTitles.length-1;
            //加入 当前用户的心率统计数据
            dbCountHrBeanList.addAll(weekCountList);
        }else{
            //设置 viewPager indicator 标题
            mTitles=new String[]{""};
            //加入 页面标签下
            mFragments.add(pagerPage(viewPager, mFragments.size(), HrDataShowFragment.newInstance(1)));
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
        // A null row leaves all three figures at 0. For a week only these figures and the chart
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
        DbCountHrBean hrBean =dbCountHrBeanList.get( position);
        if(hrBean==null){
            return;
        }
        Date  weekDay=null;
        //chart 节点数据
        DbCountHrBean dayCountBean=null;
        List<Entry> yValues = new ArrayList<>();
        // Seven points, one per day: i = 0..6 is both the day offset from the week's first day and
        // the point's x-value. The first day is recomputed on each pass with the same arguments,
        // so it is the same date every time.
        for (int i=0;i<7;i++){
            //本周第一天
            weekDay=DateTimeUtils.getWeekFirstDay(hrBean.getYear(),hrBean.getWeekIndex()+1);
            //format年-月-日
            String theDayString =new SimpleDateFormat("yyyy-MM-dd").format(DateTimeUtils.getTheDayAfterDate(weekDay,i )) ;
            // One database lookup per day, keyed by the yyyy-MM-dd string of the first day plus i
            // days.
            dayCountBean= HrServiceImpl.getInstance().getDayCountData(UserUtils.getUserId()  ,theDayString);
            // A day without a summary becomes a 0 point, so there are always seven entries.
            if(dayCountBean==null){
                yValues.add(new Entry(i, 0));
                continue;
            }
            // The point's value is that day's average heart rate.
            yValues.add(new Entry(i, dayCountBean.getAvg() ));
        }

        LineDataSet lineDataSet = new LineDataSet(yValues, "");
        // 7 matches the entry count built above; the week's own max is passed alongside it.
        fragment.setChartViewData(lineDataSet,hrBean.getMax(),7);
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
