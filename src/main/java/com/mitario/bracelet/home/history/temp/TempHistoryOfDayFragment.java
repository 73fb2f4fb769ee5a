/*
 * Shows one pager page per day that has stored temperature summaries, with tabs titled from each
 * day's date string. init builds parallel lists of pages, titles and summary rows in loadData,
 * attaches them to the pager and tab strip, and after a short delay selects the last day.
 * Selecting a page pushes that day's max, average and min, its readings in descending order for
 * the list, and its last 20 readings in ascending order for the chart into the page's
 * TempDataShowFragment. With no stored days, one blank page is shown and selecting it does
 * nothing.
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
import com.mitario.bracelet.databaseMoudle.temp.DayTempEntity;
import com.mitario.bracelet.databaseMoudle.temp.DbCountTempBean;
import com.mitario.bracelet.databaseMoudle.temp.TempServiceImpl;
import com.mitario.bracelet.utils.UnitUtils;
import com.mitario.bracelet.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class TempHistoryOfDayFragment extends BaseFragment{


  @BindView(R.id.stb_title)
  SlidingTabLayout stb_title;
  @BindView(R.id.viewPager)
  ViewPager viewPager;
  /**
   * mFragments, mTitles and dbCountTempBeanList are parallel: index i holds one day's page, tab
   * title and summary row.
   */
  private ArrayList<Fragment> mFragments = new ArrayList<>();
  private String[] mTitles;
  private MyPagerAdapter mAdapter;
  private Handler handler = new Handler();
  /**
   * Index of the last summary row, the page selected after init; it stays 0 when there is no data.
   */
  private int selectIndex;
  private List<DbCountTempBean> dbCountTempBeanList = new ArrayList<>();

  @Override
  protected int setLayoutId() {
    return R.layout.fragment_temp_day_history;
  }

  @Override
  protected void init() {
    // Clears old pages so a repeated init does not append a second set; loadData clears the
    // summary rows itself.
    mFragments.clear();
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
    // After 200 ms: with several tabs, moving to the last one fires onPageSelected. With a single
    // tab the pager is already on page 0, which fires no selection, so onPageSelect is called
    // directly.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if(mTitles.length==1){
          onPageSelect(selectIndex);
        }else{
          stb_title.setCurrentTab(selectIndex);
        }
      }
    },200);
  }

  private void loadData() {
    dbCountTempBeanList.clear();
    List<DbCountTempBean> dayCountData = TempServiceImpl.getInstance().getDayCountData(UserUtils.getUserId());
    if(dayCountData!=null&&dayCountData.size()>0){
      List<String> strings=new ArrayList<>();
      for (DbCountTempBean dtb:dayCountData) {
        // Drops the first five characters of the date string to make the tab title; a string
        // shorter than five characters throws.
        strings.add(dtb.getDateString().substring(5));
        // One day-type page per row keeps page index i aligned with row i of dbCountTempBeanList.
        mFragments.add(pagerPage(viewPager, mFragments.size(), TempDataShowFragment.newInstance(0)));
      }
      mTitles =strings.toArray(new String[strings.size()]);
      selectIndex=strings.size()-1;
      dbCountTempBeanList.addAll(dayCountData);
    }else{
      // One blank title and one page; dbCountTempBeanList stays empty, so onPageSelect returns at
      // once and the page keeps its no-data chart text.
      mTitles = new String[]{""};
      mFragments.add(pagerPage(viewPager, mFragments.size(), TempDataShowFragment.newInstance(0)));
    }
  }

  private void onPageSelect(int position) {
    // Also guards the delayed call when no day has data.
    if(dbCountTempBeanList==null||dbCountTempBeanList.size()<1) {
      LogUtils.e("没有体温数据");
      return;
    }
    TempDataShowFragment tdf= (TempDataShowFragment) mFragments.get(position);
    DbCountTempBean countTempBean=dbCountTempBeanList.get(position);
    LogUtils.e("fuck体温数据"+new Gson().toJson(countTempBean));
    // The readouts fall back to 0 for a null row.
    float max=0.0f,avg=0.0f,min=0.0f;
    if(countTempBean!=null){
      max=countTempBean.getMax();
      avg=countTempBean.getAvg();
      min=countTempBean.getMin();
    }
    tdf.updateShowAvgMaxMin(max,avg,min);
    // The list gets the day's readings in descending order, while the chart below reads them in
    // ascending order.
    tdf.updateDayTempList(TempServiceImpl.getInstance().listHrListByDesc(UserUtils.getUserId(),countTempBean.getDateString()));
    //加载图表数据
    loadChartViewData(tdf,position);
  }

  /**
   * Plots at most the last 20 readings of the ascending list, at x positions starting from 0. For
   * example, 35 readings give startIndex 15 and entries for readings 15 to 34 at x 0 to 19, while
   * 8 readings give all of them at x 0 to 7. Each value is converted by transTemp; the row's
   * unconverted max goes to setChartViewData, which converts it for the axis top.
   */
  private void loadChartViewData(TempDataShowFragment tdf, int position) {
    DbCountTempBean countTempBean=dbCountTempBeanList.get(position);
    if(countTempBean==null)
      return;
    List<DayTempEntity> oneDayTempList = TempServiceImpl.getInstance().listHrListByAsc(UserUtils.getUserId(),countTempBean.getDateString());
    List<Entry> values =new ArrayList<>();
    if(oneDayTempList!=null&&oneDayTempList.size()>0){
      int tempListSize=oneDayTempList.size();
      int displaySize=20;
      int startIndex=0;
      if(tempListSize>displaySize){
        startIndex=tempListSize-displaySize;
      }
      // startIndex walks the source list while index counts the chart positions from 0.
      for(int index=0;startIndex<tempListSize;startIndex++,index++){
        float val=UnitUtils.transTemp(oneDayTempList.get(startIndex).getCount());
        values.add(new Entry(index, val));
      }
    }
    LogUtils.e("values===>"+values.size());
    LineDataSet lineDataSet = new LineDataSet(values, "");
    // Passing the real entry count sets the chart's x range and the realCount used for day labels;
    // with no readings it is 0.
    tdf.setChartViewData(lineDataSet,countTempBean.getMax(),values.size());
  }

  /**
   * Reads mFragments and mTitles directly, so both must have one entry per page before the adapter
   * is set.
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
