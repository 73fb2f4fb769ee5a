/*
 * Shows the current user's heart-rate history one day per tab. loadData reads the per-day summary
 * rows and, for each, adds an HrDataShowFragment page and a tab title; MyPagerAdapter serves those
 * pages to the ViewPager. Selecting a page, by swipe, by tab or by the delayed call from init,
 * runs onPageSelect. It pushes that day's max/avg/min, its record list and a line chart of up to
 * its latest 20 readings into the page. mFragments, mTitles and dbCountHrBeanList are filled in
 * the same order, so one position indexes all three.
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
import com.mitario.bracelet.databaseMoudle.hr.DayHrEntity;
import com.mitario.bracelet.databaseMoudle.hr.DbCountHrBean;
import com.mitario.bracelet.databaseMoudle.hr.HrServiceImpl;
import com.mitario.bracelet.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 心率按天查看
 */

public class HrHistoryOfDayFragment extends BaseFragment {

    /**
     * Pages held by the adapter; when history exists, page i shows the summary at index i of
     * dbCountHrBeanList.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles ;
    /**
     * Tab opened after start-up: the last page, or 0 when only the placeholder page exists.
     */
    private int selectIndex;
    private MyPagerAdapter mAdapter;
    private Handler handler=new Handler();
    @BindView(R.id.stb_title)
    SlidingTabLayout stb_title;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Daily summary rows in the order the service returned them; left empty without history, which
     * makes onPageSelect log and return at once.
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

        // Opens selectIndex 200 ms later on this fragment's handler, once the tabs and pager are
        // bound.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With a single tab the pager already sits on that page, so selecting it again is
                // no page change and the listener above would not run; onPageSelect is called
                // directly instead.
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
        List<DbCountHrBean> dayCountList = HrServiceImpl.getInstance().getDayCountData( UserUtils.getUserId());
        // A null or empty result takes the else branch, which still adds one placeholder page with
        // an empty title so the pager is never empty.
        if(  dayCountList!=null && dayCountList.size()>0 ){
            List<String> titleList=new ArrayList<>();
            for (DbCountHrBean dayCountBean:dayCountList){
                // The title drops the first five characters of the date string, so a yyyy-MM-dd
                // value becomes MM-dd.
                String title=dayCountBean.getDateString().substring(5);
                titleList.add(title);
                //加入 页面标签下
                mFragments.add(pagerPage(viewPager, mFragments.size(), HrDataShowFragment.newInstance(0)));
            }
            //设置 viewPager indicator 标题
            mTitles = titleList.toArray(new String[titleList.size()]);
            //默认跳转到最后一个页面
            selectIndex=mTitles.length-1;
            //加入 当前用户的心率统计数据
            dbCountHrBeanList.addAll(dayCountList);
        }else{
            //设置 viewPager indicator 标题
            mTitles=new String[]{""};
            //加入 页面标签下
            mFragments.add(pagerPage(viewPager, mFragments.size(), HrDataShowFragment.newInstance(0)));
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
        // A null row leaves all three figures at 0.
        if(hrBean!=null){
            max=hrBean.getMax();
            avg=hrBean.getAvg();
            min=hrBean.getMin();
        }
        //展示数据
        fragment.updateShowAvgMaxMin(max,avg,min);
        //列表数据
        List<DayHrEntity> dayHrEntityList=HrServiceImpl.getInstance().listHrListByDesc(UserUtils.getUserId(),hrBean.getDateString() );
        fragment.updateDayHrList(dayHrEntityList);
        //图表数据
        loadChartViewData(fragment,position);
    }

    private void loadChartViewData(HrDataShowFragment fragment, int position) {
        DbCountHrBean hrBean =dbCountHrBeanList.get( position);
        if(hrBean==null){
            return;
        }
        // Oldest-first order makes the kept tail the most recent readings and lets x grow with
        // time.
        List<DayHrEntity> dayHrEntityList=HrServiceImpl.getInstance().listHrListByAsc(UserUtils.getUserId(),hrBean.getDateString() );
        List<Entry> values = new ArrayList<Entry>();
        if (dayHrEntityList != null && dayHrEntityList.size() > 0) {
            int startIndex=0;
            int endIndex = dayHrEntityList.size()-1;
            int xIndex=0;
            //最多只展示最近 20 个点
            if (dayHrEntityList.size() > 20) {
               // Keeps only the last 20 records: with 35 records startIndex is 15, the loop runs i
               // = 15..34, and the points get x = 0..19.
               startIndex =  dayHrEntityList.size()-20;
            }
            // xIndex starts at 0 rather than following i, so the x-values always run 0..n-1
            // whatever slice was taken.
            for (int i = startIndex; i <= endIndex; i++) {
                values.add(new Entry(xIndex, dayHrEntityList.get(i).getCount()));
                xIndex++;
            }
        }
        //chart 节点数据
        LineDataSet lineDataSet = new LineDataSet(values, "");
        LogUtils.e("values===>" + values.size());

        // The point count is values.size(), which is 0 when the day has no records.
        fragment.setChartViewData(lineDataSet,hrBean.getMax(),values.size());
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
